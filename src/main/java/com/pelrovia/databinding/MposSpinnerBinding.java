/*
 * Binds the two views of the mpos_spinner layout, an ImageView and a TextView, under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass its top view to bind,
 * which looks up both ids, throws on the first missing one, and otherwise has the constructor
 * store them.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class MposSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSpinner;

  @NonNull
  public final TextView name;

  private MposSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSpinner,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.imgSpinner = imgSpinner;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MposSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static MposSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind, while parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.mpos_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MposSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // imgSpinner is checked before name, so if both are missing the error names imgSpinner.
      id = R.id.imgSpinner;
      ImageView imgSpinner = rootView.findViewById(id);
      if (imgSpinner == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast after both lookups
      // succeed.
      return new MposSpinnerBinding((RelativeLayout) rootView, imgSpinner, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
