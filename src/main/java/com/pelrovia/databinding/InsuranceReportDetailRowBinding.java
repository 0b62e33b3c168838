/*
 * Binds one insurance report detail row: a card-rooted layout of fourteen text views, so code can
 * fill each one without its own lookups. Either inflate overload creates the card and hands it to
 * bind. bind resolves every text view by id in a fixed order and builds the binding only when all
 * are present. If a lookup fails, it throws at once with the resource name of that id, and later
 * views are never looked up.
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

public final class InsuranceReportDetailRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView StartDate;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView age;

  /**
   * Same object as the private root: bind casts the root view to CardView and stores it under this
   * name as well.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView enddate;

  @NonNull
  public final TextView fp;

  @NonNull
  public final TextView gst;

  @NonNull
  public final TextView np;

  @NonNull
  public final TextView pf;

  @NonNull
  public final TextView pincode;

  @NonNull
  public final TextView ppt;

  @NonNull
  public final TextView pt;

  @NonNull
  public final TextView sa;

  @NonNull
  public final TextView state;

  private InsuranceReportDetailRowBinding(@NonNull CardView rootView, @NonNull TextView StartDate,
      @NonNull TextView address, @NonNull TextView age, @NonNull CardView cardView,
      @NonNull TextView city, @NonNull TextView enddate, @NonNull TextView fp,
      @NonNull TextView gst, @NonNull TextView np, @NonNull TextView pf, @NonNull TextView pincode,
      @NonNull TextView ppt, @NonNull TextView pt, @NonNull TextView sa, @NonNull TextView state) {
    this.rootView = rootView;
    this.StartDate = StartDate;
    this.address = address;
    this.age = age;
    this.cardView = cardView;
    this.city = city;
    this.enddate = enddate;
    this.fp = fp;
    this.gst = gst;
    this.np = np;
    this.pf = pf;
    this.pincode = pincode;
    this.ppt = ppt;
    this.pt = pt;
    this.sa = sa;
    this.state = state;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceReportDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceReportDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can apply its layout params; the row is added to
    // parent below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.insurance_report_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceReportDetailRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The layout id Start_date is spelled differently from the StartDate field, so searching for
      // one name will not find the other.
      id = R.id.Start_date;
      TextView StartDate = rootView.findViewById(id);
      if (StartDate == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      // No lookup is needed for the card because it is the root itself; the cast throws
      // ClassCastException if the root is another type, before any later lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.enddate;
      TextView enddate = rootView.findViewById(id);
      if (enddate == null) {
        break missingId;
      }

      id = R.id.fp;
      TextView fp = rootView.findViewById(id);
      if (fp == null) {
        break missingId;
      }

      id = R.id.gst;
      TextView gst = rootView.findViewById(id);
      if (gst == null) {
        break missingId;
      }

      id = R.id.np;
      TextView np = rootView.findViewById(id);
      if (np == null) {
        break missingId;
      }

      id = R.id.pf;
      TextView pf = rootView.findViewById(id);
      if (pf == null) {
        break missingId;
      }

      id = R.id.pincode;
      TextView pincode = rootView.findViewById(id);
      if (pincode == null) {
        break missingId;
      }

      id = R.id.ppt;
      TextView ppt = rootView.findViewById(id);
      if (ppt == null) {
        break missingId;
      }

      id = R.id.pt;
      TextView pt = rootView.findViewById(id);
      if (pt == null) {
        break missingId;
      }

      id = R.id.sa;
      TextView sa = rootView.findViewById(id);
      if (sa == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      return new InsuranceReportDetailRowBinding((CardView) rootView, StartDate, address, age,
          cardView, city, enddate, fp, gst, np, pf, pincode, ppt, pt, sa, state);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, if both
    // city and state are missing, city is looked up first, so the message names city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
