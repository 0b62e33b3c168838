/*
 * Gives typed access to the views of R.layout.activity_cashfreepg: the payment button, the charges
 * list, the customer mobile and amount fields and the payment mode spinner. inflate creates the
 * tree and bind resolves each view by id, in that order, under a LinearLayout root; the first id
 * that cannot be found ends the search and is named in a NullPointerException.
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

public final class ActivityCashfreepgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonpayment;

  @NonNull
  public final RecyclerView chargesRecyclerView;

  @NonNull
  public final EditText edtCustomermobile;

  @NonNull
  public final EditText edtamount;

  @NonNull
  public final Spinner spPaymentMode;

  private ActivityCashfreepgBinding(@NonNull LinearLayout rootView, @NonNull Button buttonpayment,
      @NonNull RecyclerView chargesRecyclerView, @NonNull EditText edtCustomermobile,
      @NonNull EditText edtamount, @NonNull Spinner spPaymentMode) {
    this.rootView = rootView;
    this.buttonpayment = buttonpayment;
    this.chargesRecyclerView = chargesRecyclerView;
    this.edtCustomermobile = edtCustomermobile;
    this.edtamount = edtamount;
    this.spPaymentMode = spPaymentMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashfreepgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller supplies the
    // root's layout params when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashfreepgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cashfreepg, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashfreepgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup below either yields its view or breaks out with id naming it, so only the first
    // absent view is reported; e.g. if edtamount and sp_payment_mode are both missing, the message
    // names edtamount.
    missingId: {
      id = R.id.buttonpayment;
      Button buttonpayment = rootView.findViewById(id);
      if (buttonpayment == null) {
        break missingId;
      }

      id = R.id.charges_recycler_view;
      RecyclerView chargesRecyclerView = rootView.findViewById(id);
      if (chargesRecyclerView == null) {
        break missingId;
      }

      id = R.id.edt_Customermobile;
      EditText edtCustomermobile = rootView.findViewById(id);
      if (edtCustomermobile == null) {
        break missingId;
      }

      id = R.id.edtamount;
      EditText edtamount = rootView.findViewById(id);
      if (edtamount == null) {
        break missingId;
      }

      id = R.id.sp_payment_mode;
      Spinner spPaymentMode = rootView.findViewById(id);
      if (spPaymentMode == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityCashfreepgBinding((LinearLayout) rootView, buttonpayment,
          chargesRecyclerView, edtCustomermobile, edtamount, spPaymentMode);
    }
    // getResourceName converts the int id to a readable name such as package:id/edtamount for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
