/*
 * Binds the aepssettlment_listview_row layout, a LinearLayout root with sixteen TextViews and one
 * TableRow, to typed public fields. inflate builds the tree from the layout and passes its root to
 * bind. bind finds each child by id in a fixed order and breaks out at the first one absent. Only
 * when all seventeen are found does it call the private constructor; a missing child ends in a
 * NullPointerException whose message names its id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class AepssettlmentListviewRowBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout only at the final return.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNo;

  @NonNull
  public final TextView actionDate;

  @NonNull
  public final TextView actionRemarks;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView discPer;

  @NonNull
  public final TextView discRs;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView status;

  /**
   * The only field that is not a TextView; TableRow is a LinearLayout subclass, so it can be
   * handled like any ViewGroup.
   */
  @NonNull
  public final TableRow tableBank;

  @NonNull
  public final TextView trnDate;

  /**
   * Field names follow the ids: underscore ids such as trn_type become trnType, while ids already
   * in mixed case such as trnID are kept as they are.
   */
  @NonNull
  public final TextView trnID;

  @NonNull
  public final TextView trnType;

  @NonNull
  public final TextView trnsAmount;

  @NonNull
  public final TextView txtMode;

  @NonNull
  public final TextView utr;

  /**
   * Called only from bind, after every lookup returned non-null, so all seventeen fields are set
   * and none is null.
   */
  private AepssettlmentListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNo, @NonNull TextView actionDate, @NonNull TextView actionRemarks,
      @NonNull TextView amount, @NonNull TextView bankName, @NonNull TextView charge,
      @NonNull TextView discPer, @NonNull TextView discRs, @NonNull TextView remarks,
      @NonNull TextView status, @NonNull TableRow tableBank, @NonNull TextView trnDate,
      @NonNull TextView trnID, @NonNull TextView trnType, @NonNull TextView trnsAmount,
      @NonNull TextView txtMode, @NonNull TextView utr) {
    this.rootView = rootView;
    this.accountNo = accountNo;
    this.actionDate = actionDate;
    this.actionRemarks = actionRemarks;
    this.amount = amount;
    this.bankName = bankName;
    this.charge = charge;
    this.discPer = discPer;
    this.discRs = discRs;
    this.remarks = remarks;
    this.status = status;
    this.tableBank = tableBank;
    this.trnDate = trnDate;
    this.trnID = trnID;
    this.trnType = trnType;
    this.trnsAmount = trnsAmount;
    this.txtMode = txtMode;
    this.utr = utr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepssettlmentListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepssettlmentListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params.
    // attachToParent triggers a separate addView that requires parent to be non-null.
    View root = inflater.inflate(R.layout.aepssettlment_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepssettlmentListviewRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId jumps past the return to the error code below, leaving id at the failing
    // lookup's value.
    missingId: {
      id = R.id.accountNo;
      TextView accountNo = rootView.findViewById(id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.actionDate;
      TextView actionDate = rootView.findViewById(id);
      if (actionDate == null) {
        break missingId;
      }

      id = R.id.actionRemarks;
      TextView actionRemarks = rootView.findViewById(id);
      if (actionRemarks == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.charge;
      TextView charge = rootView.findViewById(id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.discPer;
      TextView discPer = rootView.findViewById(id);
      if (discPer == null) {
        break missingId;
      }

      id = R.id.discRs;
      TextView discRs = rootView.findViewById(id);
      if (discRs == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.table_bank;
      // A view under table_bank that is not a TableRow fails the cast with ClassCastException
      // instead of reaching the null check.
      TableRow tableBank = rootView.findViewById(id);
      if (tableBank == null) {
        break missingId;
      }

      id = R.id.trnDate;
      TextView trnDate = rootView.findViewById(id);
      if (trnDate == null) {
        break missingId;
      }

      id = R.id.trnID;
      TextView trnID = rootView.findViewById(id);
      if (trnID == null) {
        break missingId;
      }

      id = R.id.trn_type;
      TextView trnType = rootView.findViewById(id);
      if (trnType == null) {
        break missingId;
      }

      id = R.id.trnsAmount;
      TextView trnsAmount = rootView.findViewById(id);
      if (trnsAmount == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = rootView.findViewById(id);
      if (txtMode == null) {
        break missingId;
      }

      id = R.id.utr;
      TextView utr = rootView.findViewById(id);
      if (utr == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of another type throws ClassCastException
      // only once every child has been found.
      return new AepssettlmentListviewRowBinding((LinearLayout) rootView, accountNo, actionDate,
          actionRemarks, amount, bankName, charge, discPer, discRs, remarks, status, tableBank,
          trnDate, trnID, trnType, trnsAmount, txtMode, utr);
    }
    // Example: if txt_mode is absent, id equals R.id.txt_mode at the break and utr is never looked
    // up. The message then ends with a name of the form package:id/txt_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
