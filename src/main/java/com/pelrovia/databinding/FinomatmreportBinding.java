/*
 * Binds the finomatmreport layout, which exposes no child views, so the binding carries only its
 * ConstraintLayout root. inflate loads the layout and passes it to bind, which wraps the root
 * without any lookups.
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

import java.util.Objects;

public final class FinomatmreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FinomatmreportBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinomatmreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinomatmreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.finomatmreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinomatmreportBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is the only check: a null root throws NullPointerException
    // with the message rootView, before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other class throws ClassCastException.
    return new FinomatmreportBinding((ConstraintLayout) rootView);
  }
}
