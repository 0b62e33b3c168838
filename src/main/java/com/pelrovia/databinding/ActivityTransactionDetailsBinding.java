/*
 * Binds a ScrollView-rooted layout to typed references for seven required children: four
 * RadioButtons, a RadioGroup, a Button and a TextView. The inflate overloads inflate the layout
 * and delegate to bind. bind finds every child by id and either returns the fully populated holder
 * or throws, naming the first id it could not find.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton balanceEnquiry;

  @NonNull
  public final RadioButton cashpos;

  @NonNull
  public final Button details;

  @NonNull
  public final RadioButton matm;

  @NonNull
  public final RadioGroup radiodevice;

  @NonNull
  public final TextView responseTxn;

  @NonNull
  public final RadioButton sale;

  /**
   * Private so that an instance exists only through bind, which passes a found, non-null view for
   * every argument.
   */
  private ActivityTransactionDetailsBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton balanceEnquiry, @NonNull RadioButton cashpos, @NonNull Button details,
      @NonNull RadioButton matm, @NonNull RadioGroup radiodevice, @NonNull TextView responseTxn,
      @NonNull RadioButton sale) {
    this.rootView = rootView;
    this.balanceEnquiry = balanceEnquiry;
    this.cashpos = cashpos;
    this.details = details;
    this.matm = matm;
    this.radiodevice = radiodevice;
    this.responseTxn = responseTxn;
    this.sale = sale;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand, so the returned view is the layout
    // root and not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is balanceEnquiry, cashpos, details, matm, radiodevice, response_txn, sale.
   * Each RadioButton is found by its own id across the whole tree, not through radiodevice.
   */
  @NonNull
  public static ActivityTransactionDetailsBinding bind(@NonNull View rootView) {
    // Every required view must be found; otherwise the id of the first missing one is reported.
    int id;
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

      id = R.id.details;
      Button details = rootView.findViewById(id);
      if (details == null) {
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

      // The lookup uses the layout id response_txn, not the field name responseTxn, so renaming
      // the id in the layout changes what is searched here.
      id = R.id.response_txn;
      TextView responseTxn = rootView.findViewById(id);
      if (responseTxn == null) {
        break missingId;
      }

      id = R.id.sale;
      RadioButton sale = rootView.findViewById(id);
      if (sale == null) {
        break missingId;
      }

      // This is reached only once all seven lookups succeed. A root that is not a ScrollView makes
      // this cast throw ClassCastException.
      return new ActivityTransactionDetailsBinding((ScrollView) rootView, balanceEnquiry, cashpos,
          details, matm, radiodevice, responseTxn, sale);
    }
    // Example: if matm is missing, id is R.id.matm at the break, so the message names matm, and
    // radiodevice, response_txn and sale are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
