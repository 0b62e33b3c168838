/*
 * Inflates or wraps the discount_matrix_mt_row layout and exposes its four text views as typed
 * final fields, so a caller can fill one row without repeating lookups. Both inflate overloads
 * lead into bind. bind looks up each view by id in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. The holder keeps no other state, and getRoot
 * returns the LinearLayout that contains every field.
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

public final class DiscountMatrixMtRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView commision;

  @NonNull
  public final TextView serviceId;

  @NonNull
  public final TextView serviceName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private DiscountMatrixMtRowBinding(@NonNull LinearLayout rootView, @NonNull TextView charge,
      @NonNull TextView commision, @NonNull TextView serviceId, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.charge = charge;
    this.commision = commision;
    this.serviceId = serviceId;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountMatrixMtRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountMatrixMtRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters; with true,
    // LayoutInflater would return the parent rather than the row root that bind needs.
    View root = inflater.inflate(R.layout.discount_matrix_mt_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountMatrixMtRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the view that was not found; for example, a missing commision view leaves id equal to
    // R.id.commision.
    missingId: {
      id = R.id.charge;
      TextView charge = rootView.findViewById(id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.commision;
      TextView commision = rootView.findViewById(id);
      if (commision == null) {
        break missingId;
      }

      id = R.id.service_id;
      TextView serviceId = rootView.findViewById(id);
      if (serviceId == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DiscountMatrixMtRowBinding((LinearLayout) rootView, charge, commision, serviceId,
          serviceName);
    }
    // Reached only through a break; the local may reuse the label's name because Java keeps labels
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
