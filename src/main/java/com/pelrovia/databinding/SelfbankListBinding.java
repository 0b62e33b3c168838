/*
 * Gives typed access to the views of one inflated selfbank_list layout, whose root is a CardView
 * holding eight TextViews. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id in a fixed order. It either returns a binding with every
 * reference filled or throws an exception naming the first id it could not find. Once built, a
 * binding keeps pointing at the same views for its whole life.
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

/**
 * The constructor is private, so instances come only from bind, and every field is already
 * non-null by the time a caller sees it.
 */
public final class SelfbankListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView txtAccNo;

  @NonNull
  public final TextView txtAccType;

  @NonNull
  public final TextView txtAccountHolderName;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtBranchName;

  @NonNull
  public final TextView txtIFSCCode;

  @NonNull
  public final TextView txtIsDefault;

  /**
   * Stores the references as given, with no checks of its own; bind is the only caller and has
   * already rejected nulls.
   */
  private SelfbankListBinding(@NonNull CardView rootView, @NonNull TextView buttonEdit,
      @NonNull CardView cardView, @NonNull TextView txtAccNo, @NonNull TextView txtAccType,
      @NonNull TextView txtAccountHolderName, @NonNull TextView txtBankName,
      @NonNull TextView txtBranchName, @NonNull TextView txtIFSCCode,
      @NonNull TextView txtIsDefault) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.cardView = cardView;
    this.txtAccNo = txtAccNo;
    this.txtAccType = txtAccType;
    this.txtAccountHolderName = txtAccountHolderName;
    this.txtBankName = txtBankName;
    this.txtBranchName = txtBranchName;
    this.txtIFSCCode = txtIFSCCode;
    this.txtIsDefault = txtIsDefault;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfbankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root gets no layout params from a container;
    // call the three-argument form when the view will live inside a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfbankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent, and bind receives the right view. Attaching is then done by hand, which
    // means attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.selfbank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfbankListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      id = R.id.button_edit;
      TextView buttonEdit = rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      // The root is reused as cardView, so cardView and getRoot() return the same object. The cast
      // throws ClassCastException if the view passed to bind is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.txtAccNo;
      TextView txtAccNo = rootView.findViewById(id);
      if (txtAccNo == null) {
        break missingId;
      }

      id = R.id.txtAccType;
      TextView txtAccType = rootView.findViewById(id);
      if (txtAccType == null) {
        break missingId;
      }

      id = R.id.txtAccountHolderName;
      TextView txtAccountHolderName = rootView.findViewById(id);
      if (txtAccountHolderName == null) {
        break missingId;
      }

      id = R.id.txtBankName;
      TextView txtBankName = rootView.findViewById(id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txtBranchName;
      TextView txtBranchName = rootView.findViewById(id);
      if (txtBranchName == null) {
        break missingId;
      }

      id = R.id.txtIFSCCode;
      TextView txtIFSCCode = rootView.findViewById(id);
      if (txtIFSCCode == null) {
        break missingId;
      }

      id = R.id.txtIsDefault;
      TextView txtIsDefault = rootView.findViewById(id);
      if (txtIsDefault == null) {
        break missingId;
      }

      return new SelfbankListBinding((CardView) rootView, buttonEdit, cardView, txtAccNo, txtAccType,
          txtAccountHolderName, txtBankName, txtBranchName, txtIFSCCode, txtIsDefault);
    }
    // id still holds the value set just before the lookup that failed. For example, a missing
    // txtAccType gives a message naming that entry, while the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
