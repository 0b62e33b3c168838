/*
 * Binds the insurance report layout, whose linear-layout root holds one recycler view. The inflate
 * overloads create the root and pass it to bind. bind finds the recycler view by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class InsuranceReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcReportList;

  private InsuranceReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcReportList) {
    this.rootView = rootView;
    this.rcReportList = rcReportList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.insurance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcReportList;
      RecyclerView rcReportList = rootView.findViewById(id);
      if (rcReportList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new InsuranceReportBinding((LinearLayout) rootView, rcReportList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
