/*
 * Binds the summary_fragment layout, a LinearLayout root with twenty-three child views, into
 * public final fields. Most are TextViews, plus a CardView, four LinearLayout containers and the
 * walletGroup Spinner. Both inflate overloads inflate R.layout.summary_fragment and pass the root
 * to bind. bind finds each id in the order the fields are declared and calls the private
 * constructor only when all are present. The first absent id stops binding with a
 * NullPointerException that names it, so an instance never holds a null view.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SummaryFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the supplied view to LinearLayout, and all
   * twenty-three children were located by searching from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addbal;

  @NonNull
  public final TextView addnewbal;

  @NonNull
  public final TextView addoldbal;

  @NonNull
  public final TextView baltransfer;

  /**
   * The layout's card_view1 element must be an androidx CardView; findViewById's result is cast to
   * the declared type, so another class throws ClassCastException.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView fail;

  @NonNull
  public final TextView fdate;

  @NonNull
  public final LinearLayout fdatelayout;

  @NonNull
  public final TextView hold;

  @NonNull
  public final LinearLayout layreddeem;

  @NonNull
  public final LinearLayout laytopup;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView redeemamt;

  @NonNull
  public final TextView refresh;

  /**
   * settlementamt (a TextView) and settlemnt (a LinearLayout, below) are separate views with
   * near-identical names.
   */
  @NonNull
  public final TextView settlementamt;

  @NonNull
  public final LinearLayout settlemnt;

  @NonNull
  public final TextView success;

  @NonNull
  public final TextView totalrecharge;

  @NonNull
  public final TextView trndisc;

  /**
   * The only Spinner here; bind sets no adapter or listener on it, so those come from the caller
   * after bind returns.
   */
  @NonNull
  public final Spinner walletGroup;

  @NonNull
  public final TextView withdrawamt;

  /**
   * Private: reachable only from bind, which passes the twenty-three children in declaration order
   * after the root.
   */
  private SummaryFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView addbal,
      @NonNull TextView addnewbal, @NonNull TextView addoldbal, @NonNull TextView baltransfer,
      @NonNull CardView cardView1, @NonNull TextView charge, @NonNull TextView close,
      @NonNull TextView fail, @NonNull TextView fdate, @NonNull LinearLayout fdatelayout,
      @NonNull TextView hold, @NonNull LinearLayout layreddeem, @NonNull LinearLayout laytopup,
      @NonNull TextView open, @NonNull TextView redeemamt, @NonNull TextView refresh,
      @NonNull TextView settlementamt, @NonNull LinearLayout settlemnt, @NonNull TextView success,
      @NonNull TextView totalrecharge, @NonNull TextView trndisc, @NonNull Spinner walletGroup,
      @NonNull TextView withdrawamt) {
    this.rootView = rootView;
    this.addbal = addbal;
    this.addnewbal = addnewbal;
    this.addoldbal = addoldbal;
    this.baltransfer = baltransfer;
    this.cardView1 = cardView1;
    this.charge = charge;
    this.close = close;
    this.fail = fail;
    this.fdate = fdate;
    this.fdatelayout = fdatelayout;
    this.hold = hold;
    this.layreddeem = layreddeem;
    this.laytopup = laytopup;
    this.open = open;
    this.redeemamt = redeemamt;
    this.refresh = refresh;
    this.settlementamt = settlementamt;
    this.settlemnt = settlemnt;
    this.success = success;
    this.totalrecharge = totalrecharge;
    this.trndisc = trndisc;
    this.walletGroup = walletGroup;
    this.withdrawamt = withdrawamt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while attachToRoot stays false, so inflate
    // returns the layout root that bind expects rather than parent.
    View root = inflater.inflate(R.layout.summary_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Order matters for reporting: with both fail and walletGroup absent, id is R.id.fail when
      // the break happens, so fail is the one named.
      id = R.id.addbal;
      TextView addbal = rootView.findViewById(id);
      if (addbal == null) {
        break missingId;
      }

      id = R.id.addnewbal;
      TextView addnewbal = rootView.findViewById(id);
      if (addnewbal == null) {
        break missingId;
      }

      id = R.id.addoldbal;
      TextView addoldbal = rootView.findViewById(id);
      if (addoldbal == null) {
        break missingId;
      }

      id = R.id.baltransfer;
      TextView baltransfer = rootView.findViewById(id);
      if (baltransfer == null) {
        break missingId;
      }

      // The id card_view1 maps to the field cardView1; the other ids here match their field names
      // exactly.
      id = R.id.card_view1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.charge;
      TextView charge = rootView.findViewById(id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fail;
      TextView fail = rootView.findViewById(id);
      if (fail == null) {
        break missingId;
      }

      id = R.id.fdate;
      TextView fdate = rootView.findViewById(id);
      if (fdate == null) {
        break missingId;
      }

      id = R.id.fdatelayout;
      LinearLayout fdatelayout = rootView.findViewById(id);
      if (fdatelayout == null) {
        break missingId;
      }

      id = R.id.hold;
      TextView hold = rootView.findViewById(id);
      if (hold == null) {
        break missingId;
      }

      id = R.id.layreddeem;
      LinearLayout layreddeem = rootView.findViewById(id);
      if (layreddeem == null) {
        break missingId;
      }

      id = R.id.laytopup;
      LinearLayout laytopup = rootView.findViewById(id);
      if (laytopup == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.redeemamt;
      TextView redeemamt = rootView.findViewById(id);
      if (redeemamt == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.settlementamt;
      TextView settlementamt = rootView.findViewById(id);
      if (settlementamt == null) {
        break missingId;
      }

      id = R.id.settlemnt;
      LinearLayout settlemnt = rootView.findViewById(id);
      if (settlemnt == null) {
        break missingId;
      }

      id = R.id.success;
      TextView success = rootView.findViewById(id);
      if (success == null) {
        break missingId;
      }

      id = R.id.totalrecharge;
      TextView totalrecharge = rootView.findViewById(id);
      if (totalrecharge == null) {
        break missingId;
      }

      id = R.id.trndisc;
      TextView trndisc = rootView.findViewById(id);
      if (trndisc == null) {
        break missingId;
      }

      // The result is cast to Spinner, so an element of another type under this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.walletGroup;
      Spinner walletGroup = rootView.findViewById(id);
      if (walletGroup == null) {
        break missingId;
      }

      id = R.id.withdrawamt;
      TextView withdrawamt = rootView.findViewById(id);
      if (withdrawamt == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new SummaryFragmentBinding((LinearLayout) rootView, addbal, addnewbal, addoldbal,
          baltransfer, cardView1, charge, close, fail, fdate, fdatelayout, hold, layreddeem,
          laytopup, open, redeemamt, refresh, settlementamt, settlemnt, success, totalrecharge,
          trndisc, walletGroup, withdrawamt);
    }
    // id holds the constant set just before the failed lookup, and getResourceName turns it into
    // the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
