/*
 * Binds the forgotpwd layout to typed references. inflate builds the view tree and hands its root
 * to bind, which finds one button and three text fields by id and stops with an exception if any
 * is absent. The finished object keeps the root and the four views in final fields, so it serves
 * one inflated tree and never looks anything up again.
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

import com.pelrovia.R;

public final class ForgotpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForgot;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText mobileno;

  @NonNull
  public final EditText smspin;

  private ForgotpwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnForgot,
      @NonNull EditText email, @NonNull EditText mobileno, @NonNull EditText smspin) {
    this.rootView = rootView;
    this.btnForgot = btnForgot;
    this.email = email;
    this.mobileno = mobileno;
    this.smspin = smspin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view, so attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.forgotpwd, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotpwdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so only the first
    // missing view is reported; if email and smspin were both absent, the message would name email
    // and the last two lookups would not run.
    missingId: {
      id = R.id.btn_forgot;
      Button btnForgot = rootView.findViewById(id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobileno;
      EditText mobileno = rootView.findViewById(id);
      if (mobileno == null) {
        break missingId;
      }

      id = R.id.smspin;
      EditText smspin = rootView.findViewById(id);
      if (smspin == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ForgotpwdBinding((LinearLayout) rootView, btnForgot, email, mobileno, smspin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
