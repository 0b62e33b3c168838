/*
 * Wraps the activity_report layout, whose RelativeLayout root holds a single required RecyclerView
 * named TrnReport. The inflate overloads build the tree and call bind, which looks up that one ID
 * and either returns a binding or throws naming the ID.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView TrnReport;

  private ActivityReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView TrnReport) {
    this.rootView = rootView;
    this.TrnReport = TrnReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent below instead,
    // which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.TrnReport;
      RecyclerView TrnReport = rootView.findViewById(id);
      if (TrnReport == null) {
        break missingId;
      }

      // This line is reached only when the lookup succeeded. The cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityReportBinding((RelativeLayout) rootView, TrnReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
