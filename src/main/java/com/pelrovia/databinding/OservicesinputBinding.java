/*
 * Wraps the oservicesinput layout's views in one object. inflate creates R.layout.oservicesinput
 * and hands the root to bind. bind looks up ten child views by ID and passes them, with the root,
 * to the private constructor. Callers then reach each child through a public final field instead
 * of searching the tree again. A missing ID stops binding with a NullPointerException, so a
 * returned instance has every field set.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

@SuppressWarnings("ALL")
public final class OservicesinputBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the view it receives to ScrollView, so
   * the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText amnt;

  @NonNull
  public final EditText billNo;

  @NonNull
  public final Button btnoservices;

  @NonNull
  public final EditText custIdNo;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final Spinner oService;

  @NonNull
  public final EditText smspin;

  @NonNull
  public final TextInputLayout topuptransferSmspin;

  private OservicesinputBinding(@NonNull ScrollView rootView, @NonNull EditText amnt,
      @NonNull EditText billNo, @NonNull Button btnoservices, @NonNull EditText custIdNo,
      @NonNull EditText email, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull Spinner oService, @NonNull EditText smspin,
      @NonNull TextInputLayout topuptransferSmspin) {
    this.rootView = rootView;
    this.amnt = amnt;
    this.billNo = billNo;
    this.btnoservices = btnoservices;
    this.custIdNo = custIdNo;
    this.email = email;
    this.mobile = mobile;
    this.name = name;
    this.oService = oService;
    this.smspin = smspin;
    this.topuptransferSmspin = topuptransferSmspin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OservicesinputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OservicesinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so that it returns the layout's own root rather than the
    // parent, and bind searches the right view. Attachment is done by the addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.oservicesinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OservicesinputBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block before the return and falls through to the throw. Because id is
    // reassigned before every lookup, it still holds the ID that failed. For example, if amnt and
    // billNo are found but btnoservices is not, the message names btnoservices's resource.
    missingId: {
      id = R.id.amnt;
      EditText amnt = rootView.findViewById(id);
      if (amnt == null) {
        break missingId;
      }

      id = R.id.bill_no;
      EditText billNo = rootView.findViewById(id);
      if (billNo == null) {
        break missingId;
      }

      id = R.id.btnoservices;
      Button btnoservices = rootView.findViewById(id);
      if (btnoservices == null) {
        break missingId;
      }

      id = R.id.cust_id_no;
      EditText custIdNo = rootView.findViewById(id);
      if (custIdNo == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oService;
      Spinner oService = rootView.findViewById(id);
      if (oService == null) {
        break missingId;
      }

      id = R.id.smspin;
      EditText smspin = rootView.findViewById(id);
      if (smspin == null) {
        break missingId;
      }

      id = R.id.topuptransfer_smspin;
      TextInputLayout topuptransferSmspin = rootView.findViewById(id);
      if (topuptransferSmspin == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any other root type, and only after all ten lookups
      // have passed.
      return new OservicesinputBinding((ScrollView) rootView, amnt, billNo, btnoservices, custIdNo,
          email, mobile, name, oService, smspin, topuptransferSmspin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
