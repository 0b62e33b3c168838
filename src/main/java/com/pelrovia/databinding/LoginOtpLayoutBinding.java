/*
 * Binds the views of the login_otp_layout layout, whose root is itself a LinearLayout. inflate
 * inflates that layout and passes the root to bind. bind looks up four child views by id and
 * returns an instance only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

public final class LoginOtpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  /**
   * Refers to the same object as rootView, so customdialog and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout customdialog;

  @NonNull
  public final EditText otp;

  @NonNull
  public final TextInputLayout otpInputLayout;

  private LoginOtpLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnReject, @NonNull LinearLayout customdialog, @NonNull EditText otp,
      @NonNull TextInputLayout otpInputLayout) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.customdialog = customdialog;
    this.otp = otp;
    this.otpInputLayout = otpInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; attachment is
    // done on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_otp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root plays this role; id is not updated, so
      // a later failure still names the child that is actually missing.
      LinearLayout customdialog = (LinearLayout) rootView;

      id = R.id.otp;
      EditText otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      // TextInputLayout and the otp EditText are checked separately, so the layout must declare
      // both ids even if one sits inside the other.
      id = R.id.otpInputLayout;
      TextInputLayout otpInputLayout = rootView.findViewById(id);
      if (otpInputLayout == null) {
        break missingId;
      }

      return new LoginOtpLayoutBinding((LinearLayout) rootView, btnAccept, btnReject, customdialog,
          otp, otpInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
