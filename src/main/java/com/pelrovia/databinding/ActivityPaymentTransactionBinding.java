/*
 * Gives typed access to the list, frame and text views in the activity_payment_transaction layout,
 * whose root must be a RelativeLayout. The inflate overloads create the view tree and pass its
 * root to bind, and bind can also wrap a tree inflated elsewhere. bind checks three IDs in order
 * and throws on the first one that is missing, so a returned binding never holds a null view.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityPaymentTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView applicationList;

  @NonNull
  public final FrameLayout mainlayout;

  @NonNull
  public final TextView textView1;

  private ActivityPaymentTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView applicationList, @NonNull FrameLayout mainlayout,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.applicationList = applicationList;
    this.mainlayout = mainlayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, so a null parent works only with false.
    View root = inflater.inflate(R.layout.activity_payment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's ID. The break
    // skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.application_list;
      ListView applicationList = rootView.findViewById(id);
      if (applicationList == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      FrameLayout mainlayout = rootView.findViewById(id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      return new ActivityPaymentTransactionBinding((RelativeLayout) rootView, applicationList,
          mainlayout, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
