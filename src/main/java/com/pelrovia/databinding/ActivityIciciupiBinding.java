/*
 * Holds the views of a screen with an amount EditText, three Buttons and an ImageView under a
 * RelativeLayout root. inflate builds the view tree and delegates to bind. bind takes the root as
 * it is for the Scroll field, then finds the five child views by id in order. It stops with an
 * exception naming the first one not found.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityIciciupiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets this from the root view itself, so Scroll and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout Scroll;

  @NonNull
  public final EditText amount;

  @NonNull
  public final Button btndownload;

  @NonNull
  public final Button btnshare;

  @NonNull
  public final Button btnupipayment;

  @NonNull
  public final ImageView ivQrcode;

  private ActivityIciciupiBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout Scroll,
      @NonNull EditText amount, @NonNull Button btndownload, @NonNull Button btnshare,
      @NonNull Button btnupipayment, @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.amount = amount;
    this.btndownload = btndownload;
    this.btnshare = btnshare;
    this.btnupipayment = btnupipayment;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIciciupiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIciciupiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_iciciupi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIciciupiBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only at each lookup; the Scroll step needs none because it takes the root
    // instead of searching for a child.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing child could be reported.
      RelativeLayout Scroll = (RelativeLayout) rootView;

      id = R.id.amount;
      EditText amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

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

      id = R.id.btnupipayment;
      Button btnupipayment = rootView.findViewById(id);
      if (btnupipayment == null) {
        break missingId;
      }

      // The resource id iv_qrcode fills the field ivQrcode. This line is the only link between the
      // two, so renaming the layout id means changing it here too.
      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      return new ActivityIciciupiBinding((RelativeLayout) rootView, Scroll, amount, btndownload,
          btnshare, btnupipayment, ivQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
