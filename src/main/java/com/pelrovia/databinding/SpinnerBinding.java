/*
 * Binds the spinner layout, a RelativeLayout root with an image and a name label, into final
 * fields. inflate builds the root from R.layout.spinner and passes it to bind. bind looks up
 * imgSpinner and then name, and builds the instance only when both exist.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSpinner;

  @NonNull
  public final TextView name;

  private SpinnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSpinner,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.imgSpinner = imgSpinner;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout root; attachment, when asked
    // for, happens afterward and requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.imgSpinner;
      ImageView imgSpinner = rootView.findViewById(id);
      if (imgSpinner == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root type fails here after both
      // lookups pass.
      return new SpinnerBinding((RelativeLayout) rootView, imgSpinner, name);
    }
    // If name is the missing view, id is R.id.name here, since imgSpinner's lookup already
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
