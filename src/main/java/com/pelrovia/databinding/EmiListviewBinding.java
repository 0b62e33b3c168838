/*
 * Wraps the emi_listview layout, a LinearLayout root holding a ListView, a nested LinearLayout and
 * four TextViews, in typed references. The inflate overloads inflate the layout and delegate to
 * bind, which resolves each child by id and either returns the binding or throws naming the first
 * id not found. The binding only stores these references and sets no content on them.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class EmiListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView emiListplans;

  @NonNull
  public final TextView emiTenure;

  @NonNull
  public final LinearLayout emititle;

  @NonNull
  public final TextView emptyemi;

  @NonNull
  public final TextView installments;

  @NonNull
  public final TextView intrest;

  private EmiListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView emiListplans,
      @NonNull TextView emiTenure, @NonNull LinearLayout emititle, @NonNull TextView emptyemi,
      @NonNull TextView installments, @NonNull TextView intrest) {
    this.rootView = rootView;
    this.emiListplans = emiListplans;
    this.emiTenure = emiTenure;
    this.emititle = emititle;
    this.emptyemi = emptyemi;
    this.installments = installments;
    this.intrest = intrest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmiListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmiListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout root, which bind must cast to
    // LinearLayout; attaching is done afterwards only if requested.
    View root = inflater.inflate(R.layout.emi_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmiListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out with id naming that view, so e.g.
    // an absent emptyemi is reported even if installments and intrest are also absent.
    missingId: {
      id = R.id.emi_listplans;
      // A view found under this id that is not a ListView makes the generic findViewById throw
      // ClassCastException on assignment.
      ListView emiListplans = rootView.findViewById(id);
      if (emiListplans == null) {
        break missingId;
      }

      id = R.id.emi_tenure;
      TextView emiTenure = rootView.findViewById(id);
      if (emiTenure == null) {
        break missingId;
      }

      id = R.id.emititle;
      LinearLayout emititle = rootView.findViewById(id);
      if (emititle == null) {
        break missingId;
      }

      id = R.id.emptyemi;
      TextView emptyemi = rootView.findViewById(id);
      if (emptyemi == null) {
        break missingId;
      }

      id = R.id.installments;
      TextView installments = rootView.findViewById(id);
      if (installments == null) {
        break missingId;
      }

      id = R.id.intrest;
      TextView intrest = rootView.findViewById(id);
      if (intrest == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new EmiListviewBinding((LinearLayout) rootView, emiListplans, emiTenure, emititle,
          emptyemi, installments, intrest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
