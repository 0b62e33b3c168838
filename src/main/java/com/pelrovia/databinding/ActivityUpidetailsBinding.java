/*
 * Binds a LinearLayout-rooted layout to eight required children: two EditTexts, two Buttons, an
 * ImageView and three TextViews. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each child by id and stops at the first absent one, throwing with that view's
 * resource name; otherwise it wraps all of them in an unchanging holder whose root getRoot
 * returns.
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
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityUpidetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEdt;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final ImageView imgVerify;

  @NonNull
  public final TextView txtCharge;

  @NonNull
  public final TextView txtCurrentbal;

  @NonNull
  public final TextView txtUpiid;

  /**
   * This field is typed as EditText, unlike the TextViews txtCharge, txtCurrentbal and txtUpiid,
   * so the layout must declare an EditText or a subclass under txt_upiname.
   */
  @NonNull
  public final EditText txtUpiname;

  /**
   * Only bind calls this, with every view already found, so none of the public fields can be null.
   */
  private ActivityUpidetailsBinding(@NonNull LinearLayout rootView, @NonNull EditText amountEdt,
      @NonNull Button btnPay, @NonNull Button btnVerify, @NonNull ImageView imgVerify,
      @NonNull TextView txtCharge, @NonNull TextView txtCurrentbal, @NonNull TextView txtUpiid,
      @NonNull EditText txtUpiname) {
    this.rootView = rootView;
    this.amountEdt = amountEdt;
    this.btnPay = btnPay;
    this.btnVerify = btnVerify;
    this.imgVerify = imgVerify;
    this.txtCharge = txtCharge;
    this.txtCurrentbal = txtCurrentbal;
    this.txtUpiid = txtUpiid;
    this.txtUpiname = txtUpiname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpidetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpidetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand, so bind receives the
    // layout root rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upidetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is amount_edt, btn_pay, btn_verify, img_verify, txt_charge, txt_currentbal,
   * txt_upiid, txt_upiname. Each id is stored before its lookup, so a break carries it to the
   * error path.
   */
  @NonNull
  public static ActivityUpidetailsBinding bind(@NonNull View rootView) {
    // Every required view must be found; otherwise the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.amount_edt;
      EditText amountEdt = rootView.findViewById(id);
      if (amountEdt == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = rootView.findViewById(id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.img_verify;
      ImageView imgVerify = rootView.findViewById(id);
      if (imgVerify == null) {
        break missingId;
      }

      id = R.id.txt_charge;
      TextView txtCharge = rootView.findViewById(id);
      if (txtCharge == null) {
        break missingId;
      }

      id = R.id.txt_currentbal;
      TextView txtCurrentbal = rootView.findViewById(id);
      if (txtCurrentbal == null) {
        break missingId;
      }

      id = R.id.txt_upiid;
      TextView txtUpiid = rootView.findViewById(id);
      if (txtUpiid == null) {
        break missingId;
      }

      id = R.id.txt_upiname;
      // A view with this id that is not an EditText makes this assignment throw
      // ClassCastException, so it never reaches the null check.
      EditText txtUpiname = rootView.findViewById(id);
      if (txtUpiname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityUpidetailsBinding((LinearLayout) rootView, amountEdt, btnPay, btnVerify,
          imgVerify, txtCharge, txtCurrentbal, txtUpiid, txtUpiname);
    }
    // Example: if amount_edt and btn_pay exist but btn_verify does not, the break leaves id at
    // R.id.btn_verify, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
