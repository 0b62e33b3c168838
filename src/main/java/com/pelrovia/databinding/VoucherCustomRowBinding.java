/*
 * Holds direct references to the views of the voucher_custom_row layout, so callers can skip
 * repeated findViewById calls. inflate builds the layout and hands the root to bind. bind looks up
 * eight child views by ID and passes them, with the RelativeLayout root, to the private
 * constructor. bind can also be called on its own with a view that was inflated elsewhere.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class VoucherCustomRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView cancelVoucher;

  @NonNull
  public final TableLayout cardTable2;

  @NonNull
  public final TextView firmname;

  @NonNull
  public final TextView refNo;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView vdate;

  @NonNull
  public final TextView voucherNo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private VoucherCustomRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageView cancelVoucher, @NonNull TableLayout cardTable2,
      @NonNull TextView firmname, @NonNull TextView refNo, @NonNull TextView remarks,
      @NonNull TextView vdate, @NonNull TextView voucherNo) {
    this.rootView = rootView;
    this.amount = amount;
    this.cancelVoucher = cancelVoucher;
    this.cardTable2 = cardTable2;
    this.firmname = firmname;
    this.refNo = refNo;
    this.remarks = remarks;
    this.vdate = vdate;
    this.voucherNo = voucherNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout that was passed to bind, the top of the row.
    return rootView;
  }

  @NonNull
  public static VoucherCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params; attaching
    // happens separately below, and passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.voucher_custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCustomRowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds that view's ID, so the code
    // after the block names the first missing view. For example, if both refNo and vdate are
    // absent, only refNo is reported, because it is looked up first.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cancel_voucher;
      ImageView cancelVoucher = rootView.findViewById(id);
      if (cancelVoucher == null) {
        break missingId;
      }

      id = R.id.cardTable2;
      TableLayout cardTable2 = rootView.findViewById(id);
      if (cardTable2 == null) {
        break missingId;
      }

      id = R.id.firmname;
      TextView firmname = rootView.findViewById(id);
      if (firmname == null) {
        break missingId;
      }

      id = R.id.refNo;
      TextView refNo = rootView.findViewById(id);
      if (refNo == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.vdate;
      TextView vdate = rootView.findViewById(id);
      if (vdate == null) {
        break missingId;
      }

      id = R.id.voucherNo;
      TextView voucherNo = rootView.findViewById(id);
      if (voucherNo == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new VoucherCustomRowBinding((RelativeLayout) rootView, amount, cancelVoucher,
          cardTable2, firmname, refNo, remarks, vdate, voucherNo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
