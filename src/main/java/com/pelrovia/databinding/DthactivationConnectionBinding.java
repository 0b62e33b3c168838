/*
 * Collects the twenty views of the dthactivation_connection form under a RelativeLayout root. Six
 * are spinners, seven are edit texts, four are text views, two are linear layouts and one is a
 * submit button. inflate creates the tree from the layout, and bind resolves every view by id in
 * one pass, returning the holder only when all twenty are present. The first absent id stops
 * binding with an exception that carries its resource name. The holder exposes the views as final
 * fields and keeps the root for getRoot.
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

public final class DthactivationConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final Spinner boxType;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText city;

  @NonNull
  public final Spinner connectionType;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView editproFirm;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fname;

  @NonNull
  public final Spinner languange;

  @NonNull
  public final EditText lname;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView oamount;

  @NonNull
  public final TextView odisc;

  @NonNull
  public final TextView offer;

  @NonNull
  public final LinearLayout offerLayout;

  @NonNull
  public final Spinner offerPack;

  @NonNull
  public final Spinner oprList;

  @NonNull
  public final EditText pincode;

  @NonNull
  public final Spinner state;

  /**
   * Receives the twenty views in bind's lookup order; kept private so no instance can exist with
   * an unresolved view.
   */
  private DthactivationConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText address, @NonNull Spinner boxType, @NonNull Button btnSubmit,
      @NonNull EditText city, @NonNull Spinner connectionType, @NonNull LinearLayout container1,
      @NonNull TextView editproFirm, @NonNull EditText email, @NonNull EditText fname,
      @NonNull Spinner languange, @NonNull EditText lname, @NonNull EditText mobile,
      @NonNull TextView oamount, @NonNull TextView odisc, @NonNull TextView offer,
      @NonNull LinearLayout offerLayout, @NonNull Spinner offerPack, @NonNull Spinner oprList,
      @NonNull EditText pincode, @NonNull Spinner state) {
    this.rootView = rootView;
    this.address = address;
    this.boxType = boxType;
    this.btnSubmit = btnSubmit;
    this.city = city;
    this.connectionType = connectionType;
    this.container1 = container1;
    this.editproFirm = editproFirm;
    this.email = email;
    this.fname = fname;
    this.languange = languange;
    this.lname = lname;
    this.mobile = mobile;
    this.oamount = oamount;
    this.odisc = odisc;
    this.offer = offer;
    this.offerLayout = offerLayout;
    this.offerPack = offerPack;
    this.oprList = oprList;
    this.pincode = pincode;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DthactivationConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DthactivationConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the form's own root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.dthactivation_connection, parent, false);
    // Attaching is done by hand only on request, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DthactivationConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step sets id and then looks it up, so on a break id identifies the view that failed;
    // for example, a missing pincode leaves id equal to R.id.pincode and skips the later state
    // lookup.
    missingId: {
      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.boxType;
      Spinner boxType = rootView.findViewById(id);
      if (boxType == null) {
        break missingId;
      }

      // The resource id btn_submit maps to the field btnSubmit; field names do not always match
      // resource ids, as with editpro_firm and offer_layout below.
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

      id = R.id.connectionType;
      Spinner connectionType = rootView.findViewById(id);
      if (connectionType == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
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

      // languange is used exactly as spelled here; the field and the id must keep the same
      // spelling for this lookup to succeed.
      id = R.id.languange;
      Spinner languange = rootView.findViewById(id);
      if (languange == null) {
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

      id = R.id.oamount;
      TextView oamount = rootView.findViewById(id);
      if (oamount == null) {
        break missingId;
      }

      id = R.id.odisc;
      TextView odisc = rootView.findViewById(id);
      if (odisc == null) {
        break missingId;
      }

      id = R.id.offer;
      TextView offer = rootView.findViewById(id);
      if (offer == null) {
        break missingId;
      }

      // offer_layout and offerPack are separate ids, one for a LinearLayout and one for a Spinner,
      // so each needs its own check.
      id = R.id.offer_layout;
      LinearLayout offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offerPack;
      Spinner offerPack = rootView.findViewById(id);
      if (offerPack == null) {
        break missingId;
      }

      id = R.id.oprList;
      Spinner oprList = rootView.findViewById(id);
      if (oprList == null) {
        break missingId;
      }

      id = R.id.pincode;
      EditText pincode = rootView.findViewById(id);
      if (pincode == null) {
        break missingId;
      }

      id = R.id.state;
      Spinner state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; a different root type fails this cast
      // with ClassCastException.
      return new DthactivationConnectionBinding((RelativeLayout) rootView, address, boxType,
          btnSubmit, city, connectionType, container1, editproFirm, email, fname, languange, lname,
          mobile, oamount, odisc, offer, offerLayout, offerPack, oprList, pincode, state);
    }
    // Reached only after a break, so the named id is the first of the twenty that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
