/*
 * Holds typed references to the views of the profile_fregment layout, so callers can reach them
 * without looking each one up again. Both inflate overloads build R.layout.profile_fregment and
 * pass its root to bind. bind looks up 42 child views by id in a fixed order and hands them, with
 * the root, to the private constructor. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException that names the resource, so a binding object only exists when
 * every view was found. The root must be a ScrollView, because bind casts it to one.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

/**
 * Every public field is final and set once in the constructor. A binding therefore keeps the same
 * view objects for its whole life, and a fresh view tree needs a fresh bind call.
 */
public final class ProfileFregmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView PANCard;

  /**
   * Found by R.id.adhar_details. Each field name drops the underscores of its id and capitalizes
   * the letter that follows, so card_view becomes cardView and tvcompalint_entry becomes
   * tvcompalintEntry.
   */
  @NonNull
  public final TextView adharDetails;

  @NonNull
  public final TextView bankdetails;

  @NonNull
  public final ImageView bankimg;

  /**
   * Found by R.id.card_view. It is a different view from cardviewt, cardviewt1 and cardviewtwo,
   * which have ids without underscores.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewTwo;

  /**
   * Found by R.id.cardreceivelist. Like cardreceivelistone and cardreceivelisttwo, it is typed as
   * a TableLayout, so a view with this id of any other class fails the assignment in bind.
   */
  @NonNull
  public final TableLayout cardreceivelist;

  @NonNull
  public final TableLayout cardreceivelistone;

  @NonNull
  public final TableLayout cardreceivelisttwo;

  @NonNull
  public final CardView cardviewt;

  @NonNull
  public final CardView cardviewt1;

  @NonNull
  public final CardView cardviewtwo;

  @NonNull
  public final ImageView complaintEntryimg;

  @NonNull
  public final ImageView complaintStatusimg;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView editKyc;

  @NonNull
  public final ImageView editPrdt;

  @NonNull
  public final ImageView editShopdt;

  @NonNull
  public final TextView footerLogin;

  @NonNull
  public final TextView logout;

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

  @NonNull
  public final ImageView settingimg;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView shopdetails;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textone;

  @NonNull
  public final TextView texttwo;

  @NonNull
  public final TextView tvcompalintEntry;

  @NonNull
  public final TextView tvcomplaintStatus;

  /**
   * Only bind calls this constructor. The order of its arguments must match the order bind passes
   * them in, because most of them share a type and a swap would still compile.
   */
  private ProfileFregmentBinding(@NonNull ScrollView rootView, @NonNull TextView PANCard,
      @NonNull TextView adharDetails, @NonNull TextView bankdetails, @NonNull ImageView bankimg,
      @NonNull CardView cardView, @NonNull CardView cardViewTwo,
      @NonNull TableLayout cardreceivelist, @NonNull TableLayout cardreceivelistone,
      @NonNull TableLayout cardreceivelisttwo, @NonNull CardView cardviewt,
      @NonNull CardView cardviewt1, @NonNull CardView cardviewtwo,
      @NonNull ImageView complaintEntryimg, @NonNull ImageView complaintStatusimg,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2, @NonNull ImageView editKyc,
      @NonNull ImageView editPrdt, @NonNull ImageView editShopdt, @NonNull TextView footerLogin,
      @NonNull TextView logout, @NonNull TextView proAddress, @NonNull TextView proBal,
      @NonNull TextView proBdate, @NonNull TextView proCity, @NonNull TextView proCommision,
      @NonNull TextView proDpattern, @NonNull TextView proEmail, @NonNull TextView proFirm,
      @NonNull TextView proMcode, @NonNull TextView proMid, @NonNull TextView proMobile,
      @NonNull TextView proName, @NonNull TextView proParent, @NonNull ImageView settingimg,
      @NonNull TextView settings, @NonNull TextView shopdetails, @NonNull TextView text,
      @NonNull TextView textone, @NonNull TextView texttwo, @NonNull TextView tvcompalintEntry,
      @NonNull TextView tvcomplaintStatus) {
    // Stores each reference without checking it. The non-null annotations hold only because bind
    // has already rejected every null lookup.
    this.rootView = rootView;
    this.PANCard = PANCard;
    this.adharDetails = adharDetails;
    this.bankdetails = bankdetails;
    this.bankimg = bankimg;
    this.cardView = cardView;
    this.cardViewTwo = cardViewTwo;
    this.cardreceivelist = cardreceivelist;
    this.cardreceivelistone = cardreceivelistone;
    this.cardreceivelisttwo = cardreceivelisttwo;
    this.cardviewt = cardviewt;
    this.cardviewt1 = cardviewt1;
    this.cardviewtwo = cardviewtwo;
    this.complaintEntryimg = complaintEntryimg;
    this.complaintStatusimg = complaintStatusimg;
    this.container1 = container1;
    this.container2 = container2;
    this.editKyc = editKyc;
    this.editPrdt = editPrdt;
    this.editShopdt = editShopdt;
    this.footerLogin = footerLogin;
    this.logout = logout;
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
    this.settingimg = settingimg;
    this.settings = settings;
    this.shopdetails = shopdetails;
    this.text = text;
    this.textone = textone;
    this.texttwo = texttwo;
    this.tvcompalintEntry = tvcompalintEntry;
    this.tvcomplaintStatus = tvcomplaintStatus;
  }

  /**
   * Returns the same ScrollView on every call. This is the view a caller attaches to the window or
   * to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. The layout is built on its own, and nothing is added to any
   * container.
   */
  @NonNull
  public static ProfileFregmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFregmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater returns the parent
    // instead of the layout root, and bind would then search the wrong view. Passing parent still
    // lets the root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.profile_fregment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned fields refer to the views that are now in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root built from profile_fregment by any means, not only by inflate. findViewById
   * searches the root and all of its descendants.
   */
  @NonNull
  public static ProfileFregmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup. On a break it then still holds the id that failed, and the
      // code after the block reports that id.
      id = R.id.PANCard;
      // findViewById infers the TextView type from the assignment. A view with this id but another
      // class raises ClassCastException here, not the missing-view error.
      TextView PANCard = rootView.findViewById(id);
      if (PANCard == null) {
        break missingId;
      }

      id = R.id.adhar_details;
      TextView adharDetails = rootView.findViewById(id);
      if (adharDetails == null) {
        break missingId;
      }

      id = R.id.bankdetails;
      TextView bankdetails = rootView.findViewById(id);
      if (bankdetails == null) {
        break missingId;
      }

      id = R.id.bankimg;
      ImageView bankimg = rootView.findViewById(id);
      if (bankimg == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_two;
      CardView cardViewTwo = rootView.findViewById(id);
      if (cardViewTwo == null) {
        break missingId;
      }

      id = R.id.cardreceivelist;
      TableLayout cardreceivelist = rootView.findViewById(id);
      if (cardreceivelist == null) {
        break missingId;
      }

      id = R.id.cardreceivelistone;
      TableLayout cardreceivelistone = rootView.findViewById(id);
      if (cardreceivelistone == null) {
        break missingId;
      }

      id = R.id.cardreceivelisttwo;
      TableLayout cardreceivelisttwo = rootView.findViewById(id);
      if (cardreceivelisttwo == null) {
        break missingId;
      }

      id = R.id.cardviewt;
      CardView cardviewt = rootView.findViewById(id);
      if (cardviewt == null) {
        break missingId;
      }

      id = R.id.cardviewt1;
      CardView cardviewt1 = rootView.findViewById(id);
      if (cardviewt1 == null) {
        break missingId;
      }

      id = R.id.cardviewtwo;
      CardView cardviewtwo = rootView.findViewById(id);
      if (cardviewtwo == null) {
        break missingId;
      }

      id = R.id.complaint_entryimg;
      ImageView complaintEntryimg = rootView.findViewById(id);
      if (complaintEntryimg == null) {
        break missingId;
      }

      id = R.id.complaint_statusimg;
      ImageView complaintStatusimg = rootView.findViewById(id);
      if (complaintStatusimg == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.edit_kyc;
      ImageView editKyc = rootView.findViewById(id);
      if (editKyc == null) {
        break missingId;
      }

      id = R.id.edit_prdt;
      ImageView editPrdt = rootView.findViewById(id);
      if (editPrdt == null) {
        break missingId;
      }

      id = R.id.edit_shopdt;
      ImageView editShopdt = rootView.findViewById(id);
      if (editShopdt == null) {
        break missingId;
      }

      id = R.id.footer_login;
      TextView footerLogin = rootView.findViewById(id);
      if (footerLogin == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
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

      id = R.id.settingimg;
      ImageView settingimg = rootView.findViewById(id);
      if (settingimg == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.shopdetails;
      TextView shopdetails = rootView.findViewById(id);
      if (shopdetails == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textone;
      TextView textone = rootView.findViewById(id);
      if (textone == null) {
        break missingId;
      }

      id = R.id.texttwo;
      TextView texttwo = rootView.findViewById(id);
      if (texttwo == null) {
        break missingId;
      }

      id = R.id.tvcompalint_entry;
      TextView tvcompalintEntry = rootView.findViewById(id);
      if (tvcompalintEntry == null) {
        break missingId;
      }

      id = R.id.tvcomplaint_status;
      TextView tvcomplaintStatus = rootView.findViewById(id);
      if (tvcomplaintStatus == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded. The cast to ScrollView throws
      // ClassCastException if the layout root has another type.
      return new ProfileFregmentBinding((ScrollView) rootView, PANCard, adharDetails, bankdetails,
          bankimg, cardView, cardViewTwo, cardreceivelist, cardreceivelistone, cardreceivelisttwo,
          cardviewt, cardviewt1, cardviewtwo, complaintEntryimg, complaintStatusimg, container1,
          container2, editKyc, editPrdt, editShopdt, footerLogin, logout, proAddress, proBal,
          proBdate, proCity, proCommision, proDpattern, proEmail, proFirm, proMcode, proMid,
          proMobile, proName, proParent, settingimg, settings, shopdetails, text, textone, texttwo,
          tvcompalintEntry, tvcomplaintStatus);
    }
    // getResourceName gives the full name in the form package:type/entry. If pro_bal were the
    // first missing view, the text would end with id/pro_bal.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Callers catching a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
