/*
 * Binds the fragment_report layout. inflate builds the tree and hands its root to bind, which
 * finds a card, a recycler list and a text view by id before constructing the object. If a view is
 * missing, bind throws a NullPointerException naming that view's id. The references are final, so
 * a binding belongs to one inflated tree only.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewTwo;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final TextView textone;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewTwo,
      @NonNull RecyclerView reportRecyclerView, @NonNull TextView textone) {
    this.rootView = rootView;
    this.cardViewTwo = cardViewTwo;
    this.reportRecyclerView = reportRecyclerView;
    this.textone = textone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is not attached at this step.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    // Attaching needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // If reportRecyclerView is null, the textone lookup is skipped and the message names
    // report_recycler_view, because id was set just before the failed lookup.
    missingId: {
      id = R.id.card_view_two;
      CardView cardViewTwo = rootView.findViewById(id);
      if (cardViewTwo == null) {
        break missingId;
      }

      id = R.id.report_recycler_view;
      RecyclerView reportRecyclerView = rootView.findViewById(id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      id = R.id.textone;
      TextView textone = rootView.findViewById(id);
      if (textone == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentReportBinding((LinearLayout) rootView, cardViewTwo, reportRecyclerView,
          textone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
