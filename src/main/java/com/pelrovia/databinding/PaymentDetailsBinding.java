/*
 * Binds the payment_details layout, whose root must be a ScrollView, to nine child views: six
 * Buttons, two TextViews and one EditText. inflate creates the layout and forwards it to bind.
 * bind resolves each child by ID in a fixed order and only then calls the private constructor, so
 * every public field is set once and never null. getRoot returns the same root view that bind was
 * given, for adding to a window or parent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

@SuppressWarnings("ALL")
public final class PaymentDetailsBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, which returns the ScrollView type rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button dupPrintBt;

  @NonNull
  public final Button printBt;

  @NonNull
  public final Button refundBt;

  @NonNull
  public final Button saleCompletion;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView transactionresponse;

  @NonNull
  public final Button voidBt;

  @NonNull
  public final EditText voidRefNo;

  private PaymentDetailsBinding(@NonNull ScrollView rootView, @NonNull Button dupPrintBt,
      @NonNull Button printBt, @NonNull Button refundBt, @NonNull Button saleCompletion,
      @NonNull Button send, @NonNull TextView text, @NonNull TextView transactionresponse,
      @NonNull Button voidBt, @NonNull EditText voidRefNo) {
    this.rootView = rootView;
    this.dupPrintBt = dupPrintBt;
    this.printBt = printBt;
    this.refundBt = refundBt;
    this.saleCompletion = saleCompletion;
    this.send = send;
    this.text = text;
    this.transactionresponse = transactionresponse;
    this.voidBt = voidBt;
    this.voidRefNo = voidRefNo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and keeps the returned view as the
    // layout root. The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and all its descendants. A null result breaks to the throw
    // below, with id left on the failing lookup. For example, if only void_ref_no is absent, eight
    // views are found first and the exception names void_ref_no.
    missingId: {
      id = R.id.dup_print_bt;
      Button dupPrintBt = rootView.findViewById(id);
      if (dupPrintBt == null) {
        break missingId;
      }

      id = R.id.print_bt;
      Button printBt = rootView.findViewById(id);
      if (printBt == null) {
        break missingId;
      }

      id = R.id.refund_bt;
      Button refundBt = rootView.findViewById(id);
      if (refundBt == null) {
        break missingId;
      }

      id = R.id.sale_completion;
      Button saleCompletion = rootView.findViewById(id);
      if (saleCompletion == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.transactionresponse;
      TextView transactionresponse = rootView.findViewById(id);
      if (transactionresponse == null) {
        break missingId;
      }

      id = R.id.void_bt;
      Button voidBt = rootView.findViewById(id);
      if (voidBt == null) {
        break missingId;
      }

      id = R.id.void_ref_no;
      EditText voidRefNo = rootView.findViewById(id);
      if (voidRefNo == null) {
        break missingId;
      }

      return new PaymentDetailsBinding((ScrollView) rootView, dupPrintBt, printBt, refundBt,
          saleCompletion, send, text, transactionresponse, voidBt, voidRefNo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
