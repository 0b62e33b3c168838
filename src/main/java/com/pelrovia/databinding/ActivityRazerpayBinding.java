/*
 * Exposes typed references to the submit button, the remarks and customer-mobile fields, and a
 * merchant-details LinearLayout and TextView of the activity_razerpay layout. Scroll is not found
 * by ID. bind casts the root to RelativeLayout and stores that same object both as Scroll and as
 * the private root, so the two fields always refer to one view. The inflate overloads build the
 * tree and call bind, which then checks five IDs in order and throws naming the first one missing.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityRazerpayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is always the same instance that getRoot returns, since bind takes it from the root
   * rather than from a child lookup. Changes made through either reference affect the same view.
   */
  @NonNull
  public final RelativeLayout Scroll;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final LinearLayout llMerchantDetails;

  @NonNull
  public final EditText pCustomermobile;

  @NonNull
  public final TextView ttMerchantDetails;

  private ActivityRazerpayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout Scroll, @NonNull Button btnSubmit, @NonNull EditText etRemarks,
      @NonNull LinearLayout llMerchantDetails, @NonNull EditText pCustomermobile,
      @NonNull TextView ttMerchantDetails) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.btnSubmit = btnSubmit;
    this.etRemarks = etRemarks;
    this.llMerchantDetails = llMerchantDetails;
    this.pCustomermobile = pCustomermobile;
    this.ttMerchantDetails = ttMerchantDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRazerpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRazerpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_razerpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRazerpayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the "Scroll" view
      RelativeLayout Scroll = (RelativeLayout) rootView;

      // id is first assigned here, so a failure at any of the five lookups below reports that
      // lookup's ID. The Scroll cast above cannot reach the throw: a root of the wrong type fails
      // with ClassCastException before any lookup runs.
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.llMerchantDetails;
      LinearLayout llMerchantDetails = rootView.findViewById(id);
      if (llMerchantDetails == null) {
        break missingId;
      }

      id = R.id.pCustomermobile;
      EditText pCustomermobile = rootView.findViewById(id);
      if (pCustomermobile == null) {
        break missingId;
      }

      id = R.id.tt_MerchantDetails;
      TextView ttMerchantDetails = rootView.findViewById(id);
      if (ttMerchantDetails == null) {
        break missingId;
      }

      return new ActivityRazerpayBinding((RelativeLayout) rootView, Scroll, btnSubmit, etRemarks,
          llMerchantDetails, pCustomermobile, ttMerchantDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
