/*
 * Binds the views of the activity_mpos layout to typed fields, so callers reach them without their
 * own lookups. A caller either inflates the layout through one of the two inflate methods, which
 * hand the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * six child views by ID in a fixed order and stops at the first one that is absent, throwing with
 * that ID's resource name. Otherwise it builds a binding whose fields are final, and the root must
 * be a LinearLayout for that to succeed.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityMposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCashbacckamount;

  @NonNull
  public final EditText etMamount;

  @NonNull
  public final EditText ipPort;

  @NonNull
  public final Button samplePrinter;

  @NonNull
  public final Spinner spnPaymentMode;

  @NonNull
  public final TextView textpayment;

  private ActivityMposBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtCashbacckamount, @NonNull EditText etMamount,
      @NonNull EditText ipPort, @NonNull Button samplePrinter, @NonNull Spinner spnPaymentMode,
      @NonNull TextView textpayment) {
    this.rootView = rootView;
    this.edtCashbacckamount = edtCashbacckamount;
    this.etMamount = etMamount;
    this.ipPort = ipPort;
    this.samplePrinter = samplePrinter;
    this.spnPaymentMode = spnPaymentMode;
    this.textpayment = textpayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so the root can take layout params from
    // that container without being added to it. Attaching is done by hand below, and parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mpos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMposBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID of
    // the lookup that failed, and the error message below names that ID.
    int id;
    missingId: {
      id = R.id.edt_cashbacckamount;
      EditText edtCashbacckamount = rootView.findViewById(id);
      if (edtCashbacckamount == null) {
        break missingId;
      }

      id = R.id.et_mamount;
      EditText etMamount = rootView.findViewById(id);
      if (etMamount == null) {
        break missingId;
      }

      id = R.id.ip_port;
      EditText ipPort = rootView.findViewById(id);
      if (ipPort == null) {
        break missingId;
      }

      id = R.id.samplePrinter;
      Button samplePrinter = rootView.findViewById(id);
      if (samplePrinter == null) {
        break missingId;
      }

      id = R.id.spn_payment_mode;
      Spinner spnPaymentMode = rootView.findViewById(id);
      if (spnPaymentMode == null) {
        break missingId;
      }

      id = R.id.textpayment;
      TextView textpayment = rootView.findViewById(id);
      if (textpayment == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityMposBinding((LinearLayout) rootView, edtCashbacckamount, etMamount,
          ipPort, samplePrinter, spnPaymentMode, textpayment);
    }
    // For example, if ip_port is absent, the first two lookups pass and id holds R.id.ip_port at
    // the break. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
