/*
 * Binds the emipayment layout, a LinearLayout root with a Spinner and a TextView, to typed fields.
 * inflate loads the layout and passes it to bind, which finds both children by id and throws
 * naming the first one absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class EmipaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner emiBanksSpinner;

  @NonNull
  public final TextView txtBankMinimum;

  private EmipaymentBinding(@NonNull LinearLayout rootView, @NonNull Spinner emiBanksSpinner,
      @NonNull TextView txtBankMinimum) {
    this.rootView = rootView;
    this.emiBanksSpinner = emiBanksSpinner;
    this.txtBankMinimum = txtBankMinimum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmipaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmipaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind casts; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.emipayment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmipaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If emi_banks_spinner is missing the block exits at once, so txtBankMinimum is never looked
    // up and the message names emi_banks_spinner.
    missingId: {
      id = R.id.emi_banks_spinner;
      Spinner emiBanksSpinner = rootView.findViewById(id);
      if (emiBanksSpinner == null) {
        break missingId;
      }

      id = R.id.txtBankMinimum;
      TextView txtBankMinimum = rootView.findViewById(id);
      if (txtBankMinimum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EmipaymentBinding((LinearLayout) rootView, emiBanksSpinner, txtBankMinimum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
