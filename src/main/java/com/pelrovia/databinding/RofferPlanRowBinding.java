/*
 * Binds R.layout.roffer_plan_row, whose LinearLayout root holds two TextViews found by ID. inflate
 * builds the layout and calls bind. bind looks up amount and then description, and throws naming
 * the first one missing. The third field is the root itself.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class RofferPlanRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView description;

  /**
   * The same object as getRoot(), since bind assigns the root to it instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout oferLayout;

  private RofferPlanRowBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView description, @NonNull LinearLayout oferLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.description = description;
    this.oferLayout = oferLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RofferPlanRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RofferPlanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roffer_plan_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RofferPlanRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be missing; the cast only
      // fails, with ClassCastException, if the root is not a LinearLayout.
      LinearLayout oferLayout = (LinearLayout) rootView;

      // The root is passed twice, once as rootView and once as oferLayout, so both fields point at
      // one view.
      return new RofferPlanRowBinding((LinearLayout) rootView, amount, description, oferLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
