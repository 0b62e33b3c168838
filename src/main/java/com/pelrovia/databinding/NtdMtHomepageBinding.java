/*
 * Binds the ntd_mt_homepage layout: a LinearLayout root holding one FrameLayout, frame_container.
 * inflate builds the tree and bind checks that frame_container exists before storing both views.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class NtdMtHomepageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  private NtdMtHomepageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtdMtHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtdMtHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind gets the inflated root. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.ntd_mt_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtdMtHomepageBinding bind(@NonNull View rootView) {
    // The lookup searches the root and its descendants. A missing id triggers the exception below,
    // and a view of another class with that id throws ClassCastException.
    FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
    if (frameContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.frame_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a LinearLayout root.
    return new NtdMtHomepageBinding((LinearLayout) rootView, frameContainer);
  }
}
