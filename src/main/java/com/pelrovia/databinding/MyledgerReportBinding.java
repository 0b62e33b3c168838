/*
 * Binds the myledger_report layout: a LinearLayout container and a RecyclerView under a
 * RelativeLayout root. bind finds the two child views by id, throws with the name of the first one
 * missing, and reuses the root itself as reportLayout. The inflate overloads reach bind after
 * inflating the layout detached and, on request, attaching it to the parent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class MyledgerReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RecyclerView listTrnReport;

  /**
   * This is not a separate view: bind stores the root here, so reportLayout and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout reportLayout;

  private MyledgerReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull RecyclerView listTrnReport,
      @NonNull RelativeLayout reportLayout) {
    this.rootView = rootView;
    this.container1 = container1;
    this.listTrnReport = listTrnReport;
    this.reportLayout = reportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyledgerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyledgerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's RelativeLayout root, which bind casts; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.myledger_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyledgerReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // container1 is checked before listTrnReport, so if both are missing the error names
      // container1.
      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.listTrnReport;
      RecyclerView listTrnReport = rootView.findViewById(id);
      if (listTrnReport == null) {
        break missingId;
      }

      // Casts the root after the lookups without setting id; a root of the wrong type throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout reportLayout = (RelativeLayout) rootView;

      return new MyledgerReportBinding((RelativeLayout) rootView, container1, listTrnReport,
          reportLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
