/*
 * Binds a LinearLayout-rooted layout to four required TextViews. Both inflate overloads end in
 * bind, which finds the four views by id in order and builds the holder, or throws naming the
 * first id it could not find.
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

public final class ActivityVirtualdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAcno;

  @NonNull
  public final TextView txtBankname;

  @NonNull
  public final TextView txtIfsccode;

  @NonNull
  public final TextView txtxBenname;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private ActivityVirtualdetailBinding(@NonNull LinearLayout rootView, @NonNull TextView txtAcno,
      @NonNull TextView txtBankname, @NonNull TextView txtIfsccode, @NonNull TextView txtxBenname) {
    this.rootView = rootView;
    this.txtAcno = txtAcno;
    this.txtBankname = txtBankname;
    this.txtIfsccode = txtIfsccode;
    this.txtxBenname = txtxBenname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so the returned view is the layout root,
    // not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_virtualdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null from any lookup breaks out with id holding that lookup's id. For example, a missing
   * txt_ifsccode leaves id at R.id.txt_ifsccode, and txtx_benname is never searched.
   */
  @NonNull
  public static ActivityVirtualdetailBinding bind(@NonNull View rootView) {
    // Every required view must be found; otherwise the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.txt_acno;
      TextView txtAcno = rootView.findViewById(id);
      if (txtAcno == null) {
        break missingId;
      }

      id = R.id.txt_bankname;
      TextView txtBankname = rootView.findViewById(id);
      if (txtBankname == null) {
        break missingId;
      }

      id = R.id.txt_ifsccode;
      TextView txtIfsccode = rootView.findViewById(id);
      if (txtIfsccode == null) {
        break missingId;
      }

      // The id is spelled txtx_benname and the field txtxBenname follows it, so changing the id in
      // the layout changes this lookup.
      id = R.id.txtx_benname;
      TextView txtxBenname = rootView.findViewById(id);
      if (txtxBenname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityVirtualdetailBinding((LinearLayout) rootView, txtAcno, txtBankname,
          txtIfsccode, txtxBenname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
