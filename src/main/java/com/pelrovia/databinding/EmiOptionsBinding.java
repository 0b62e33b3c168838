/*
 * Gives typed access to the emi_options layout: a RelativeLayout root with one LinearLayout and
 * three TextViews inside. inflate loads the layout without letting the inflater attach it and
 * passes the root to bind. bind fetches the four children by id, constructs the binding if all
 * exist, and otherwise throws naming the first missing id.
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

public final class EmiOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emiTenureS;

  @NonNull
  public final LinearLayout emilistitem;

  @NonNull
  public final TextView installmentsS;

  @NonNull
  public final TextView intrestS;

  private EmiOptionsBinding(@NonNull RelativeLayout rootView, @NonNull TextView emiTenureS,
      @NonNull LinearLayout emilistitem, @NonNull TextView installmentsS,
      @NonNull TextView intrestS) {
    this.rootView = rootView;
    this.emiTenureS = emiTenureS;
    this.emilistitem = emilistitem;
    this.installmentsS = installmentsS;
    this.intrestS = intrestS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmiOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes get no LayoutParams; supply a parent
    // when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emi_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmiOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a break, id still holds the failing lookup's id; with emilistitem missing, for instance,
    // the message names emilistitem and the last two lookups are skipped.
    missingId: {
      id = R.id.emi_tenure_s;
      TextView emiTenureS = rootView.findViewById(id);
      if (emiTenureS == null) {
        break missingId;
      }

      id = R.id.emilistitem;
      LinearLayout emilistitem = rootView.findViewById(id);
      if (emilistitem == null) {
        break missingId;
      }

      id = R.id.installments_s;
      TextView installmentsS = rootView.findViewById(id);
      if (installmentsS == null) {
        break missingId;
      }

      id = R.id.intrest_s;
      TextView intrestS = rootView.findViewById(id);
      if (intrestS == null) {
        break missingId;
      }

      return new EmiOptionsBinding((RelativeLayout) rootView, emiTenureS, emilistitem,
          installmentsS, intrestS);
    }
    // getResourceName returns the package:id/name form of the id, and the failure surfaces as a
    // NullPointerException instead of a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
