/*
 * Keeps typed references to the complaint_statusreport layout: the LinearLayout container1, the
 * ListView listComplaintStatus, and reportLayout, which is the RelativeLayout root itself. inflate
 * always passes the new root to bind. bind looks up the two children, then reuses the root for
 * reportLayout. Only container1 or listComplaintStatus can be reported missing, through a
 * NullPointerException naming the first one not found.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ComplaintStatusreportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ListView listComplaintStatus;

  @NonNull
  public final RelativeLayout reportLayout;

  private ComplaintStatusreportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull ListView listComplaintStatus,
      @NonNull RelativeLayout reportLayout) {
    this.rootView = rootView;
    this.container1 = container1;
    this.listComplaintStatus = listComplaintStatus;
    this.reportLayout = reportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintStatusreportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintStatusreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this layout's root. When attachToParent is true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.complaint_statusreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintStatusreportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.listComplaintStatus;
      ListView listComplaintStatus = rootView.findViewById(id);
      if (listComplaintStatus == null) {
        break missingId;
      }

      // reportLayout is the root rather than a searched child, so it can never be the missing view
      // and always refers to the same object as rootView. The cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      RelativeLayout reportLayout = (RelativeLayout) rootView;

      return new ComplaintStatusreportBinding((RelativeLayout) rootView, container1,
          listComplaintStatus, reportLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
