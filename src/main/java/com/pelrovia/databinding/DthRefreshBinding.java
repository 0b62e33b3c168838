/*
 * Binds the dth_refresh layout, a RelativeLayout root containing a submit button, a customer id
 * field, a note and an operator image and name. Callers use inflate to create the tree, or bind to
 * wrap a tree that already exists. bind checks all seven views by id and either returns the holder
 * or throws with the name of the first missing id. The fields are fixed at construction and the
 * class adds no other state.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class DthRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView oprImage;

  @NonNull
  public final TextView oprName;

  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final EditText txtcustomerid;

  /**
   * Private, so only bind, which has null-checked all seven views, can create an instance.
   */
  private DthRefreshBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout container1, @NonNull TextView note, @NonNull ImageView oprImage,
      @NonNull TextView oprName, @NonNull ScrollView rootLayout, @NonNull EditText txtcustomerid) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.container1 = container1;
    this.note = note;
    this.oprImage = oprImage;
    this.oprName = oprName;
    this.rootLayout = rootLayout;
    this.txtcustomerid = txtcustomerid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DthRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DthRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the result is this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dth_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DthRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If a lookup returns null, the code jumps past the return to the exception below, with id
    // naming that view.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.oprImage;
      ImageView oprImage = rootView.findViewById(id);
      if (oprImage == null) {
        break missingId;
      }

      id = R.id.oprName;
      TextView oprName = rootView.findViewById(id);
      if (oprName == null) {
        break missingId;
      }

      // rootLayout is a ScrollView found beneath the root, separate from the RelativeLayout that
      // getRoot returns.
      id = R.id.rootLayout;
      ScrollView rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.txtcustomerid;
      EditText txtcustomerid = rootView.findViewById(id);
      if (txtcustomerid == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a RelativeLayout; any other type
      // throws ClassCastException.
      return new DthRefreshBinding((RelativeLayout) rootView, btnSubmit, container1, note, oprImage,
          oprName, rootLayout, txtcustomerid);
    }
    // Turns the numeric id into its resource name so the error identifies the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
