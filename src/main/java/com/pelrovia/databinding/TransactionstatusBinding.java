/*
 * Binds the transactionstatus layout, which is a separate layout from transaction_status bound by
 * TransactionStatusBinding, to a button, a LinearLayout container, three text inputs and a
 * Material TextInputLayout. The root must be a RelativeLayout. Both inflate overloads hand the
 * inflated root to bind, which looks up the six children by id and throws on the first one absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

public final class TransactionstatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTrnstatus;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText trnCustMob;

  @NonNull
  public final EditText trnSmspin;

  @NonNull
  public final EditText trnno;

  @NonNull
  public final TextInputLayout trnstatusSmspin;

  private TransactionstatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTrnstatus, @NonNull LinearLayout container1,
      @NonNull EditText trnCustMob, @NonNull EditText trnSmspin, @NonNull EditText trnno,
      @NonNull TextInputLayout trnstatusSmspin) {
    this.rootView = rootView;
    this.btnTrnstatus = btnTrnstatus;
    this.container1 = container1;
    this.trnCustMob = trnCustMob;
    this.trnSmspin = trnSmspin;
    this.trnno = trnno;
    this.trnstatusSmspin = trnstatusSmspin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params only; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.transactionstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionstatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first absent view in this order ends the block with id still set to it, so later missing
    // views go unreported until that one is restored.
    missingId: {
      id = R.id.btn_trnstatus;
      Button btnTrnstatus = rootView.findViewById(id);
      if (btnTrnstatus == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.trn_custMob;
      EditText trnCustMob = rootView.findViewById(id);
      if (trnCustMob == null) {
        break missingId;
      }

      id = R.id.trn_smspin;
      EditText trnSmspin = rootView.findViewById(id);
      if (trnSmspin == null) {
        break missingId;
      }

      id = R.id.trnno;
      EditText trnno = rootView.findViewById(id);
      if (trnno == null) {
        break missingId;
      }

      // trnstatus_smspin is a TextInputLayout, looked up separately from the trn_smspin EditText;
      // both ids must exist for binding to succeed.
      id = R.id.trnstatus_smspin;
      TextInputLayout trnstatusSmspin = rootView.findViewById(id);
      if (trnstatusSmspin == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here.
      return new TransactionstatusBinding((RelativeLayout) rootView, btnTrnstatus, container1,
          trnCustMob, trnSmspin, trnno, trnstatusSmspin);
    }
    // Only reached by a break; the numeric id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
