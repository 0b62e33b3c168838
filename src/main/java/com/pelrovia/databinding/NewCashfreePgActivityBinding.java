/*
 * Binds the new_cashfree_pg_activity layout. inflate builds the tree and bind resolves a button, a
 * RecyclerView, two text fields and a spinner into final public fields. A tree missing any of
 * these ids fails with a NullPointerException that names the first missing id. getRoot returns the
 * LinearLayout at the top.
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

public final class NewCashfreePgActivityBinding implements ViewBinding {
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
  public final Spinner spPaymentmode;

  private NewCashfreePgActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonpayment, @NonNull RecyclerView chargesRecyclerView,
      @NonNull EditText edtCustomermobile, @NonNull EditText edtamount,
      @NonNull Spinner spPaymentmode) {
    this.rootView = rootView;
    this.buttonpayment = buttonpayment;
    this.chargesRecyclerView = chargesRecyclerView;
    this.edtCustomermobile = edtCustomermobile;
    this.edtamount = edtamount;
    this.spPaymentmode = spPaymentmode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCashfreePgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent and leaves it detached; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCashfreePgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is left to addView so that bind receives
    // the inflated root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.new_cashfree_pg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCashfreePgActivityBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that isn't found.
    int id;
    missingId: {
      id = R.id.buttonpayment;
      Button buttonpayment = rootView.findViewById(id);
      if (buttonpayment == null) {
        break missingId;
      }

      // The ids charges_recycler_view, edt_Customermobile and sp_paymentmode differ from their
      // field names, so a renamed id in the layout is only caught here, at bind time.
      id = R.id.charges_recycler_view;
      // The generic findViewById casts to the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException rather than returning null.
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

      id = R.id.sp_paymentmode;
      Spinner spPaymentmode = rootView.findViewById(id);
      if (spPaymentmode == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires a LinearLayout root.
      return new NewCashfreePgActivityBinding((LinearLayout) rootView, buttonpayment,
          chargesRecyclerView, edtCustomermobile, edtamount, spPaymentmode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
