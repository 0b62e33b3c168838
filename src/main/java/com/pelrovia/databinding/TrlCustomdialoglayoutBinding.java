/*
 * Binds the trl_customdialoglayout layout, whose root must be a LinearLayout, to three
 * LinearLayouts, two buttons, three text views, a text input and a Material TextInputLayout. One
 * of those LinearLayouts, customdialog, is the root itself rather than a looked-up child. Both
 * inflate overloads end in bind, which resolves the other children by id in field order and throws
 * on the first one absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

public final class TrlCustomdialoglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amntLayout;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final LinearLayout customdialog;

  @NonNull
  public final TextView dialogOid;

  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final TextInputLayout inputlayoutId;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final TextView topupAmnt;

  @NonNull
  public final TextView tryAmnt;

  @NonNull
  public final TextView tryId;

  private TrlCustomdialoglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amntLayout, @NonNull Button btnAccept, @NonNull Button btnReject,
      @NonNull LinearLayout customdialog, @NonNull TextView dialogOid,
      @NonNull LinearLayout idLayout, @NonNull TextInputLayout inputlayoutId,
      @NonNull EditText remarks, @NonNull TextView topupAmnt, @NonNull TextView tryAmnt,
      @NonNull TextView tryId) {
    this.rootView = rootView;
    this.amntLayout = amntLayout;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.customdialog = customdialog;
    this.dialogOid = dialogOid;
    this.idLayout = idLayout;
    this.inputlayoutId = inputlayoutId;
    this.remarks = remarks;
    this.topupAmnt = topupAmnt;
    this.tryAmnt = tryAmnt;
    this.tryId = tryId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrlCustomdialoglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrlCustomdialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params, and the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.trl_customdialoglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrlCustomdialoglayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so with both remarks and try_id missing the block breaks at
    // remarks and only that id is named.
    missingId: {
      id = R.id.amntLayout;
      LinearLayout amntLayout = rootView.findViewById(id);
      if (amntLayout == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      // customdialog is the root itself, so this field and getRoot() return the same object. The
      // cast runs before the remaining lookups, so a non-LinearLayout root throws
      // ClassCastException here before dialog_oid or any later id is checked.
      LinearLayout customdialog = (LinearLayout) rootView;

      id = R.id.dialog_oid;
      TextView dialogOid = rootView.findViewById(id);
      if (dialogOid == null) {
        break missingId;
      }

      id = R.id.idLayout;
      LinearLayout idLayout = rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.inputlayoutId;
      TextInputLayout inputlayoutId = rootView.findViewById(id);
      if (inputlayoutId == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.topup_amnt;
      TextView topupAmnt = rootView.findViewById(id);
      if (topupAmnt == null) {
        break missingId;
      }

      id = R.id.try_amnt;
      TextView tryAmnt = rootView.findViewById(id);
      if (tryAmnt == null) {
        break missingId;
      }

      id = R.id.try_id;
      TextView tryId = rootView.findViewById(id);
      if (tryId == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView field; it is the same object already stored
      // in customdialog.
      return new TrlCustomdialoglayoutBinding((LinearLayout) rootView, amntLayout, btnAccept,
          btnReject, customdialog, dialogOid, idLayout, inputlayoutId, remarks, topupAmnt, tryAmnt,
          tryId);
    }
    // Only reached by a break; the failed numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
