/*
 * Binds R.layout.report_list_dialog, whose LinearLayout root holds a RecyclerView and a TextView,
 * to typed fields. inflate builds the view and passes it to bind. bind resolves both IDs, then
 * either builds the object or throws, naming the first ID it could not find.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ReportListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reportList;

  @NonNull
  public final TextView txtNodata;

  private ReportListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reportList, @NonNull TextView txtNodata) {
    this.rootView = rootView;
    this.reportList = reportList;
    this.txtNodata = txtNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned while parent only contributes
    // layout parameters; attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.report_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // report_list is checked before txtNodata, so if both are absent the error names report_list.
    missingId: {
      id = R.id.report_list;
      RecyclerView reportList = rootView.findViewById(id);
      if (reportList == null) {
        break missingId;
      }

      id = R.id.txtNodata;
      TextView txtNodata = rootView.findViewById(id);
      if (txtNodata == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ReportListDialogBinding((LinearLayout) rootView, reportList, txtNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
