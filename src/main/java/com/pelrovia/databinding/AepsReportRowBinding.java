/*
 * Binds the views of the aeps_report_row layout to typed public fields: a LinearLayout root
 * holding eleven TextViews and one Button. inflate builds the view tree from the layout and hands
 * its root to bind. bind looks up each child by id in a fixed order and passes them all to the
 * private constructor. bind stops at the first id it cannot find and throws a NullPointerException
 * naming that id, so an instance exists only when every field refers to a view found under the
 * root.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class AepsReportRowBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adharno;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bankCode;

  @NonNull
  public final TextView bankRefno;

  @NonNull
  public final TextView custNo;

  /**
   * Typed Button, the only field here that is not a TextView.
   */
  @NonNull
  public final Button downloadrecip;

  @NonNull
  public final TextView mobileno;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView trnDate;

  @NonNull
  public final TextView trnId;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field is ever null.
   */
  private AepsReportRowBinding(@NonNull LinearLayout rootView, @NonNull TextView adharno,
      @NonNull TextView amount, @NonNull TextView bankCode, @NonNull TextView bankRefno,
      @NonNull TextView custNo, @NonNull Button downloadrecip, @NonNull TextView mobileno,
      @NonNull TextView remarks, @NonNull TextView serviceType, @NonNull TextView status,
      @NonNull TextView trnDate, @NonNull TextView trnId) {
    this.rootView = rootView;
    this.adharno = adharno;
    this.amount = amount;
    this.bankCode = bankCode;
    this.bankRefno = bankRefno;
    this.custNo = custNo;
    this.downloadrecip = downloadrecip;
    this.mobileno = mobileno;
    this.remarks = remarks;
    this.serviceType = serviceType;
    this.status = status;
    this.trnDate = trnDate;
    this.trnId = trnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is then added with parent.addView.
   */
  @NonNull
  public static AepsReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to build layout params.
    // Attaching, if asked, is done separately on the next lines, and the view returned is the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.aeps_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsReportRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and leaves id holding the id of the
    // lookup that failed.
    missingId: {
      id = R.id.adharno;
      // findViewById searches rootView and its descendants. A view found under this id but of
      // another type fails the implicit cast with ClassCastException rather than reaching the null
      // check.
      TextView adharno = rootView.findViewById(id);
      if (adharno == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bank_code;
      TextView bankCode = rootView.findViewById(id);
      if (bankCode == null) {
        break missingId;
      }

      id = R.id.bank_refno;
      TextView bankRefno = rootView.findViewById(id);
      if (bankRefno == null) {
        break missingId;
      }

      id = R.id.cust_no;
      TextView custNo = rootView.findViewById(id);
      if (custNo == null) {
        break missingId;
      }

      id = R.id.downloadrecip;
      Button downloadrecip = rootView.findViewById(id);
      if (downloadrecip == null) {
        break missingId;
      }

      id = R.id.mobileno;
      TextView mobileno = rootView.findViewById(id);
      if (mobileno == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = rootView.findViewById(id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trn_date;
      TextView trnDate = rootView.findViewById(id);
      if (trnDate == null) {
        break missingId;
      }

      id = R.id.trn_id;
      TextView trnId = rootView.findViewById(id);
      if (trnId == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException, not the missing-view error.
      return new AepsReportRowBinding((LinearLayout) rootView, adharno, amount, bankCode,
          bankRefno, custNo, downloadrecip, mobileno, remarks, serviceType, status, trnDate,
          trnId);
    }
    // Example: if bank_code is absent, the break at its check leaves id equal to R.id.bank_code,
    // the later lookups never run, and getResourceName turns the id into a name of the form
    // package:id/bank_code for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
