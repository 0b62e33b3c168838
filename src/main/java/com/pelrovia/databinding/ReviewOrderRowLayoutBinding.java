/*
 * Gives typed access to three views of R.layout.review_order_row_layout: two EditTexts and an
 * ImageView under a RelativeLayout root. Each inflate overload builds the layout and then calls
 * bind. bind finds the views by ID in order and returns a binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ReviewOrderRowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReviewOrderKey;

  @NonNull
  public final EditText etReviewOrderValue;

  @NonNull
  public final ImageView ivDeleteOrderItem;

  private ReviewOrderRowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etReviewOrderKey, @NonNull EditText etReviewOrderValue,
      @NonNull ImageView ivDeleteOrderItem) {
    this.rootView = rootView;
    this.etReviewOrderKey = etReviewOrderKey;
    this.etReviewOrderValue = etReviewOrderValue;
    this.ivDeleteOrderItem = ivDeleteOrderItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewOrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no parent to take layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewOrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, which bind needs. When
    // attachToParent is true, addView attaches it and parent must then be non-null.
    View root = inflater.inflate(R.layout.review_order_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewOrderRowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run key, value, then delete icon; the first one that returns null decides which ID
    // the error message names.
    missingId: {
      id = R.id.etReviewOrderKey;
      EditText etReviewOrderKey = rootView.findViewById(id);
      if (etReviewOrderKey == null) {
        break missingId;
      }

      id = R.id.etReviewOrderValue;
      EditText etReviewOrderValue = rootView.findViewById(id);
      if (etReviewOrderValue == null) {
        break missingId;
      }

      id = R.id.ivDeleteOrderItem;
      ImageView ivDeleteOrderItem = rootView.findViewById(id);
      if (ivDeleteOrderItem == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root element is of
      // another type.
      return new ReviewOrderRowLayoutBinding((RelativeLayout) rootView, etReviewOrderKey,
          etReviewOrderValue, ivDeleteOrderItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
