/*
 * Binds the myprofile layout: 17 views under a RelativeLayout root, made up of a Button, a
 * TableLayout, a LinearLayout, thirteen TextViews and a RoundedImage. The inflate overloads
 * inflate the layout without attaching it, attach it afterwards when asked, and pass its top view
 * to bind. bind finds each view by id in a fixed order and throws on the first one absent, using
 * that id's resource name. Once all are found, the private constructor stores them, and the object
 * keeps no other state.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;
import com.pelrovia.RoundedImage;

/**
 * Only bind and the inflate overloads create instances, because the constructor is private.
 */
public final class MyprofileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMyprofile;

  @NonNull
  public final TableLayout cardreceivelist;

  /**
   * The same R.id.container1 constant is also looked up in MyledgerReportBinding; each binding
   * searches only its own view tree, so the two do not clash.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView proAddress;

  @NonNull
  public final TextView proBal;

  @NonNull
  public final TextView proBdate;

  @NonNull
  public final TextView proCity;

  @NonNull
  public final TextView proCommision;

  @NonNull
  public final TextView proDpattern;

  @NonNull
  public final TextView proEmail;

  @NonNull
  public final TextView proFirm;

  @NonNull
  public final TextView proMcode;

  @NonNull
  public final TextView proMid;

  @NonNull
  public final TextView proMobile;

  @NonNull
  public final TextView proName;

  @NonNull
  public final TextView proParent;

  /**
   * Typed as RoundedImage, so the view with id profile_pic must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImage profilePic;

  /**
   * Stores each argument as given; bind is the only caller and passes views already checked for
   * null.
   */
  private MyprofileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMyprofile,
      @NonNull TableLayout cardreceivelist, @NonNull LinearLayout container1,
      @NonNull TextView proAddress, @NonNull TextView proBal, @NonNull TextView proBdate,
      @NonNull TextView proCity, @NonNull TextView proCommision, @NonNull TextView proDpattern,
      @NonNull TextView proEmail, @NonNull TextView proFirm, @NonNull TextView proMcode,
      @NonNull TextView proMid, @NonNull TextView proMobile, @NonNull TextView proName,
      @NonNull TextView proParent, @NonNull RoundedImage profilePic) {
    this.rootView = rootView;
    this.btnMyprofile = btnMyprofile;
    this.cardreceivelist = cardreceivelist;
    this.container1 = container1;
    this.proAddress = proAddress;
    this.proBal = proBal;
    this.proBdate = proBdate;
    this.proCity = proCity;
    this.proCommision = proCommision;
    this.proDpattern = proDpattern;
    this.proEmail = proEmail;
    this.proFirm = proFirm;
    this.proMcode = proMcode;
    this.proMid = proMid;
    this.proMobile = proMobile;
    this.proName = proName;
    this.proParent = proParent;
    this.profilePic = profilePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at parent.addView, so a null parent needs
   * false.
   */
  @NonNull
  public static MyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's RelativeLayout root, not parent, so bind
    // receives the view it casts.
    View root = inflater.inflate(R.layout.myprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants depth-first, so bind works on any view
   * whose tree holds these ids, and a duplicated id binds the first match in that walk.
   */
  @NonNull
  public static MyprofileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // Lookups run from btn_myprofile through to profile_pic; if pro_email and profile_pic are
      // both missing, only pro_email is reported.
      id = R.id.btn_myprofile;
      Button btnMyprofile = rootView.findViewById(id);
      if (btnMyprofile == null) {
        break missingId;
      }

      id = R.id.cardreceivelist;
      TableLayout cardreceivelist = rootView.findViewById(id);
      if (cardreceivelist == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.pro_address;
      TextView proAddress = rootView.findViewById(id);
      if (proAddress == null) {
        break missingId;
      }

      id = R.id.pro_bal;
      TextView proBal = rootView.findViewById(id);
      if (proBal == null) {
        break missingId;
      }

      id = R.id.pro_bdate;
      TextView proBdate = rootView.findViewById(id);
      if (proBdate == null) {
        break missingId;
      }

      id = R.id.pro_city;
      TextView proCity = rootView.findViewById(id);
      if (proCity == null) {
        break missingId;
      }

      id = R.id.pro_commision;
      TextView proCommision = rootView.findViewById(id);
      if (proCommision == null) {
        break missingId;
      }

      id = R.id.pro_dpattern;
      TextView proDpattern = rootView.findViewById(id);
      if (proDpattern == null) {
        break missingId;
      }

      id = R.id.pro_email;
      TextView proEmail = rootView.findViewById(id);
      if (proEmail == null) {
        break missingId;
      }

      id = R.id.pro_firm;
      TextView proFirm = rootView.findViewById(id);
      if (proFirm == null) {
        break missingId;
      }

      id = R.id.pro_mcode;
      TextView proMcode = rootView.findViewById(id);
      if (proMcode == null) {
        break missingId;
      }

      id = R.id.pro_mid;
      TextView proMid = rootView.findViewById(id);
      if (proMid == null) {
        break missingId;
      }

      id = R.id.pro_mobile;
      TextView proMobile = rootView.findViewById(id);
      if (proMobile == null) {
        break missingId;
      }

      id = R.id.pro_name;
      TextView proName = rootView.findViewById(id);
      if (proName == null) {
        break missingId;
      }

      id = R.id.pro_parent;
      TextView proParent = rootView.findViewById(id);
      if (proParent == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      // If a view with this id is not a RoundedImage, this assignment throws ClassCastException
      // rather than the missing-view error.
      RoundedImage profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      // The root is cast only after all 17 lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new MyprofileBinding((RelativeLayout) rootView, btnMyprofile, cardreceivelist,
          container1, proAddress, proBal, proBdate, proCity, proCommision, proDpattern, proEmail,
          proFirm, proMcode, proMid, proMobile, proName, proParent, profilePic);
    }
    // id still holds the constant of the lookup that broke out of the block, and getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
