/*
 * Binds the topupreceuvelistrptdetail layout, whose root is a LinearLayout, to final fields for a
 * linear layout, an expandable list and a text view. The inflate overloads inflate the layout and
 * call bind on its root. bind resolves three IDs and throws, naming the first one that is absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TopupreceuvelistrptdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ExpandableListView expList;

  @NonNull
  public final TextView totalAmount;

  /**
   * The constructor is private, so instances exist only after bind has found all three views.
   */
  private TopupreceuvelistrptdetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1, @NonNull ExpandableListView expList,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.container1 = container1;
    this.expList = expList;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupreceuvelistrptdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupreceuvelistrptdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps root as the layout itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.topupreceuvelistrptdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupreceuvelistrptdetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three IDs are checked in order. If, say, exp_list is missing, id still holds that ID
    // when the block ends, and total_Amount is never searched.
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

      id = R.id.total_Amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root of another type
      // therefore fails with ClassCastException instead of a missing-ID message.
      return new TopupreceuvelistrptdetailBinding((LinearLayout) rootView, container1, expList,
          totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
