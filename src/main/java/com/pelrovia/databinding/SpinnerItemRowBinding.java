/*
 * Binds the spinner_item_row layout, a LinearLayout holding an operator label and an icon, to
 * typed fields. Inflation goes through R.layout.spinner_item_row and then bind. bind finds
 * spinnerOperator before spinnerimageIcon and throws, naming the first one absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SpinnerItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerOperator;

  @NonNull
  public final ImageView spinnerimageIcon;

  /**
   * Private: instances come only from bind, so both child fields are never null.
   */
  private SpinnerItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView spinnerOperator,
      @NonNull ImageView spinnerimageIcon) {
    this.rootView = rootView;
    this.spinnerOperator = spinnerOperator;
    this.spinnerimageIcon = spinnerimageIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from a container and stays detached; pass the
    // parent through the other overload when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.spinnerOperator;
      TextView spinnerOperator = rootView.findViewById(id);
      if (spinnerOperator == null) {
        break missingId;
      }

      id = R.id.spinnerimageIcon;
      ImageView spinnerimageIcon = rootView.findViewById(id);
      if (spinnerimageIcon == null) {
        break missingId;
      }

      // Success path: both views were found, and the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new SpinnerItemRowBinding((LinearLayout) rootView, spinnerOperator, spinnerimageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
