/*
 * Holds the views of R.layout.activity_cashfreeqr_scan, whose root is a NestedScrollView:
 * download, share and UPI buttons, a details container, an amount field, a QR code image and
 * account-number and IFSC text views. inflate builds the tree and calls bind, which finds all
 * eight children by id in declaration order and builds the binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityCashfreeqrScanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btndownload;

  @NonNull
  public final Button btnshare;

  @NonNull
  public final Button btnupi;

  @NonNull
  public final LinearLayout detailslayout;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvAccno;

  @NonNull
  public final TextView tvIfsccode;

  private ActivityCashfreeqrScanBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btndownload, @NonNull Button btnshare, @NonNull Button btnupi,
      @NonNull LinearLayout detailslayout, @NonNull EditText etAmount, @NonNull ImageView ivQrcode,
      @NonNull TextView tvAccno, @NonNull TextView tvIfsccode) {
    this.rootView = rootView;
    this.btndownload = btndownload;
    this.btnshare = btnshare;
    this.btnupi = btnupi;
    this.detailslayout = detailslayout;
    this.etAmount = etAmount;
    this.ivQrcode = ivQrcode;
    this.tvAccno = tvAccno;
    this.tvIfsccode = tvIfsccode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashfreeqrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashfreeqrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent without adding it; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.activity_cashfreeqr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashfreeqrScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that was not found; e.g. a missing tv_accno leaves id = R.id.tv_accno even though the six
    // earlier views were found.
    missingId: {
      id = R.id.btndownload;
      Button btndownload = rootView.findViewById(id);
      if (btndownload == null) {
        break missingId;
      }

      id = R.id.btnshare;
      Button btnshare = rootView.findViewById(id);
      if (btnshare == null) {
        break missingId;
      }

      id = R.id.btnupi;
      Button btnupi = rootView.findViewById(id);
      if (btnupi == null) {
        break missingId;
      }

      id = R.id.detailslayout;
      LinearLayout detailslayout = rootView.findViewById(id);
      if (detailslayout == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_accno;
      TextView tvAccno = rootView.findViewById(id);
      if (tvAccno == null) {
        break missingId;
      }

      id = R.id.tv_ifsccode;
      TextView tvIfsccode = rootView.findViewById(id);
      if (tvIfsccode == null) {
        break missingId;
      }

      // Casting to NestedScrollView assumes that is the layout's top element; any other root type
      // throws ClassCastException here.
      return new ActivityCashfreeqrScanBinding((NestedScrollView) rootView, btndownload, btnshare,
          btnupi, detailslayout, etAmount, ivQrcode, tvAccno, tvIfsccode);
    }
    // The name lookup gives text of the form package:id/tv_accno for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
