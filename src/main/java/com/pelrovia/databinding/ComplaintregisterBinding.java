/*
 * Keeps typed references to the five views of the complaintregister layout under a RelativeLayout
 * root: button1, the EditTexts compdtls and ePin, the Spinner compspinner and the LinearLayout
 * container1. inflate always ends in bind. bind finds every child, casts the root and builds the
 * instance. If a child is absent, bind throws a NullPointerException with the resource name of the
 * first one not found, so no returned field is null.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ComplaintregisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final EditText compdtls;

  @NonNull
  public final Spinner compspinner;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText ePin;

  private ComplaintregisterBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull EditText compdtls, @NonNull Spinner compspinner, @NonNull LinearLayout container1,
      @NonNull EditText ePin) {
    this.rootView = rootView;
    this.button1 = button1;
    this.compdtls = compdtls;
    this.compspinner = compspinner;
    this.container1 = container1;
    this.ePin = ePin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without LayoutParams from its layout_ attributes until a
    // caller supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root and not the parent. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.complaintregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintregisterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Lookups go button1, compdtls, compspinner, container1, ePin. id keeps the current one, so if
    // compspinner is the first missing view, the error names compspinner.
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.compdtls;
      EditText compdtls = rootView.findViewById(id);
      if (compdtls == null) {
        break missingId;
      }

      id = R.id.compspinner;
      Spinner compspinner = rootView.findViewById(id);
      if (compspinner == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.ePin;
      EditText ePin = rootView.findViewById(id);
      if (ePin == null) {
        break missingId;
      }

      // The root cast happens only after every child is found and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ComplaintregisterBinding((RelativeLayout) rootView, button1, compdtls, compspinner,
          container1, ePin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
