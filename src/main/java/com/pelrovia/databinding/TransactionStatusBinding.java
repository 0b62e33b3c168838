/*
 * Binds the transaction_status layout, whose root must be a LinearLayout, to typed references for
 * its radio group, four radio buttons, two text inputs, a result text view and a button. Both
 * inflate overloads end in bind, and callers holding an already inflated view can call bind
 * directly. bind finds each child by id, fails on the first one absent, and passes them all to the
 * private constructor. After construction every public field is non-null and final, so callers can
 * read them without checks.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TransactionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton balanceEnquiry;

  @NonNull
  public final RadioButton cashpos;

  @NonNull
  public final RadioButton matm;

  @NonNull
  public final RadioGroup radiodevice;

  @NonNull
  public final EditText refno;

  @NonNull
  public final TextView result;

  @NonNull
  public final RadioButton sale;

  @NonNull
  public final Button status;

  @NonNull
  public final EditText trxnid;

  private TransactionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton balanceEnquiry, @NonNull RadioButton cashpos, @NonNull RadioButton matm,
      @NonNull RadioGroup radiodevice, @NonNull EditText refno, @NonNull TextView result,
      @NonNull RadioButton sale, @NonNull Button status, @NonNull EditText trxnid) {
    this.rootView = rootView;
    this.balanceEnquiry = balanceEnquiry;
    this.cashpos = cashpos;
    this.matm = matm;
    this.radiodevice = radiodevice;
    this.refno = refno;
    this.result = result;
    this.sale = sale;
    this.status = status;
    this.trxnid = trxnid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the attach
    // is done by the addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of the labeled block jumps straight to the error path with id still holding the
    // failed lookup's id. Lookups run in field order, so only the first absent view is reported:
    // if both refno and trxnid are missing, the message names refno.
    missingId: {
      id = R.id.balanceEnquiry;
      RadioButton balanceEnquiry = rootView.findViewById(id);
      if (balanceEnquiry == null) {
        break missingId;
      }

      id = R.id.cashpos;
      RadioButton cashpos = rootView.findViewById(id);
      if (cashpos == null) {
        break missingId;
      }

      id = R.id.matm;
      RadioButton matm = rootView.findViewById(id);
      if (matm == null) {
        break missingId;
      }

      id = R.id.radiodevice;
      RadioGroup radiodevice = rootView.findViewById(id);
      if (radiodevice == null) {
        break missingId;
      }

      id = R.id.refno;
      EditText refno = rootView.findViewById(id);
      if (refno == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      id = R.id.sale;
      RadioButton sale = rootView.findViewById(id);
      if (sale == null) {
        break missingId;
      }

      id = R.id.status;
      Button status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trxnid;
      EditText trxnid = rootView.findViewById(id);
      if (trxnid == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new TransactionStatusBinding((LinearLayout) rootView, balanceEnquiry, cashpos, matm,
          radiodevice, refno, result, sale, status, trxnid);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
