/*
 * Binds the topup_list layout into typed fields: an AutoCompleteTextView, a submit Button, a
 * RecyclerView, from-date and to-date TextViews, a total TextView and a status Spinner. The
 * inflate overloads create the root from R.layout.topup_list and hand it to bind. bind looks up
 * seven children in field order and throws, naming the first absent one. relvMain is not looked
 * up; it is the root itself, so relvMain and getRoot() return the same object.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TopupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView2;

  @NonNull
  public final Button btnLedgerSubmit;

  @NonNull
  public final RecyclerView listTrnReport;

  /**
   * Same object as rootView; bind casts the root rather than searching for an id.
   */
  @NonNull
  public final LinearLayout relvMain;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final Spinner trStatus;

  /**
   * Private, so every instance comes from bind with all eight view fields non-null.
   */
  private TopupListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView2, @NonNull Button btnLedgerSubmit,
      @NonNull RecyclerView listTrnReport, @NonNull LinearLayout relvMain,
      @NonNull TextView setTrnFromdate, @NonNull TextView setTrnTodate,
      @NonNull TextView totalAmount, @NonNull Spinner trStatus) {
    this.rootView = rootView;
    this.autoCompleteTextView2 = autoCompleteTextView2;
    this.btnLedgerSubmit = btnLedgerSubmit;
    this.listTrnReport = listTrnReport;
    this.relvMain = relvMain;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
    this.totalAmount = totalAmount;
    this.trStatus = trStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the attachToParent branch
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.topup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.autoCompleteTextView2;
      AutoCompleteTextView autoCompleteTextView2 = rootView.findViewById(id);
      if (autoCompleteTextView2 == null) {
        break missingId;
      }

      // The id btn_ledgerSubmit binds to the field btnLedgerSubmit, and total_Amount binds to
      // totalAmount further down.
      id = R.id.btn_ledgerSubmit;
      Button btnLedgerSubmit = rootView.findViewById(id);
      if (btnLedgerSubmit == null) {
        break missingId;
      }

      id = R.id.listTrnReport;
      RecyclerView listTrnReport = rootView.findViewById(id);
      if (listTrnReport == null) {
        break missingId;
      }

      // The root is taken as relvMain without a null check or lookup. It is the same view bind was
      // given, so it cannot be missing, but a root that is not a LinearLayout throws
      // ClassCastException here, before the date lookups.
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

      id = R.id.total_Amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.trStatus;
      Spinner trStatus = rootView.findViewById(id);
      if (trStatus == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass; relvMain and the first argument are the same
      // view.
      return new TopupListBinding((LinearLayout) rootView, autoCompleteTextView2, btnLedgerSubmit,
          listTrnReport, relvMain, setTrnFromdate, setTrnTodate, totalAmount, trStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
