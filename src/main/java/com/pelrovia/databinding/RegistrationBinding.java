/*
 * Holds typed references to 24 views of the R.layout.registration layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * Callers that already have an inflated view call bind directly. bind looks up every required ID
 * under that root and constructs the object only when all of them are found. A missing view, or a
 * root that is not a RelativeLayout, ends in an exception instead of a partly filled binding.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

/**
 * Every public field is final and set once by the private constructor, so a binding keeps the
 * views found during its single bind call; re-inflating the layout needs a new binding.
 */
public final class RegistrationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText aadharno;

  @NonNull
  public final TextView bdate;

  @NonNull
  public final Button btnPanverify;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtGstno;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText etadress;

  @NonNull
  public final EditText etcity;

  @NonNull
  public final EditText firm;

  @NonNull
  public final EditText fname;

  @NonNull
  public final EditText lname;

  @NonNull
  public final EditText mname;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final RelativeLayout mobilePrepaidPlans;

  @NonNull
  public final EditText pancard;

  @NonNull
  public final EditText pincode;

  @NonNull
  public final Spinner sDiscount;

  @NonNull
  public final Spinner sGroup;

  @NonNull
  public final Spinner sScheme;

  @NonNull
  public final Spinner sState;

  @NonNull
  public final TextView txtScheme;

  @NonNull
  public final TextView txtState;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private RegistrationBinding(@NonNull RelativeLayout rootView, @NonNull EditText aadharno,
      @NonNull TextView bdate, @NonNull Button btnPanverify, @NonNull Button btnRegister,
      @NonNull LinearLayout container1, @NonNull EditText edtAge, @NonNull EditText edtGstno,
      @NonNull EditText email, @NonNull EditText etadress, @NonNull EditText etcity,
      @NonNull EditText firm, @NonNull EditText fname, @NonNull EditText lname,
      @NonNull EditText mname, @NonNull EditText mobile, @NonNull RelativeLayout mobilePrepaidPlans,
      @NonNull EditText pancard, @NonNull EditText pincode, @NonNull Spinner sDiscount,
      @NonNull Spinner sGroup, @NonNull Spinner sScheme, @NonNull Spinner sState,
      @NonNull TextView txtScheme, @NonNull TextView txtState) {
    this.rootView = rootView;
    this.aadharno = aadharno;
    this.bdate = bdate;
    this.btnPanverify = btnPanverify;
    this.btnRegister = btnRegister;
    this.container1 = container1;
    this.edtAge = edtAge;
    this.edtGstno = edtGstno;
    this.email = email;
    this.etadress = etadress;
    this.etcity = etcity;
    this.firm = firm;
    this.fname = fname;
    this.lname = lname;
    this.mname = mname;
    this.mobile = mobile;
    this.mobilePrepaidPlans = mobilePrepaidPlans;
    this.pancard = pancard;
    this.pincode = pincode;
    this.sDiscount = sDiscount;
    this.sGroup = sGroup;
    this.sScheme = sScheme;
    this.sState = sState;
    this.txtScheme = txtScheme;
    this.txtState = txtState;
  }

  /**
   * Covariant override of the interface method: callers get a RelativeLayout and can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the inflated root has no container to take
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because the inflater
    // would otherwise return the parent instead of this layout's root, which bind needs; the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.registration, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all its descendants. IDs are checked in a fixed order,
   * so when several are missing only the first is reported: if both pancard and txtState are
   * absent, the message names pancard.
   */
  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.aadharno;
      // The return type of findViewById is inferred from the variable, so a view with this ID that
      // is not an EditText throws ClassCastException instead of yielding null.
      EditText aadharno = rootView.findViewById(id);
      if (aadharno == null) {
        break missingId;
      }

      id = R.id.bdate;
      TextView bdate = rootView.findViewById(id);
      if (bdate == null) {
        break missingId;
      }

      // Resource IDs keep the layout's spelling (btn_panverify) while fields use camel case
      // (btnPanverify); renaming an ID in the layout means changing the constant used here.
      id = R.id.btn_panverify;
      Button btnPanverify = rootView.findViewById(id);
      if (btnPanverify == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.edt_age;
      EditText edtAge = rootView.findViewById(id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edt_gstno;
      EditText edtGstno = rootView.findViewById(id);
      if (edtGstno == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.etadress;
      EditText etadress = rootView.findViewById(id);
      if (etadress == null) {
        break missingId;
      }

      id = R.id.etcity;
      EditText etcity = rootView.findViewById(id);
      if (etcity == null) {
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

      id = R.id.mname;
      EditText mname = rootView.findViewById(id);
      if (mname == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_prepaid_plans;
      RelativeLayout mobilePrepaidPlans = rootView.findViewById(id);
      if (mobilePrepaidPlans == null) {
        break missingId;
      }

      id = R.id.pancard;
      EditText pancard = rootView.findViewById(id);
      if (pancard == null) {
        break missingId;
      }

      id = R.id.pincode;
      EditText pincode = rootView.findViewById(id);
      if (pincode == null) {
        break missingId;
      }

      id = R.id.sDiscount;
      Spinner sDiscount = rootView.findViewById(id);
      if (sDiscount == null) {
        break missingId;
      }

      id = R.id.sGroup;
      Spinner sGroup = rootView.findViewById(id);
      if (sGroup == null) {
        break missingId;
      }

      id = R.id.sScheme;
      Spinner sScheme = rootView.findViewById(id);
      if (sScheme == null) {
        break missingId;
      }

      id = R.id.sState;
      Spinner sState = rootView.findViewById(id);
      if (sState == null) {
        break missingId;
      }

      id = R.id.txtScheme;
      TextView txtScheme = rootView.findViewById(id);
      if (txtScheme == null) {
        break missingId;
      }

      id = R.id.txtState;
      TextView txtState = rootView.findViewById(id);
      if (txtState == null) {
        break missingId;
      }

      // This cast needs the bound root itself to be a RelativeLayout; any other root type throws
      // ClassCastException even after every lookup has succeeded.
      return new RegistrationBinding((RelativeLayout) rootView, aadharno, bdate, btnPanverify,
          btnRegister, container1, edtAge, edtGstno, email, etadress, etcity, firm, fname, lname,
          mname, mobile, mobilePrepaidPlans, pancard, pincode, sDiscount, sGroup, sScheme, sState,
          txtScheme, txtState);
    }
    // Turns the numeric ID into its resource name, for example "com.pelrovia:id/pancard", so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking a required view fails here and not later at the
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
