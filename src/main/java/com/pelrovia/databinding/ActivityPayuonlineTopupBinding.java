/*
 * Holds typed references to the amount field, the charge-detail RecyclerView, the pay button and
 * the payment-mode Spinner of the activity_payuonline_topup layout. The one-argument inflate
 * delegates to the three-argument one with no parent, which inflates the layout and then calls
 * bind. bind resolves four IDs in declaration order and either returns a binding with every field
 * set or throws naming the first ID it could not find. The root must be a LinearLayout for the
 * cast in bind to succeed.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityPayuonlineTopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEt;

  @NonNull
  public final RecyclerView listChargedetails;

  @NonNull
  public final Button payNowButton;

  @NonNull
  public final Spinner spPaymentmode;

  private ActivityPayuonlineTopupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEt, @NonNull RecyclerView listChargedetails,
      @NonNull Button payNowButton, @NonNull Spinner spPaymentmode) {
    this.rootView = rootView;
    this.amountEt = amountEt;
    this.listChargedetails = listChargedetails;
    this.payNowButton = payNowButton;
    this.spPaymentmode = spPaymentmode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayuonlineTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything. The caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayuonlineTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payuonline_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayuonlineTopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the whole subtree below rootView. If an ID appears more than once in
      // the layout, the first match found is the one bound.
      id = R.id.amount_et;
      EditText amountEt = rootView.findViewById(id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.list_chargedetails;
      RecyclerView listChargedetails = rootView.findViewById(id);
      if (listChargedetails == null) {
        break missingId;
      }

      id = R.id.pay_now_button;
      Button payNowButton = rootView.findViewById(id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.sp_paymentmode;
      Spinner spPaymentmode = rootView.findViewById(id);
      if (spPaymentmode == null) {
        break missingId;
      }

      // This line is reached only when all four views were found.
      return new ActivityPayuonlineTopupBinding((LinearLayout) rootView, amountEt,
          listChargedetails, payNowButton, spPaymentmode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
