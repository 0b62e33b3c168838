/*
 * Binds R.layout.activity_credit_card_reort, a RelativeLayout with a report button, a status
 * spinner, card number and mobile number fields and from-date and to-date text views. inflate
 * creates the tree and calls bind, which resolves these six views by id in declaration order and
 * returns the binding only if all exist; otherwise it throws a NullPointerException with the first
 * missing id's name.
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

public final class ActivityCreditCardReortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCcreport;

  @NonNull
  public final Spinner cctrnStatus;

  @NonNull
  public final EditText edtCcno;

  @NonNull
  public final EditText edtMobileno;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  private ActivityCreditCardReortBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCcreport, @NonNull Spinner cctrnStatus, @NonNull EditText edtCcno,
      @NonNull EditText edtMobileno, @NonNull TextView setTrnFromdate,
      @NonNull TextView setTrnTodate) {
    this.rootView = rootView;
    this.btnCcreport = btnCcreport;
    this.cctrnStatus = cctrnStatus;
    this.edtCcno = edtCcno;
    this.edtMobileno = edtMobileno;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardReortBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false, leaving
    // the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardReortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_credit_card_reort, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardReortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any lookup that returns null breaks out with id unchanged; e.g. a layout lacking
    // setTrnTodate passes the first five checks and reports R.id.setTrnTodate.
    missingId: {
      id = R.id.btn_ccreport;
      Button btnCcreport = rootView.findViewById(id);
      if (btnCcreport == null) {
        break missingId;
      }

      id = R.id.cctrn_status;
      Spinner cctrnStatus = rootView.findViewById(id);
      if (cctrnStatus == null) {
        break missingId;
      }

      id = R.id.edt_ccno;
      EditText edtCcno = rootView.findViewById(id);
      if (edtCcno == null) {
        break missingId;
      }

      id = R.id.edt_mobileno;
      EditText edtMobileno = rootView.findViewById(id);
      if (edtMobileno == null) {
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityCreditCardReortBinding((RelativeLayout) rootView, btnCcreport, cctrnStatus,
          edtCcno, edtMobileno, setTrnFromdate, setTrnTodate);
    }
    // Resolves the id to a name like package:id/setTrnTodate so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
