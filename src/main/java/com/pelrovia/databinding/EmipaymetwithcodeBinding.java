/*
 * Exposes the Button and EditText of the emipaymetwithcode layout as typed fields over a
 * LinearLayout root. inflate loads the layout and defers to bind. bind looks up pay, then
 * paymentcode, and builds the binding only if both are found; otherwise it throws with the first
 * missing id's resource name.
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

public final class EmipaymetwithcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pay;

  @NonNull
  public final EditText paymentcode;

  private EmipaymetwithcodeBinding(@NonNull LinearLayout rootView, @NonNull Button pay,
      @NonNull EditText paymentcode) {
    this.rootView = rootView;
    this.pay = pay;
    this.paymentcode = paymentcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmipaymetwithcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmipaymetwithcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emipaymetwithcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmipaymetwithcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pay;
      // A view with id pay that is not a Button fails here with ClassCastException from the
      // generic findViewById.
      Button pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.paymentcode;
      EditText paymentcode = rootView.findViewById(id);
      if (paymentcode == null) {
        break missingId;
      }

      return new EmipaymetwithcodeBinding((LinearLayout) rootView, pay, paymentcode);
    }
    // Reached only through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
