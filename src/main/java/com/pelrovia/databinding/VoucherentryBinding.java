/*
 * Gives typed access to the sixteen views that the voucherentry layout must contain, all held in
 * final fields. Either inflate method builds the layout and forwards the root to bind. bind
 * resolves each child by ID in a fixed order and builds the binding only when all are found.
 * Otherwise it throws and names the first missing ID, so a layout edit that removes or renames one
 * of these IDs fails here rather than later.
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
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class VoucherentryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView1;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText refno;

  @NonNull
  public final TextView removeVoucher;

  @NonNull
  public final TextView setVoucherdate;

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
  public final EditText voucherAmount;

  @NonNull
  public final Button voucherButton;

  @NonNull
  public final EditText voucherRemarks;

  /**
   * Reachable only through bind; the arguments arrive in the same order as the lookups there, so a
   * view added to the layout has to be added to the fields, to this parameter list and to bind
   * together.
   */
  private VoucherentryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView1, @NonNull LinearLayout container1,
      @NonNull EditText refno, @NonNull TextView removeVoucher, @NonNull TextView setVoucherdate,
      @NonNull TextView topupBal1, @NonNull LinearLayout topupLayout2,
      @NonNull TextView topupMcode, @NonNull TextView topupMob, @NonNull TextView topupName,
      @NonNull TextView topupOutstanding, @NonNull TextView txtBal, @NonNull EditText voucherAmount,
      @NonNull Button voucherButton, @NonNull EditText voucherRemarks) {
    this.rootView = rootView;
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.container1 = container1;
    this.refno = refno;
    this.removeVoucher = removeVoucher;
    this.setVoucherdate = setVoucherdate;
    this.topupBal1 = topupBal1;
    this.topupLayout2 = topupLayout2;
    this.topupMcode = topupMcode;
    this.topupMob = topupMob;
    this.topupName = topupName;
    this.topupOutstanding = topupOutstanding;
    this.txtBal = txtBal;
    this.voucherAmount = voucherAmount;
    this.voucherButton = voucherButton;
    this.voucherRemarks = voucherRemarks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout that bind received, the top of the inflated voucherentry layout.
    return rootView;
  }

  @NonNull
  public static VoucherentryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result has no parent, and its root's
    // layout params are not derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed to the inflater; with false here, inflate
    // returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.voucherentry, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but this line dereferences it, so attachToParent true requires
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherentryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Every lookup writes id before calling findViewById, so when a check breaks out, id
    // identifies the view that failed. With sixteen lookups, at most one missing view is reported
    // per call, even if several are absent.
    missingId: {
      id = R.id.autoCompleteTextView1;
      AutoCompleteTextView autoCompleteTextView1 = rootView.findViewById(id);
      if (autoCompleteTextView1 == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.refno;
      EditText refno = rootView.findViewById(id);
      if (refno == null) {
        break missingId;
      }

      id = R.id.removeVoucher;
      TextView removeVoucher = rootView.findViewById(id);
      if (removeVoucher == null) {
        break missingId;
      }

      id = R.id.setVoucherdate;
      TextView setVoucherdate = rootView.findViewById(id);
      if (setVoucherdate == null) {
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

      id = R.id.voucher_amount;
      EditText voucherAmount = rootView.findViewById(id);
      if (voucherAmount == null) {
        break missingId;
      }

      id = R.id.voucher_button;
      Button voucherButton = rootView.findViewById(id);
      if (voucherButton == null) {
        break missingId;
      }

      id = R.id.voucher_remarks;
      EditText voucherRemarks = rootView.findViewById(id);
      if (voucherRemarks == null) {
        break missingId;
      }

      // Cast succeeds only when the view passed to bind is a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new VoucherentryBinding((RelativeLayout) rootView, autoCompleteTextView1, container1,
          refno, removeVoucher, setVoucherdate, topupBal1, topupLayout2, topupMcode, topupMob,
          topupName, topupOutstanding, txtBal, voucherAmount, voucherButton, voucherRemarks);
    }
    // Reached only by a break, so id is the first absent view's ID and getResourceName can resolve
    // it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
