/*
 * Wraps the activity_signature_capture layout, exposing no child views and only its
 * ConstraintLayout root through getRoot.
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

public final class ActivitySignatureCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySignatureCaptureBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signature_capture, parent, false);
    // Only the root is added to parent, and with attachToParent true a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureCaptureBinding bind(@NonNull View rootView) {
    // With no IDs to look up, bind only rejects a null root by throwing here and then casts. A
    // root of another type fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySignatureCaptureBinding((ConstraintLayout) rootView);
  }
}
