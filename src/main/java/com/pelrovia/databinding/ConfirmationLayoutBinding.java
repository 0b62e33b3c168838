/*
 * Keeps typed references to the ten views of the confirmation_layout layout: two Buttons, four
 * LinearLayouts and four TextViews under a RelativeLayout root. Both inflate overloads pass the
 * inflated root to bind. bind searches for each id in the fixed order from btncancel to txttype.
 * It constructs the binding only when every one is present. The first absent id stops binding with
 * a NullPointerException naming it. All fields are final and set once in the private constructor.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ConfirmationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btncancel;

  @NonNull
  public final Button btnok;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBankname;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView txttype;

  private ConfirmationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btncancel,
      @NonNull Button btnok, @NonNull LinearLayout layout, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutBank, @NonNull LinearLayout layoutType,
      @NonNull TextView tvAmount, @NonNull TextView tvBankname, @NonNull TextView tvType,
      @NonNull TextView txttype) {
    this.rootView = rootView;
    this.btncancel = btncancel;
    this.btnok = btnok;
    this.layout = layout;
    this.layoutAmount = layoutAmount;
    this.layoutBank = layoutBank;
    this.layoutType = layoutType;
    this.tvAmount = tvAmount;
    this.tvBankname = tvBankname;
    this.tvType = tvType;
    this.txttype = txttype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes produce no
    // LayoutParams until a caller sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root for bind, with the parent used
    // only for LayoutParams. Attaching afterwards needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.confirmation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // id is set before each lookup, so on a break it names the earliest missing view. For example,
    // if layout_bank is the first absent id, the message reports layout_bank even when tv_type or
    // txttype are also absent.
    missingId: {
      id = R.id.btncancel;
      Button btncancel = rootView.findViewById(id);
      if (btncancel == null) {
        break missingId;
      }

      id = R.id.btnok;
      Button btnok = rootView.findViewById(id);
      if (btnok == null) {
        break missingId;
      }

      // The id named layout is searched like any other child of the root, and a view with that id
      // must exist under it for binding to succeed.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_bank;
      LinearLayout layoutBank = rootView.findViewById(id);
      if (layoutBank == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = rootView.findViewById(id);
      if (layoutType == null) {
        break missingId;
      }

      // tv_type and txttype are separate ids that both resolve to TextViews, and each is checked
      // on its own.
      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bankname;
      TextView tvBankname = rootView.findViewById(id);
      if (tvBankname == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.txttype;
      TextView txttype = rootView.findViewById(id);
      if (txttype == null) {
        break missingId;
      }

      // Every one of the ten lookups has succeeded by this point. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ConfirmationLayoutBinding((RelativeLayout) rootView, btncancel, btnok, layout,
          layoutAmount, layoutBank, layoutType, tvAmount, tvBankname, tvType, txttype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
