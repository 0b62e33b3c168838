/*
 * Binds the online_topup_list layout. bind looks up four text views (cfqr, cfstatus, pustatus,
 * rzpstatus) by id and throws a NullPointerException naming the first one missing. customdialog is
 * not looked up: it is the LinearLayout root itself, so the binding holds that object twice, under
 * customdialog and under getRoot.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class OnlineTopupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cfqr;

  @NonNull
  public final TextView cfstatus;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout customdialog;

  @NonNull
  public final TextView pustatus;

  @NonNull
  public final TextView rzpstatus;

  private OnlineTopupListBinding(@NonNull LinearLayout rootView, @NonNull TextView cfqr,
      @NonNull TextView cfstatus, @NonNull LinearLayout customdialog, @NonNull TextView pustatus,
      @NonNull TextView rzpstatus) {
    this.rootView = rootView;
    this.cfqr = cfqr;
    this.cfstatus = cfstatus;
    this.customdialog = customdialog;
    this.pustatus = pustatus;
    this.rzpstatus = rzpstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineTopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that the caller must attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineTopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.online_topup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineTopupListBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that isn't found.
    int id;
    missingId: {
      id = R.id.cfqr;
      TextView cfqr = rootView.findViewById(id);
      if (cfqr == null) {
        break missingId;
      }

      id = R.id.cfstatus;
      TextView cfstatus = rootView.findViewById(id);
      if (cfstatus == null) {
        break missingId;
      }

      // Takes the root instead of searching for an id, so customdialog can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here, before pustatus
      // and rzpstatus are checked.
      LinearLayout customdialog = (LinearLayout) rootView;

      id = R.id.pustatus;
      TextView pustatus = rootView.findViewById(id);
      if (pustatus == null) {
        break missingId;
      }

      id = R.id.rzpstatus;
      TextView rzpstatus = rootView.findViewById(id);
      if (rzpstatus == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object.
      return new OnlineTopupListBinding((LinearLayout) rootView, cfqr, cfstatus, customdialog,
          pustatus, rzpstatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
