/*
 * Binds the views of the activity_recharge_report layout: a ScrollView, an AutoCompleteTextView, a
 * submit button, two TextViews and a status Spinner, plus relvMain. The inflate overloads produce
 * the tree and call bind, which resolves six IDs in declaration order and throws with the name of
 * the first one missing. relvMain is not looked up but taken from the root itself, so relvMain and
 * getRoot return the same LinearLayout. The root must be a LinearLayout for either cast to
 * succeed.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityRechargeReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView Scroll;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView2;

  @NonNull
  public final Button btnLedgerSubmit;

  /**
   * relvMain shares its instance with rootView, so code can reach the root layout through either
   * field.
   */
  @NonNull
  public final LinearLayout relvMain;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  @NonNull
  public final Spinner trStatus;

  /**
   * The constructor is private; only bind calls it, after every lookup has returned a non-null
   * view.
   */
  private ActivityRechargeReportBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView Scroll, @NonNull AutoCompleteTextView autoCompleteTextView2,
      @NonNull Button btnLedgerSubmit, @NonNull LinearLayout relvMain,
      @NonNull TextView setTrnFromdate, @NonNull TextView setTrnTodate, @NonNull Spinner trStatus) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.autoCompleteTextView2 = autoCompleteTextView2;
    this.btnLedgerSubmit = btnLedgerSubmit;
    this.relvMain = relvMain;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
    this.trStatus = trStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup. If Scroll is missing, id still holds R.id.Scroll at the break,
      // and the message names it even when later views are missing too.
      id = R.id.Scroll;
      ScrollView Scroll = rootView.findViewById(id);
      if (Scroll == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextView2;
      AutoCompleteTextView autoCompleteTextView2 = rootView.findViewById(id);
      if (autoCompleteTextView2 == null) {
        break missingId;
      }

      id = R.id.btn_ledgerSubmit;
      Button btnLedgerSubmit = rootView.findViewById(id);
      if (btnLedgerSubmit == null) {
        break missingId;
      }

      // The root layout itself is "relvMain"
      LinearLayout relvMain = (LinearLayout) rootView;

      id = R.id.setTrnFromdate;
      TextView setTrnFromdate = rootView.findViewById(id);
      if (setTrnFromdate == null) {
        break missingId;
      }

      id = R.id.setTrnTodate;
      TextView setTrnTodate = rootView.findViewById(id);
      if (setTrnTodate == null) {
        break missingId;
      }

      id = R.id.trStatus;
      Spinner trStatus = rootView.findViewById(id);
      if (trStatus == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and once above for relvMain, and both casts
      // give the same object.
      return new ActivityRechargeReportBinding((LinearLayout) rootView, Scroll,
          autoCompleteTextView2, btnLedgerSubmit, relvMain, setTrnFromdate, setTrnTodate, trStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
