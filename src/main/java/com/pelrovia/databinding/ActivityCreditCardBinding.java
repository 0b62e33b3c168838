/*
 * Binds R.layout.activity_credit_card, a RelativeLayout with a submit button, amount, bank
 * reference, cardholder name, card number and mobile fields, and a bank picker that is an
 * AutoCompleteTextView. inflate builds the tree and passes its root to bind, which fills the
 * fields in order; Scroll is the root itself, while the other seven views are found by id, and the
 * first missing one is reported in a NullPointerException.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityCreditCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than looking
   * it up by id.
   */
  @NonNull
  public final RelativeLayout Scroll;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBankreference;

  @NonNull
  public final EditText etCardhname;

  @NonNull
  public final EditText etCardno;

  @NonNull
  public final EditText etMobno;

  @NonNull
  public final AutoCompleteTextView spSelectbank;

  private ActivityCreditCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout Scroll, @NonNull Button btnSubmit, @NonNull EditText etAmount,
      @NonNull EditText etBankreference, @NonNull EditText etCardhname, @NonNull EditText etCardno,
      @NonNull EditText etMobno, @NonNull AutoCompleteTextView spSelectbank) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBankreference = etBankreference;
    this.etCardhname = etCardhname;
    this.etCardno = etCardno;
    this.etMobno = etMobno;
    this.spSelectbank = spSelectbank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root, and attaching is done separately on
    // the next line.
    View root = inflater.inflate(R.layout.activity_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken from the root by cast, so it can never be missing and needs no id check; a root that
      // is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout Scroll = (RelativeLayout) rootView;

      // From here id tracks the view being sought, so a break leaves it on the missing one, e.g.
      // R.id.et_cardno if the card number field is absent.
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_bankreference;
      EditText etBankreference = rootView.findViewById(id);
      if (etBankreference == null) {
        break missingId;
      }

      id = R.id.et_cardhname;
      EditText etCardhname = rootView.findViewById(id);
      if (etCardhname == null) {
        break missingId;
      }

      id = R.id.et_cardno;
      EditText etCardno = rootView.findViewById(id);
      if (etCardno == null) {
        break missingId;
      }

      id = R.id.et_mobno;
      EditText etMobno = rootView.findViewById(id);
      if (etMobno == null) {
        break missingId;
      }

      id = R.id.sp_selectbank;
      AutoCompleteTextView spSelectbank = rootView.findViewById(id);
      if (spSelectbank == null) {
        break missingId;
      }

      return new ActivityCreditCardBinding((RelativeLayout) rootView, Scroll, btnSubmit, etAmount,
          etBankreference, etCardhname, etCardno, etMobno, spSelectbank);
    }
    // Builds the message text from the resource name, such as package:id/et_cardno.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
