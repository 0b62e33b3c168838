/*
 * Binds the twenty child views of the login layout to typed, non-null fields so callers can reach
 * them without repeated lookups. Both inflate overloads inflate R.layout.login and pass the new
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. Only when all twenty are found does bind call the private constructor, so every public
 * field of a returned instance is a live view in the same tree as getRoot(). A missing id ends in
 * a NullPointerException naming that id, and a root that is not a RelativeLayout ends in a
 * ClassCastException.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.norvalia.bannerslider.Slider;
import com.pelrovia.R;

public final class LoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it as the narrower
   * RelativeLayout type instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind has already checked it
   * against null, so callers need no null checks.
   */
  @NonNull
  public final ScrollView Scroll;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final Button btnSms;

  @NonNull
  public final AppCompatCheckBox chkRem;

  @NonNull
  public final TextView enquiry;

  @NonNull
  public final TextView footerLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout layoutPp;

  @NonNull
  public final LinearLayout layoutRefund;

  @NonNull
  public final LinearLayout layoutTc;

  @NonNull
  public final WebView mwebview;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtPp;

  @NonNull
  public final TextView txtRefund;

  @NonNull
  public final TextView txtTc;

  @NonNull
  public final EditText username;

  @NonNull
  public final Slider vpslider;

  /**
   * Private, so instances come only from bind after every argument has been found; the parameter
   * order follows the lookup order in bind.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView Scroll,
      @NonNull LinearLayout btn, @NonNull Button btnSms, @NonNull AppCompatCheckBox chkRem,
      @NonNull TextView enquiry, @NonNull TextView footerLogin, @NonNull TextView forgotPassword,
      @NonNull ImageView itemImage, @NonNull LinearLayout layoutContact,
      @NonNull LinearLayout layoutPp, @NonNull LinearLayout layoutRefund,
      @NonNull LinearLayout layoutTc, @NonNull WebView mwebview, @NonNull EditText password,
      @NonNull TextView txtContact, @NonNull TextView txtPp, @NonNull TextView txtRefund,
      @NonNull TextView txtTc, @NonNull EditText username, @NonNull Slider vpslider) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.btn = btn;
    this.btnSms = btnSms;
    this.chkRem = chkRem;
    this.enquiry = enquiry;
    this.footerLogin = footerLogin;
    this.forgotPassword = forgotPassword;
    this.itemImage = itemImage;
    this.layoutContact = layoutContact;
    this.layoutPp = layoutPp;
    this.layoutRefund = layoutRefund;
    this.layoutTc = layoutTc;
    this.mwebview = mwebview;
    this.password = password;
    this.txtContact = txtContact;
    this.txtPp = txtPp;
    this.txtRefund = txtRefund;
    this.txtTc = txtTc;
    this.username = username;
    this.vpslider = vpslider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not added
    // anywhere until the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true LayoutInflater
    // would return the parent rather than the inflated root, and bind would then search the wrong
    // view; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.login, parent, false);
    // parent is dereferenced on the next line, so a caller passing attachToParent true must also
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break; id
    // always holds the most recent id looked up, so the exception names the view that was absent.
    missingId: {
      id = R.id.Scroll;
      // findViewById checks rootView itself and then its descendants; the generic result is cast
      // to the declared type, so a view with this id but an incompatible class throws
      // ClassCastException instead of giving null.
      ScrollView Scroll = rootView.findViewById(id);
      if (Scroll == null) {
        break missingId;
      }

      id = R.id.btn;
      LinearLayout btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      // Example: if btn_sms is absent, Scroll and btn have already been found, id now equals
      // R.id.btn_sms, and the break skips all seventeen later lookups, so the message names
      // btn_sms.
      Button btnSms = rootView.findViewById(id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.chkRem;
      AppCompatCheckBox chkRem = rootView.findViewById(id);
      if (chkRem == null) {
        break missingId;
      }

      id = R.id.enquiry;
      TextView enquiry = rootView.findViewById(id);
      if (enquiry == null) {
        break missingId;
      }

      id = R.id.footer_login;
      TextView footerLogin = rootView.findViewById(id);
      if (footerLogin == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      LinearLayout layoutContact = rootView.findViewById(id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_pp;
      LinearLayout layoutPp = rootView.findViewById(id);
      if (layoutPp == null) {
        break missingId;
      }

      id = R.id.layout_refund;
      LinearLayout layoutRefund = rootView.findViewById(id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.layout_tc;
      LinearLayout layoutTc = rootView.findViewById(id);
      if (layoutTc == null) {
        break missingId;
      }

      id = R.id.mwebview;
      WebView mwebview = rootView.findViewById(id);
      if (mwebview == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.txt_contact;
      TextView txtContact = rootView.findViewById(id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_pp;
      TextView txtPp = rootView.findViewById(id);
      if (txtPp == null) {
        break missingId;
      }

      id = R.id.txt_refund;
      TextView txtRefund = rootView.findViewById(id);
      if (txtRefund == null) {
        break missingId;
      }

      id = R.id.txt_tc;
      TextView txtTc = rootView.findViewById(id);
      if (txtTc == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vpslider;
      // Slider comes from an external library; only its id and class are checked here, as for the
      // platform widgets.
      Slider vpslider = rootView.findViewById(id);
      if (vpslider == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the root of the bound
      // tree itself to be a RelativeLayout.
      return new LoginBinding((RelativeLayout) rootView, Scroll, btn, btnSms, chkRem, enquiry,
          footerLogin, forgotPassword, itemImage, layoutContact, layoutPp, layoutRefund, layoutTc,
          mwebview, password, txtContact, txtPp, txtRefund, txtTc, username, vpslider);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
