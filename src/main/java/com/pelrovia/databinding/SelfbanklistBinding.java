/*
 * Gives typed access to the selfbanklist layout, a LinearLayout root holding one RecyclerView, so
 * callers reach the list through a field instead of a lookup. inflate builds the tree and hands it
 * to bind. bind finds the list by id and returns the binding, or throws an exception naming the
 * missing id.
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

public final class SelfbanklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bankListLv;

  private SelfbanklistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bankListLv) {
    this.rootView = rootView;
    this.bankListLv = bankListLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfbanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfbanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside the inflater keeps root as the inflated LinearLayout, which bind needs
    // to cast. The later addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.selfbanklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfbanklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      id = R.id.bankList_lv;
      RecyclerView bankListLv = rootView.findViewById(id);
      if (bankListLv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when the list was found.
      return new SelfbanklistBinding((LinearLayout) rootView, bankListLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
