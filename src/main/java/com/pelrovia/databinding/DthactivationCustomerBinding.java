/*
 * Binds the dthactivation_customer form, whose root is a ScrollView. The form holds seven edit
 * texts for name, contact and address details, a state spinner, a text view and a submit button.
 * inflate builds the tree, and bind resolves the ten views by id in a fixed order, stopping at the
 * first one that is missing. On success the views become final fields, and getRoot returns the
 * ScrollView.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class DthactivationCustomerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView editproFirm;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fname;

  @NonNull
  public final EditText lname;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText pincode;

  @NonNull
  public final Spinner state;

  /**
   * Private, so every instance comes from bind with all ten views already checked for null.
   */
  private DthactivationCustomerBinding(@NonNull ScrollView rootView, @NonNull EditText address,
      @NonNull Button btnSubmit, @NonNull EditText city, @NonNull TextView editproFirm,
      @NonNull EditText email, @NonNull EditText fname, @NonNull EditText lname,
      @NonNull EditText mobile, @NonNull EditText pincode, @NonNull Spinner state) {
    this.rootView = rootView;
    this.address = address;
    this.btnSubmit = btnSubmit;
    this.city = city;
    this.editproFirm = editproFirm;
    this.email = email;
    this.fname = fname;
    this.lname = lname;
    this.mobile = mobile;
    this.pincode = pincode;
    this.state = state;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DthactivationCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DthactivationCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this ScrollView root and not the parent;
    // the root's type matters for the cast in bind.
    View root = inflater.inflate(R.layout.dthactivation_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DthactivationCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control leaves this labeled block either by the return or by a break from a failed lookup;
    // only a break reaches the exception below.
    missingId: {
      // Order matters for reporting: if address and city are both missing, only address is named.
      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.editpro_firm;
      TextView editproFirm = rootView.findViewById(id);
      if (editproFirm == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fname;
      EditText fname = rootView.findViewById(id);
      if (fname == null) {
        break missingId;
      }

      id = R.id.lname;
      EditText lname = rootView.findViewById(id);
      if (lname == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.pincode;
      EditText pincode = rootView.findViewById(id);
      if (pincode == null) {
        break missingId;
      }

      // state is the only Spinner in this form; if it is absent, the lookup still returns null
      // rather than throwing, and the check below catches it.
      id = R.id.state;
      Spinner state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView, or ClassCastException is thrown.
      return new DthactivationCustomerBinding((ScrollView) rootView, address, btnSubmit, city,
          editproFirm, email, fname, lname, mobile, pincode, state);
    }
    // id holds the last assigned value, which is the id whose lookup returned null, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
