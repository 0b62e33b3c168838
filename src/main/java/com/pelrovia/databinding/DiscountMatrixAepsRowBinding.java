/*
 * Binds the discount_matrix_aeps_row layout: a LinearLayout root and three TextViews found by id.
 * Both inflate overloads go through bind. bind returns an instance only when all three TextViews
 * exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class DiscountMatrixAepsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView serviceId;

  @NonNull
  public final TextView serviceName;

  private DiscountMatrixAepsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView discount,
      @NonNull TextView serviceId, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.discount = discount;
    this.serviceId = serviceId;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountMatrixAepsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountMatrixAepsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; with attachToParent true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.discount_matrix_aeps_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountMatrixAepsRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // Checked in the order discount, service_id, service_name. With service_id and service_name
    // both missing, the error names service_id.
    missingId: {
      id = R.id.discount;
      TextView discount = rootView.findViewById(id);
      if (discount == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DiscountMatrixAepsRowBinding((LinearLayout) rootView, discount, serviceId,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
