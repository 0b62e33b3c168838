/*
 * Binds the custom_spinner layout: its RelativeLayout root plus a LinearLayout and two TextViews
 * looked up by id. inflate creates the tree and delegates to bind. bind returns a filled instance
 * only when all three children exist, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CustomSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtMinAmount;

  private CustomSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView txtBankName, @NonNull TextView txtMinAmount) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.txtBankName = txtBankName;
    this.txtMinAmount = txtMinAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the inflated root, not the parent, hence false here and a separate addView when
    // attaching. That addView requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // Order decides the report: with txtBankName and txtMinAmount both absent, id still holds
    // txtBankName's id when the block breaks.
    missingId: {
      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.txtBankName;
      TextView txtBankName = rootView.findViewById(id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txtMinAmount;
      TextView txtMinAmount = rootView.findViewById(id);
      if (txtMinAmount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new CustomSpinnerBinding((RelativeLayout) rootView, llTitle, txtBankName,
          txtMinAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
