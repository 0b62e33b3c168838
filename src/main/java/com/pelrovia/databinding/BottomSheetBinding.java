/*
 * Binds the bottom_sheet layout, a RelativeLayout root holding a RecyclerView, to public fields.
 * inflate builds the tree from the layout and passes the root to bind. bind finds the RecyclerView
 * by id and exposes the root twice, as rootLayout and through getRoot.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private BottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeRecyclerView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.homeRecyclerView = homeRecyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachToParent true leads to parent.addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = rootView.findViewById(id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      // Cast after the lookup, so a root that is not a RelativeLayout throws ClassCastException
      // only once home_recycler_view has been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new BottomSheetBinding((RelativeLayout) rootView, homeRecyclerView, rootLayout);
    }
    // Reached only when home_recycler_view is missing, so id always holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
