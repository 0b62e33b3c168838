/*
 * Binds fifteen child views of the activity_pgonline_topup layout: an amount field with its
 * TextInputLayout wrapper, two buttons, a review-order container with its RecyclerView, and nine
 * SwitchCompat toggles. Either inflate overload builds the tree and defers to bind, which is also
 * the entry point for an already inflated root. bind resolves each ID in the order the fields are
 * declared, stops at the first absent one and throws with its resource name. The layout must
 * therefore contain all fifteen views, and its root must be a LinearLayout. The fields are final,
 * so a binding describes one view tree for its whole life.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

public final class ActivityPgonlineTopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEt;

  /**
   * The wrapper is looked up separately from amountEt, so the wrapper and the field inside it are
   * two distinct required IDs. Removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextInputLayout amountTil;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button payNowButton;

  @NonNull
  public final RelativeLayout rlReviewOrder;

  @NonNull
  public final RecyclerView rvReviewOrder;

  /**
   * The nine SwitchCompat fields are bound only as views. This class reads no checked state from
   * them.
   */
  @NonNull
  public final SwitchCompat switchAutoApprove;

  @NonNull
  public final SwitchCompat switchAutoSelectOtp;

  @NonNull
  public final SwitchCompat switchDiableCBDialog;

  @NonNull
  public final SwitchCompat switchDiableUiDialog;

  @NonNull
  public final SwitchCompat switchEnableReviewOrder;

  @NonNull
  public final SwitchCompat switchHideCbToolBar;

  @NonNull
  public final SwitchCompat switchShowGooglePay;

  @NonNull
  public final SwitchCompat switchShowPaytm;

  @NonNull
  public final SwitchCompat switchShowPhonePe;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument here
   * only after checking it is non-null.
   */
  private ActivityPgonlineTopupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEt, @NonNull TextInputLayout amountTil, @NonNull Button btnAddItem,
      @NonNull Button payNowButton, @NonNull RelativeLayout rlReviewOrder,
      @NonNull RecyclerView rvReviewOrder, @NonNull SwitchCompat switchAutoApprove,
      @NonNull SwitchCompat switchAutoSelectOtp, @NonNull SwitchCompat switchDiableCBDialog,
      @NonNull SwitchCompat switchDiableUiDialog,
      @NonNull SwitchCompat switchEnableReviewOrder, @NonNull SwitchCompat switchHideCbToolBar,
      @NonNull SwitchCompat switchShowGooglePay, @NonNull SwitchCompat switchShowPaytm,
      @NonNull SwitchCompat switchShowPhonePe) {
    this.rootView = rootView;
    this.amountEt = amountEt;
    this.amountTil = amountTil;
    this.btnAddItem = btnAddItem;
    this.payNowButton = payNowButton;
    this.rlReviewOrder = rlReviewOrder;
    this.rvReviewOrder = rvReviewOrder;
    this.switchAutoApprove = switchAutoApprove;
    this.switchAutoSelectOtp = switchAutoSelectOtp;
    this.switchDiableCBDialog = switchDiableCBDialog;
    this.switchDiableUiDialog = switchDiableUiDialog;
    this.switchEnableReviewOrder = switchEnableReviewOrder;
    this.switchHideCbToolBar = switchHideCbToolBar;
    this.switchShowGooglePay = switchShowGooglePay;
    this.switchShowPaytm = switchShowPaytm;
    this.switchShowPhonePe = switchShowPhonePe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPgonlineTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPgonlineTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pgonline_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPgonlineTopupBinding bind(@NonNull View rootView) {
    // id holds the ID of the most recent lookup. After a break from the block, it identifies the
    // view that was missing, and the message below reports it.
    int id;
    missingId: {
      id = R.id.amount_et;
      EditText amountEt = rootView.findViewById(id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.amount_til;
      TextInputLayout amountTil = rootView.findViewById(id);
      if (amountTil == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      Button btnAddItem = rootView.findViewById(id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.pay_now_button;
      Button payNowButton = rootView.findViewById(id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.rlReviewOrder;
      RelativeLayout rlReviewOrder = rootView.findViewById(id);
      if (rlReviewOrder == null) {
        break missingId;
      }

      id = R.id.rvReviewOrder;
      RecyclerView rvReviewOrder = rootView.findViewById(id);
      if (rvReviewOrder == null) {
        break missingId;
      }

      // The switch lookups follow the same order as the fields. When several IDs are missing, the
      // error names the earliest one in this sequence, for example switchAutoApprove before
      // switchShowPhonePe.
      id = R.id.switchAutoApprove;
      SwitchCompat switchAutoApprove = rootView.findViewById(id);
      if (switchAutoApprove == null) {
        break missingId;
      }

      id = R.id.switchAutoSelectOtp;
      SwitchCompat switchAutoSelectOtp = rootView.findViewById(id);
      if (switchAutoSelectOtp == null) {
        break missingId;
      }

      id = R.id.switchDiableCBDialog;
      SwitchCompat switchDiableCBDialog = rootView.findViewById(id);
      if (switchDiableCBDialog == null) {
        break missingId;
      }

      id = R.id.switchDiableUiDialog;
      SwitchCompat switchDiableUiDialog = rootView.findViewById(id);
      if (switchDiableUiDialog == null) {
        break missingId;
      }

      id = R.id.switchEnableReviewOrder;
      SwitchCompat switchEnableReviewOrder = rootView.findViewById(id);
      if (switchEnableReviewOrder == null) {
        break missingId;
      }

      id = R.id.switchHideCbToolBar;
      SwitchCompat switchHideCbToolBar = rootView.findViewById(id);
      if (switchHideCbToolBar == null) {
        break missingId;
      }

      id = R.id.switchShowGooglePay;
      SwitchCompat switchShowGooglePay = rootView.findViewById(id);
      if (switchShowGooglePay == null) {
        break missingId;
      }

      id = R.id.switchShowPaytm;
      SwitchCompat switchShowPaytm = rootView.findViewById(id);
      if (switchShowPaytm == null) {
        break missingId;
      }

      id = R.id.switchShowPhonePe;
      SwitchCompat switchShowPhonePe = rootView.findViewById(id);
      if (switchShowPhonePe == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's order. Most are SwitchCompat, so
      // swapping two would still compile but bind the wrong toggles; keep both lists aligned when
      // adding or removing a switch.
      return new ActivityPgonlineTopupBinding((LinearLayout) rootView, amountEt, amountTil,
          btnAddItem, payNowButton, rlReviewOrder, rvReviewOrder, switchAutoApprove,
          switchAutoSelectOtp, switchDiableCBDialog, switchDiableUiDialog, switchEnableReviewOrder,
          switchHideCbToolBar, switchShowGooglePay, switchShowPaytm, switchShowPhonePe);
    }
    // getResourceName turns the int ID into a readable name through the root's resources. An ID
    // unknown to those resources would raise Resources.NotFoundException here instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
