/*
 * Binds the transactionreportinput layout, with a RelativeLayout root, to two text inputs, two
 * date text views, two spinners and a button. inflate passes the inflated root to bind, which
 * resolves all seven children by id in field order and stops at the first one absent. The
 * resulting holder exposes each child as a non-null public field alongside the root from
 * getRoot().
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TransactionreportinputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText adharno;

  @NonNull
  public final Button btnTrnreport;

  @NonNull
  public final EditText mobileno;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  @NonNull
  public final Spinner trnOperator;

  @NonNull
  public final Spinner trnStatus;

  private TransactionreportinputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText adharno, @NonNull Button btnTrnreport, @NonNull EditText mobileno,
      @NonNull TextView setTrnFromdate, @NonNull TextView setTrnTodate,
      @NonNull Spinner trnOperator, @NonNull Spinner trnStatus) {
    this.rootView = rootView;
    this.adharno = adharno;
    this.btnTrnreport = btnTrnreport;
    this.mobileno = mobileno;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
    this.trnOperator = trnOperator;
    this.trnStatus = trnStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionreportinputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionreportinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and attaching is
    // left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transactionreportinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionreportinputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; if trn_operator and trn_status are both absent, the block breaks
    // at trn_operator and only that id is named in the exception.
    missingId: {
      id = R.id.adharno;
      EditText adharno = rootView.findViewById(id);
      if (adharno == null) {
        break missingId;
      }

      // Resource ids use underscores where the fields use camel case, so btn_trnreport binds to
      // btnTrnreport; renaming an id in the layout changes which field it feeds.
      id = R.id.btn_trnreport;
      Button btnTrnreport = rootView.findViewById(id);
      if (btnTrnreport == null) {
        break missingId;
      }

      id = R.id.mobileno;
      EditText mobileno = rootView.findViewById(id);
      if (mobileno == null) {
        break missingId;
      }

      id = R.id.setTrnFromdate;
      TextView setTrnFromdate = rootView.findViewById(id);
      if (setTrnFromdate == null) {
        break missingId;
      }

      id = R.id.setTrnTodate;
      TextView setTrnTodate = rootView.findViewById(id);
      if (setTrnTodate == null) {
        break missingId;
      }

      id = R.id.trn_operator;
      Spinner trnOperator = rootView.findViewById(id);
      if (trnOperator == null) {
        break missingId;
      }

      id = R.id.trn_status;
      Spinner trnStatus = rootView.findViewById(id);
      if (trnStatus == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException even
      // when all seven children were found.
      return new TransactionreportinputBinding((RelativeLayout) rootView, adharno, btnTrnreport,
          mobileno, setTrnFromdate, setTrnTodate, trnOperator, trnStatus);
    }
    // Only reached by a break; getResourceName turns the failed id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
