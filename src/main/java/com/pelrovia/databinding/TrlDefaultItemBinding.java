/*
 * Binds the trl_default_item layout, with a RelativeLayout root, to three text views. Both inflate
 * overloads pass the inflated root to bind, which finds o_date, trl_amount and trl_firm in that
 * order and throws on the first one absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TrlDefaultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView oDate;

  @NonNull
  public final TextView trlAmount;

  @NonNull
  public final TextView trlFirm;

  private TrlDefaultItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView oDate,
      @NonNull TextView trlAmount, @NonNull TextView trlFirm) {
    this.rootView = rootView;
    this.oDate = oDate;
    this.trlAmount = trlAmount;
    this.trlFirm = trlFirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrlDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrlDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.trl_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrlDefaultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If o_date is missing the block breaks at once, so a missing trl_amount or trl_firm is only
    // reported after o_date exists.
    missingId: {
      id = R.id.o_date;
      TextView oDate = rootView.findViewById(id);
      if (oDate == null) {
        break missingId;
      }

      id = R.id.trl_amount;
      TextView trlAmount = rootView.findViewById(id);
      if (trlAmount == null) {
        break missingId;
      }

      id = R.id.trl_firm;
      TextView trlFirm = rootView.findViewById(id);
      if (trlFirm == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new TrlDefaultItemBinding((RelativeLayout) rootView, oDate, trlAmount, trlFirm);
    }
    // Only reached by a break; getResourceName turns the failed id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
