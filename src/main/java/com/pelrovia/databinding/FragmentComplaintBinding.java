/*
 * Binds the fragment_complaint layout. inflate builds the tree and passes its root to bind, which
 * looks up a card, a recycler list and two text views by id and throws a NullPointerException
 * naming the first one it cannot find. The resulting object keeps the LinearLayout root and
 * exposes the four views as final public fields, which are set once in the private constructor.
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

public final class FragmentComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final RecyclerView complaintRecyclerView;

  @NonNull
  public final TextView os;

  @NonNull
  public final TextView textone;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before calling it.
   */
  private FragmentComplaintBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView2,
      @NonNull RecyclerView complaintRecyclerView, @NonNull TextView os,
      @NonNull TextView textone) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.complaintRecyclerView = complaintRecyclerView;
    this.os = os;
    this.textone = textone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; this is
    // the same as the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complaint, parent, false);
    // A true flag needs a non-null parent for addView; the view is added only after inflation, so
    // bind still receives the detached root object.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // If the recycler lookup returns null, the block is left at once, the text views are never
    // searched, and getResourceName turns the stored int id into a readable resource name ending
    // in complaint_recycler_view for the message.
    missingId: {
      id = R.id.card_view2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.complaint_recycler_view;
      RecyclerView complaintRecyclerView = rootView.findViewById(id);
      if (complaintRecyclerView == null) {
        break missingId;
      }

      id = R.id.os;
      TextView os = rootView.findViewById(id);
      if (os == null) {
        break missingId;
      }

      id = R.id.textone;
      TextView textone = rootView.findViewById(id);
      if (textone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentComplaintBinding((LinearLayout) rootView, cardView2, complaintRecyclerView,
          os, textone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
