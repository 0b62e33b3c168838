/*
 * Binds the regd layout, a LinearLayout root holding one Button. inflate builds the layout and
 * hands the root to bind, which finds the button by id or throws a NullPointerException naming it.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class RegdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button regd;

  /**
   * Only bind calls this, after checking that the button was found.
   */
  private RegdBinding(@NonNull LinearLayout rootView, @NonNull Button regd) {
    this.rootView = rootView;
    this.regd = regd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is done afterwards with addView, so the returned root is the layout and not the
    // parent.
    View root = inflater.inflate(R.layout.regd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regd;
      Button regd = rootView.findViewById(id);
      if (regd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException.
      return new RegdBinding((LinearLayout) rootView, regd);
    }
    // With one lookup, id can only be R.id.regd here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
