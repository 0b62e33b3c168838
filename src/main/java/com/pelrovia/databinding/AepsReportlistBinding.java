/*
 * Binds the aeps_reportlist layout, a LinearLayout root with one RecyclerView, to typed fields.
 * inflate creates the tree from the layout and passes its root to bind. bind finds the
 * RecyclerView by id and throws a NullPointerException naming that id if it is absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class AepsReportlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aepsrecyclerview;

  private AepsReportlistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aepsrecyclerview) {
    this.rootView = rootView;
    this.aepsrecyclerview = aepsrecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsReportlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsReportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; when attachToParent is true the root is added with addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.aeps_reportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsReportlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aepsrecyclerview;
      RecyclerView aepsrecyclerview = rootView.findViewById(id);
      if (aepsrecyclerview == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of another type surfaces as
      // ClassCastException rather than the missing-view error.
      return new AepsReportlistBinding((LinearLayout) rootView, aepsrecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
