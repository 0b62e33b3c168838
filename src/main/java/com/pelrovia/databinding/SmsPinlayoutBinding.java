/*
 * Gives typed access to the sms_pinlayout layout: a RelativeLayout root with two Buttons, an
 * EditText and a TextInputLayout. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the four ids in turn and either returns the binding or throws an exception
 * naming the first missing one.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

public final class SmsPinlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnsubmit;

  /**
   * pPin and pin are looked up separately from the root. bind does not check whether the EditText
   * sits inside the TextInputLayout.
   */
  @NonNull
  public final EditText pPin;

  @NonNull
  public final TextInputLayout pin;

  private SmsPinlayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnsubmit, @NonNull EditText pPin, @NonNull TextInputLayout pin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnsubmit = btnsubmit;
    this.pPin = pPin;
    this.pin = pin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsPinlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsPinlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the RelativeLayout root comes back for bind to cast.
    // Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sms_pinlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsPinlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnsubmit;
      Button btnsubmit = rootView.findViewById(id);
      if (btnsubmit == null) {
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

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new SmsPinlayoutBinding((RelativeLayout) rootView, btnCancel, btnsubmit, pPin, pin);
    }
    // id still holds the id of the lookup that failed. For example, a missing btnsubmit yields a
    // message naming btnsubmit, and btnCancel, though found, is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
