/*
 * Binds the voucherreports layout: two child views found by ID, plus the RelativeLayout root.
 * inflate builds the layout and calls bind, which checks the children in order and throws with the
 * first missing ID.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class VoucherreportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ListView listVoucher;

  @NonNull
  public final RelativeLayout reportLayout;

  private VoucherreportsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull ListView listVoucher,
      @NonNull RelativeLayout reportLayout) {
    this.rootView = rootView;
    this.container1 = container1;
    this.listVoucher = listVoucher;
    this.reportLayout = reportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherreportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherreportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching to parent is done by hand when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.voucherreports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherreportsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labeled block whose break leaves id set to the ID of the first missing child, which the
    // lines after the block report.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.listVoucher;
      ListView listVoucher = rootView.findViewById(id);
      if (listVoucher == null) {
        break missingId;
      }

      // Not looked up by ID: reportLayout is the root view itself, so reportLayout and getRoot()
      // return the same object.
      RelativeLayout reportLayout = (RelativeLayout) rootView;

      return new VoucherreportsBinding((RelativeLayout) rootView, container1, listVoucher,
          reportLayout);
    }
    // Turns the failing numeric ID into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
