/*
 * Binds one insurance report row: a card-rooted layout with fifteen text views, so a list can fill
 * a row through typed fields. The inflate overloads create the card and pass it to bind. bind
 * looks each text view up by id in a fixed order and constructs the binding only if every lookup
 * succeeds. The first lookup that returns null ends the search and triggers a NullPointerException
 * naming that id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class InsuranceReportRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amount;

  /**
   * Alias of the root card, set by casting rather than by lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cusmo;

  @NonNull
  public final TextView cusnm;

  @NonNull
  public final TextView insure;

  @NonNull
  public final TextView moredetails;

  @NonNull
  public final TextView nop;

  @NonNull
  public final TextView policyno;

  @NonNull
  public final TextView pwrefno;

  @NonNull
  public final TextView refno;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView rtdn;

  @NonNull
  public final TextView rtdr;

  @NonNull
  public final TextView rttds;

  @NonNull
  public final TextView tDate;

  @NonNull
  public final TextView tstatus;

  /**
   * Private, so instances come only from bind, which passes views it has already found and checked
   * for null.
   */
  private InsuranceReportRowBinding(@NonNull CardView rootView, @NonNull TextView amount,
      @NonNull CardView cardView, @NonNull TextView cusmo, @NonNull TextView cusnm,
      @NonNull TextView insure, @NonNull TextView moredetails, @NonNull TextView nop,
      @NonNull TextView policyno, @NonNull TextView pwrefno, @NonNull TextView refno,
      @NonNull TextView remarks, @NonNull TextView rtdn, @NonNull TextView rtdr,
      @NonNull TextView rttds, @NonNull TextView tDate, @NonNull TextView tstatus) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardView = cardView;
    this.cusmo = cusmo;
    this.cusnm = cusnm;
    this.insure = insure;
    this.moredetails = moredetails;
    this.nop = nop;
    this.policyno = policyno;
    this.pwrefno = pwrefno;
    this.refno = refno;
    this.remarks = remarks;
    this.rtdn = rtdn;
    this.rtdr = rtdr;
    this.rttds = rttds;
    this.tDate = tDate;
    this.tstatus = tstatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the row is added to parent below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.insurance_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceReportRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a CardView fails with
      // ClassCastException after amount is found but before cusmo is searched.
      CardView cardView = (CardView) rootView;

      id = R.id.cusmo;
      TextView cusmo = rootView.findViewById(id);
      if (cusmo == null) {
        break missingId;
      }

      id = R.id.cusnm;
      TextView cusnm = rootView.findViewById(id);
      if (cusnm == null) {
        break missingId;
      }

      id = R.id.insure;
      TextView insure = rootView.findViewById(id);
      if (insure == null) {
        break missingId;
      }

      id = R.id.moredetails;
      TextView moredetails = rootView.findViewById(id);
      if (moredetails == null) {
        break missingId;
      }

      id = R.id.nop;
      TextView nop = rootView.findViewById(id);
      if (nop == null) {
        break missingId;
      }

      id = R.id.policyno;
      TextView policyno = rootView.findViewById(id);
      if (policyno == null) {
        break missingId;
      }

      id = R.id.pwrefno;
      TextView pwrefno = rootView.findViewById(id);
      if (pwrefno == null) {
        break missingId;
      }

      id = R.id.refno;
      TextView refno = rootView.findViewById(id);
      if (refno == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.rtdn;
      TextView rtdn = rootView.findViewById(id);
      if (rtdn == null) {
        break missingId;
      }

      id = R.id.rtdr;
      TextView rtdr = rootView.findViewById(id);
      if (rtdr == null) {
        break missingId;
      }

      id = R.id.rttds;
      TextView rttds = rootView.findViewById(id);
      if (rttds == null) {
        break missingId;
      }

      // The layout id t_date is bound to the field tDate.
      id = R.id.t_date;
      TextView tDate = rootView.findViewById(id);
      if (tDate == null) {
        break missingId;
      }

      id = R.id.tstatus;
      TextView tstatus = rootView.findViewById(id);
      if (tstatus == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameter list exactly; because most
      // parameters are TextView, two swapped arguments would still compile.
      return new InsuranceReportRowBinding((CardView) rootView, amount, cardView, cusmo, cusnm,
          insure, moredetails, nop, policyno, pwrefno, refno, remarks, rtdn, rtdr, rttds, tDate,
          tstatus);
    }
    // Reached only via a break; for example, with both refno and remarks missing, refno is checked
    // first and named in the message, and remarks is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
