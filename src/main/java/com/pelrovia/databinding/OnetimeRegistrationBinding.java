/*
 * Binding for the onetime_registration layout that holds only its ConstraintLayout root. No child
 * ids are looked up, so bind can never fail on a missing view, only on a null or wrongly typed
 * root.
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

public final class OnetimeRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OnetimeRegistrationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnetimeRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnetimeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.onetime_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnetimeRegistrationBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new OnetimeRegistrationBinding((ConstraintLayout) rootView);
  }
}
