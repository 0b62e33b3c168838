/*
 * Inflates or wraps the credit-card report input layout and gives typed access to its views. Both
 * inflate overloads lead to bind. bind looks up each required child by id and throws if one is
 * absent. Otherwise it builds a holder of final fields whose root is a RelativeLayout.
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

public final class ActivityCreditCardReortInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RecyclerView listccReport;

  /**
   * This is the same object as rootView, because bind casts the root itself to fill it, so it is
   * never a separate child view.
   */
  @NonNull
  public final RelativeLayout reportLayout;

  private ActivityCreditCardReortInputBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull RecyclerView listccReport,
      @NonNull RelativeLayout reportLayout) {
    this.rootView = rootView;
    this.container1 = container1;
    this.listccReport = listccReport;
    this.reportLayout = reportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardReortInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardReortInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Adding happens below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_credit_card_reort_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardReortInputBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id that failed, so the exception below names the first
    // missing view. For example, a layout without container1 gives a message ending in
    // id/container1.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.listccReport;
      RecyclerView listccReport = rootView.findViewById(id);
      if (listccReport == null) {
        break missingId;
      }

      RelativeLayout reportLayout = (RelativeLayout) rootView;

      return new ActivityCreditCardReortInputBinding((RelativeLayout) rootView, container1,
          listccReport, reportLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
