/*
 * Binds the topupreceivelistreport layout, whose root is a RelativeLayout, to final fields for two
 * linear layouts, an expandable list and a text view. The inflate overloads inflate the layout and
 * hand its root to bind. bind resolves four IDs and throws on the first one it cannot find.
 * reportLayout is the root itself, so it and getRoot return the same view.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TopupreceivelistreportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ExpandableListView expList;

  @NonNull
  public final LinearLayout outstandinglayout;

  /**
   * Holds the cast root, not a looked-up child. It is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final TextView txtOutstanding;

  private TopupreceivelistreportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull ExpandableListView expList,
      @NonNull LinearLayout outstandinglayout, @NonNull RelativeLayout reportLayout,
      @NonNull TextView txtOutstanding) {
    this.rootView = rootView;
    this.container1 = container1;
    this.expList = expList;
    this.outstandinglayout = outstandinglayout;
    this.reportLayout = reportLayout;
    this.txtOutstanding = txtOutstanding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupreceivelistreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupreceivelistreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's top view and not the parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.topupreceivelistreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupreceivelistreportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order container1, exp_list, outstandinglayout, txt_outstanding. The
    // first null result ends the block with id still holding that ID.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.exp_list;
      ExpandableListView expList = rootView.findViewById(id);
      if (expList == null) {
        break missingId;
      }

      id = R.id.outstandinglayout;
      LinearLayout outstandinglayout = rootView.findViewById(id);
      if (outstandinglayout == null) {
        break missingId;
      }

      // The cast runs after three lookups. A missing container1 is reported as a missing ID before
      // a wrong root type could cause a ClassCastException.
      RelativeLayout reportLayout = (RelativeLayout) rootView;

      id = R.id.txt_outstanding;
      TextView txtOutstanding = rootView.findViewById(id);
      if (txtOutstanding == null) {
        break missingId;
      }

      return new TopupreceivelistreportBinding((RelativeLayout) rootView, container1, expList,
          outstandinglayout, reportLayout, txtOutstanding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
