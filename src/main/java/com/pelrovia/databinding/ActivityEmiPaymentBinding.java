/*
 * Wraps the EMI payment layout, whose root is a ConstraintLayout and which holds no child views,
 * so bind only checks the root and casts it. inflate supplies the parent for layout params,
 * optionally attaches the root, then hands it to bind.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityEmiPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityEmiPaymentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmiPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmiPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emi_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmiPaymentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup comes before this cast, so a root of any other view type fails right here
    // with ClassCastException.
    return new ActivityEmiPaymentBinding((ConstraintLayout) rootView);
  }
}
