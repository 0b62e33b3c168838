/*
 * Binds the lastrecharge_report layout: a linear-layout root with a list view, a nested linear
 * layout and two buttons. The inflate overloads create the root and hand it to bind. bind resolves
 * the four views in order and builds the binding only when all are found. A missing view ends the
 * search and raises a NullPointerException carrying that id's resource name.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class LastrechargeReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnReferesh;

  @NonNull
  public final ListView listLastRecharge;

  private LastrechargeReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnReferesh,
      @NonNull ListView listLastRecharge) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnReferesh = btnReferesh;
    this.listLastRecharge = listLastRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastrechargeReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastrechargeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.lastrecharge_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastrechargeReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the whole tree under the root, so the buttons are found whether or
      // not they sit inside btnLayout.
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnReferesh;
      Button btnReferesh = rootView.findViewById(id);
      if (btnReferesh == null) {
        break missingId;
      }

      id = R.id.listLastRecharge;
      ListView listLastRecharge = rootView.findViewById(id);
      if (listLastRecharge == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout, and this happens only
      // after all four lookups have succeeded.
      return new LastrechargeReportBinding((LinearLayout) rootView, btnCancel, btnLayout,
          btnReferesh, listLastRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
