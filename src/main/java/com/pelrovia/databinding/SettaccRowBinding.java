/*
 * Gives typed access to the five TextViews of one settacc_row layout under a LinearLayout root.
 * inflate builds the row and sends it to bind. bind finds each TextView by id in order and either
 * returns a complete binding or throws an exception naming the first missing id.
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

public final class SettaccRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acName;

  @NonNull
  public final TextView accountno;

  @NonNull
  public final TextView bankname;

  @NonNull
  public final TextView ifsc;

  @NonNull
  public final TextView recid;

  private SettaccRowBinding(@NonNull LinearLayout rootView, @NonNull TextView acName,
      @NonNull TextView accountno, @NonNull TextView bankname, @NonNull TextView ifsc,
      @NonNull TextView recid) {
    this.rootView = rootView;
    this.acName = acName;
    this.accountno = accountno;
    this.bankname = bankname;
    this.ifsc = ifsc;
    this.recid = recid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettaccRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettaccRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the row take layout params from the
    // parent while still returning the row itself. The addView path requires a non-null parent.
    View root = inflater.inflate(R.layout.settacc_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettaccRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      // The layout id is ac_name, while the field is acName; search for the id form when tracing
      // the layout.
      id = R.id.ac_name;
      TextView acName = rootView.findViewById(id);
      if (acName == null) {
        break missingId;
      }

      id = R.id.accountno;
      TextView accountno = rootView.findViewById(id);
      if (accountno == null) {
        break missingId;
      }

      id = R.id.bankname;
      TextView bankname = rootView.findViewById(id);
      if (bankname == null) {
        break missingId;
      }

      id = R.id.ifsc;
      TextView ifsc = rootView.findViewById(id);
      if (ifsc == null) {
        break missingId;
      }

      id = R.id.recid;
      TextView recid = rootView.findViewById(id);
      if (recid == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is handed a row whose root is
      // another view type.
      return new SettaccRowBinding((LinearLayout) rootView, acName, accountno, bankname, ifsc,
          recid);
    }
    // id names the lookup that just failed, since each id is set right before its search. A
    // missing ifsc therefore gives a message naming ifsc, not recid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
