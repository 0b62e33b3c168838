/*
 * Holds typed references to the nine child views of the enquiry layout, whose root is a
 * ScrollView. inflate loads that layout without attaching through the inflater, adds it to the
 * parent only when asked, and passes the root to bind. bind finds the children by id in field
 * order and creates the binding only when every one is present; otherwise it throws naming the
 * first missing id. Beyond these final references the binding holds no state.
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

public final class EnquiryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView enquiryMtype;

  @NonNull
  public final EditText firm;

  @NonNull
  public final EditText fname;

  @NonNull
  public final EditText lname;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText refMobile;

  /**
   * Private; instances come only from bind, after all ten views are checked non-null.
   */
  private EnquiryBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText city, @NonNull EditText email, @NonNull TextView enquiryMtype,
      @NonNull EditText firm, @NonNull EditText fname, @NonNull EditText lname,
      @NonNull EditText mobile, @NonNull EditText refMobile) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.city = city;
    this.email = email;
    this.enquiryMtype = enquiryMtype;
    this.firm = firm;
    this.fname = fname;
    this.lname = lname;
    this.mobile = mobile;
    this.refMobile = refMobile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the ScrollView itself rather than parent, which
    // bind requires; parent is still used for LayoutParams.
    View root = inflater.inflate(R.layout.enquiry, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnquiryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: a layout lacking ref_mobile passes the first eight lookups, breaks at the ninth
    // with id set to R.id.ref_mobile, and the message names ref_mobile.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.enquiry_mtype;
      TextView enquiryMtype = rootView.findViewById(id);
      if (enquiryMtype == null) {
        break missingId;
      }

      id = R.id.firm;
      EditText firm = rootView.findViewById(id);
      if (firm == null) {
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

      id = R.id.ref_mobile;
      EditText refMobile = rootView.findViewById(id);
      if (refMobile == null) {
        break missingId;
      }

      // Cast only after all lookups succeed; a root that is not a ScrollView throws
      // ClassCastException.
      return new EnquiryBinding((ScrollView) rootView, btnSubmit, city, email, enquiryMtype, firm,
          fname, lname, mobile, refMobile);
    }
    // The name comes back in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
