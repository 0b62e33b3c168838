/*
 * Gives typed access to the signature_capture layout: a LinearLayout root holding two Buttons and
 * a nested LinearLayout. inflate creates the tree and passes it to bind. bind checks the three ids
 * in order and either returns the binding or throws an exception naming the first one it cannot
 * find.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SignatureCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clear;

  /**
   * Found by id through findViewById, which checks the root view itself before its children, so
   * this is the root only if the root carries this id.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Button save;

  private SignatureCaptureBinding(@NonNull LinearLayout rootView, @NonNull Button clear,
      @NonNull LinearLayout linearLayout1, @NonNull Button save) {
    this.rootView = rootView;
    this.clear = clear;
    this.linearLayout1 = linearLayout1;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, so root is the inflated LinearLayout; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.signature_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new SignatureCaptureBinding((LinearLayout) rootView, clear, linearLayout1, save);
    }
    // Reports only the first missing view: if clear and save were both absent, the message names
    // clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
