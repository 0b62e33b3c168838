/*
 * Binds the cclist_raw layout, a LinearLayout holding one TextView and one ImageView, and exposes
 * both as non-null fields. inflate builds the view tree and passes it to bind, and bind resolves
 * each child by ID and throws if either is missing.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CclistRawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imgbanklogo;

  private CclistRawBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView imgbanklogo) {
    this.rootView = rootView;
    this.desc = desc;
    this.imgbanklogo = imgbanklogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CclistRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CclistRawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the row itself; it is added to parent only below, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cclist_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CclistRawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // desc is looked up before imgbanklogo, so when both are absent the error names desc, the
    // first one checked.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imgbanklogo;
      ImageView imgbanklogo = rootView.findViewById(id);
      if (imgbanklogo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise the cast throws ClassCastException.
      return new CclistRawBinding((LinearLayout) rootView, desc, imgbanklogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
