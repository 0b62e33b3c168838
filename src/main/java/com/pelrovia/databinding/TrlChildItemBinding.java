/*
 * Binds the trl_child_item layout, whose root must be a RelativeLayout, to two buttons and ten
 * text views. The inflate overloads both end in bind, which resolves the twelve children by id in
 * field order and throws on the first one absent. A caller that already has an inflated view, such
 * as a recycled item, can call bind directly. Every public field is final and non-null once the
 * holder is built.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TrlChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btntopup;

  @NonNull
  public final Button downloadReceipt;

  @NonNull
  public final TextView trlAmount;

  @NonNull
  public final TextView trlBankValue;

  @NonNull
  public final TextView trlDate;

  @NonNull
  public final TextView trlDiscper;

  @NonNull
  public final TextView trlDiscrs;

  @NonNull
  public final TextView trlMcode;

  @NonNull
  public final TextView trlOid;

  @NonNull
  public final TextView trlPmode;

  @NonNull
  public final TextView trlTopup;

  @NonNull
  public final TextView trlWallet;

  private TrlChildItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btntopup,
      @NonNull Button downloadReceipt, @NonNull TextView trlAmount,
      @NonNull TextView trlBankValue, @NonNull TextView trlDate, @NonNull TextView trlDiscper,
      @NonNull TextView trlDiscrs, @NonNull TextView trlMcode, @NonNull TextView trlOid,
      @NonNull TextView trlPmode, @NonNull TextView trlTopup, @NonNull TextView trlWallet) {
    this.rootView = rootView;
    this.btntopup = btntopup;
    this.downloadReceipt = downloadReceipt;
    this.trlAmount = trlAmount;
    this.trlBankValue = trlBankValue;
    this.trlDate = trlDate;
    this.trlDiscper = trlDiscper;
    this.trlDiscrs = trlDiscrs;
    this.trlMcode = trlMcode;
    this.trlOid = trlOid;
    this.trlPmode = trlPmode;
    this.trlTopup = trlTopup;
    this.trlWallet = trlWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrlChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrlChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trl_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrlChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With twelve lookups, only the first absent one is reported: if trl_date and trl_wallet are
    // both missing, the block breaks at trl_date and the exception names that id alone.
    missingId: {
      id = R.id.btntopup;
      Button btntopup = rootView.findViewById(id);
      if (btntopup == null) {
        break missingId;
      }

      // Resource ids use underscores where fields use camel case, so download_receipt feeds
      // downloadReceipt and trl_bankValue feeds trlBankValue.
      id = R.id.download_receipt;
      Button downloadReceipt = rootView.findViewById(id);
      if (downloadReceipt == null) {
        break missingId;
      }

      id = R.id.trl_amount;
      TextView trlAmount = rootView.findViewById(id);
      if (trlAmount == null) {
        break missingId;
      }

      id = R.id.trl_bankValue;
      TextView trlBankValue = rootView.findViewById(id);
      if (trlBankValue == null) {
        break missingId;
      }

      id = R.id.trl_date;
      TextView trlDate = rootView.findViewById(id);
      if (trlDate == null) {
        break missingId;
      }

      id = R.id.trl_discper;
      TextView trlDiscper = rootView.findViewById(id);
      if (trlDiscper == null) {
        break missingId;
      }

      id = R.id.trl_discrs;
      TextView trlDiscrs = rootView.findViewById(id);
      if (trlDiscrs == null) {
        break missingId;
      }

      id = R.id.trl_mcode;
      TextView trlMcode = rootView.findViewById(id);
      if (trlMcode == null) {
        break missingId;
      }

      id = R.id.trl_oid;
      TextView trlOid = rootView.findViewById(id);
      if (trlOid == null) {
        break missingId;
      }

      id = R.id.trl_pmode;
      TextView trlPmode = rootView.findViewById(id);
      if (trlPmode == null) {
        break missingId;
      }

      id = R.id.trl_topup;
      TextView trlTopup = rootView.findViewById(id);
      if (trlTopup == null) {
        break missingId;
      }

      id = R.id.trl_wallet;
      TextView trlWallet = rootView.findViewById(id);
      if (trlWallet == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException even
      // when all twelve children were found.
      return new TrlChildItemBinding((RelativeLayout) rootView, btntopup, downloadReceipt,
          trlAmount, trlBankValue, trlDate, trlDiscper, trlDiscrs, trlMcode, trlOid, trlPmode,
          trlTopup, trlWallet);
    }
    // Only reached by a break; getResourceName turns the failed id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
