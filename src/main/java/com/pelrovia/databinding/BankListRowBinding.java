/*
 * Binds the bank_list_row layout, whose root is a CardView, to seven public fields: six TextViews
 * and the CardView itself. inflate builds the tree from the layout and passes its root to bind.
 * bind finds the TextViews by id in a fixed order, takes cardView from the root, and throws a
 * NullPointerException naming the first id not found.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class BankListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView acName;

  @NonNull
  public final TextView acNumber;

  @NonNull
  public final TextView acType;

  @NonNull
  public final TextView bName;

  @NonNull
  public final TextView branch;

  /**
   * Not a child lookup: this is the same object as rootView, so cardView and getRoot return one
   * view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView ifsc;

  private BankListRowBinding(@NonNull CardView rootView, @NonNull TextView acName,
      @NonNull TextView acNumber, @NonNull TextView acType, @NonNull TextView bName,
      @NonNull TextView branch, @NonNull CardView cardView, @NonNull TextView ifsc) {
    this.rootView = rootView;
    this.acName = acName;
    this.acNumber = acNumber;
    this.acType = acType;
    this.bName = bName;
    this.branch = branch;
    this.cardView = cardView;
    this.ifsc = ifsc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; with attachToParent true the root is added through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bank_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ac_name;
      TextView acName = rootView.findViewById(id);
      if (acName == null) {
        break missingId;
      }

      id = R.id.ac_number;
      TextView acNumber = rootView.findViewById(id);
      if (acNumber == null) {
        break missingId;
      }

      id = R.id.ac_type;
      TextView acType = rootView.findViewById(id);
      if (acType == null) {
        break missingId;
      }

      id = R.id.b_name;
      TextView bName = rootView.findViewById(id);
      if (bName == null) {
        break missingId;
      }

      id = R.id.branch;
      TextView branch = rootView.findViewById(id);
      if (branch == null) {
        break missingId;
      }

      // The root cast sits between the branch and ifsc lookups. A root that is not a CardView
      // therefore throws ClassCastException only after the first five lookups succeed, and a
      // missing ifsc is then never reported.
      CardView cardView = (CardView) rootView;

      id = R.id.ifsc;
      TextView ifsc = rootView.findViewById(id);
      if (ifsc == null) {
        break missingId;
      }

      // The root is cast a second time here, yielding the same object already held in cardView.
      return new BankListRowBinding((CardView) rootView, acName, acNumber, acType, bName, branch,
          cardView, ifsc);
    }
    // Example: with ac_type absent, id equals R.id.ac_type at the break and the message names it
    // in the form package:id/ac_type; the root is never cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
