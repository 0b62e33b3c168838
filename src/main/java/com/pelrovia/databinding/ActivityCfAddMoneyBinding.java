/*
 * Exposes the views of R.layout.activity_cf_add_money, a LinearLayout holding download, share and
 * submit buttons, a button container, an amount field and a QR code image. inflate creates the
 * view tree and passes the root to bind, which checks each of the six ids in turn and either wraps
 * the found views in this object or throws a NullPointerException naming the first one it could
 * not find.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityCfAddMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btndownload;

  @NonNull
  public final LinearLayout btnlayout;

  @NonNull
  public final Button btnshare;

  @NonNull
  public final Button btnsubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivQrcode;

  private ActivityCfAddMoneyBinding(@NonNull LinearLayout rootView, @NonNull Button btndownload,
      @NonNull LinearLayout btnlayout, @NonNull Button btnshare, @NonNull Button btnsubmit,
      @NonNull EditText etAmount, @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.btndownload = btndownload;
    this.btnlayout = btnlayout;
    this.btnshare = btnshare;
    this.btnsubmit = btnsubmit;
    this.etAmount = etAmount;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCfAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from one and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCfAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cf_add_money, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCfAddMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any lookup skips the constructor call and leaves id on the missing view; e.g.
    // if btnlayout is absent, btnshare, btnsubmit and the rest are never looked up.
    missingId: {
      id = R.id.btndownload;
      Button btndownload = rootView.findViewById(id);
      if (btndownload == null) {
        break missingId;
      }

      id = R.id.btnlayout;
      LinearLayout btnlayout = rootView.findViewById(id);
      if (btnlayout == null) {
        break missingId;
      }

      id = R.id.btnshare;
      Button btnshare = rootView.findViewById(id);
      if (btnshare == null) {
        break missingId;
      }

      id = R.id.btnsubmit;
      Button btnsubmit = rootView.findViewById(id);
      if (btnsubmit == null) {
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

      // Succeeds only when the inflated root is a LinearLayout, as the cast requires.
      return new ActivityCfAddMoneyBinding((LinearLayout) rootView, btndownload, btnlayout, btnshare,
          btnsubmit, etAmount, ivQrcode);
    }
    // Produces the missing view's name, like package:id/btnlayout, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
