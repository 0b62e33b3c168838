/*
 * Gives typed access to the smsbalanceactivity layout: a LinearLayout root holding a Button, an
 * EditText and a TextInputLayout. inflate creates the tree and hands it to bind. bind resolves the
 * three ids in order and either returns a full binding or throws an exception naming the first
 * absent id.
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

public final class SmsbalanceactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * pPin and pin reuse the id names found in SmsPinlayoutBinding, but each binding searches only
   * its own root, so the two screens stay separate.
   */
  @NonNull
  public final EditText pPin;

  @NonNull
  public final TextInputLayout pin;

  private SmsbalanceactivityBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText pPin, @NonNull TextInputLayout pin) {
    this.rootView = rootView;
    this.button = button;
    this.pPin = pPin;
    this.pin = pin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsbalanceactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsbalanceactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout itself, which bind casts. The optional
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.smsbalanceactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsbalanceactivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.pPin;
      EditText pPin = rootView.findViewById(id);
      if (pPin == null) {
        break missingId;
      }

      id = R.id.pin;
      TextInputLayout pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new SmsbalanceactivityBinding((LinearLayout) rootView, button, pPin, pin);
    }
    // Only the first missing id is reported, because each lookup sets id just before its search
    // and the block exits on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
