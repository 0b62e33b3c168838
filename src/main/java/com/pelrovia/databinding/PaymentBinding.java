/*
 * Binds the payment layout. inflate builds R.layout.payment and passes the root to bind, which
 * finds a ListView, a FrameLayout and a TextView by ID and stores them with the root in final
 * fields. If any of the three is absent, bind throws a NullPointerException naming that ID instead
 * of returning a partly filled object.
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

@SuppressWarnings("ALL")
public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView applicationList;

  @NonNull
  public final FrameLayout mainlayout;

  @NonNull
  public final TextView textView1;

  private PaymentBinding(@NonNull RelativeLayout rootView, @NonNull ListView applicationList,
      @NonNull FrameLayout mainlayout, @NonNull TextView textView1) {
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
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the same bind path serves both cases. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. Breaking out skips the return, and id
    // then names the view that was not found.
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

      return new PaymentBinding((RelativeLayout) rootView, applicationList, mainlayout, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
