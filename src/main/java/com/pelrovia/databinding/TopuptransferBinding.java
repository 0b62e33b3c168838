/*
 * Binds the topuptransfer layout, whose root is a RelativeLayout, to final fields for fourteen
 * child views: text views, edit texts, two linear layouts, a button, an auto-complete field and a
 * checkbox. The inflate overloads inflate the layout and pass its root to bind, and bind also
 * works on a root inflated elsewhere. bind looks up every child ID in a fixed order and builds the
 * object only when all fourteen are found. Otherwise it throws, naming the first ID it could not
 * find. The root has no public field, so getRoot is the only way to reach it.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TopuptransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView1;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container1;

  /**
   * Declared as the androidx AppCompatCheckBox. The view found under generate_voucher must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox generateVoucher;

  @NonNull
  public final EditText smspin;

  @NonNull
  public final EditText topupAmnt;

  @NonNull
  public final TextView topupBal1;

  @NonNull
  public final LinearLayout topupLayout2;

  @NonNull
  public final TextView topupMcode;

  @NonNull
  public final TextView topupMob;

  @NonNull
  public final TextView topupName;

  @NonNull
  public final TextView topupOutstanding;

  @NonNull
  public final TextView txtBal;

  @NonNull
  public final EditText voucherRemarks;

  /**
   * The constructor is private, so every instance comes from bind with all fourteen views already
   * checked for null.
   */
  private TopuptransferBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView1, @NonNull Button button,
      @NonNull LinearLayout container1, @NonNull AppCompatCheckBox generateVoucher,
      @NonNull EditText smspin, @NonNull EditText topupAmnt, @NonNull TextView topupBal1,
      @NonNull LinearLayout topupLayout2, @NonNull TextView topupMcode, @NonNull TextView topupMob,
      @NonNull TextView topupName, @NonNull TextView topupOutstanding, @NonNull TextView txtBal,
      @NonNull EditText voucherRemarks) {
    this.rootView = rootView;
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.button = button;
    this.container1 = container1;
    this.generateVoucher = generateVoucher;
    this.smspin = smspin;
    this.topupAmnt = topupAmnt;
    this.topupBal1 = topupBal1;
    this.topupLayout2 = topupLayout2;
    this.topupMcode = topupMcode;
    this.topupMob = topupMob;
    this.topupName = topupName;
    this.topupOutstanding = topupOutstanding;
    this.txtBal = txtBal;
    this.voucherRemarks = voucherRemarks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopuptransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopuptransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own top view, whereas attaching during inflation
    // would return the parent. Passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.topuptransfer, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopuptransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order written, fourteen in all, and id is updated before each one.
    // For example, if both topup_amnt and txt_bal are absent, the block breaks at topup_amnt, the
    // sixth lookup, so the message names topup_amnt and txt_bal is never searched.
    missingId: {
      id = R.id.autoCompleteTextView1;
      AutoCompleteTextView autoCompleteTextView1 = rootView.findViewById(id);
      if (autoCompleteTextView1 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.generate_voucher;
      AppCompatCheckBox generateVoucher = rootView.findViewById(id);
      if (generateVoucher == null) {
        break missingId;
      }

      id = R.id.smspin;
      EditText smspin = rootView.findViewById(id);
      if (smspin == null) {
        break missingId;
      }

      id = R.id.topup_amnt;
      EditText topupAmnt = rootView.findViewById(id);
      if (topupAmnt == null) {
        break missingId;
      }

      id = R.id.topup_bal1;
      TextView topupBal1 = rootView.findViewById(id);
      if (topupBal1 == null) {
        break missingId;
      }

      id = R.id.topup_layout2;
      LinearLayout topupLayout2 = rootView.findViewById(id);
      if (topupLayout2 == null) {
        break missingId;
      }

      id = R.id.topup_mcode;
      TextView topupMcode = rootView.findViewById(id);
      if (topupMcode == null) {
        break missingId;
      }

      id = R.id.topup_mob;
      TextView topupMob = rootView.findViewById(id);
      if (topupMob == null) {
        break missingId;
      }

      id = R.id.topup_name;
      TextView topupName = rootView.findViewById(id);
      if (topupName == null) {
        break missingId;
      }

      id = R.id.topup_outstanding;
      TextView topupOutstanding = rootView.findViewById(id);
      if (topupOutstanding == null) {
        break missingId;
      }

      id = R.id.txt_bal;
      TextView txtBal = rootView.findViewById(id);
      if (txtBal == null) {
        break missingId;
      }

      id = R.id.voucher_remarks;
      EditText voucherRemarks = rootView.findViewById(id);
      if (voucherRemarks == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A root that is not a
      // RelativeLayout therefore throws ClassCastException rather than a missing-ID message.
      return new TopuptransferBinding((RelativeLayout) rootView, autoCompleteTextView1, button,
          container1, generateVoucher, smspin, topupAmnt, topupBal1, topupLayout2, topupMcode,
          topupMob, topupName, topupOutstanding, txtBal, voucherRemarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource left in id, which is the first required view that
    // findViewById could not find under rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
