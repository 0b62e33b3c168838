/*
 * Binds R.layout.rpa_mt_home, whose root is a ScrollView, to nine typed views: three
 * LinearLayouts, three ImageViews and three TextViews. inflate builds the layout and passes its
 * root to bind. bind finds each ID under the root and builds the binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException carrying the missing ID's resource name.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

/**
 * Fields are assigned once through the private constructor, which only bind calls, so every field
 * stays non-null for the binding's lifetime.
 */
public final class RpaMtHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivrefund;

  @NonNull
  public final ImageView ivreport;

  @NonNull
  public final ImageView ivsend;

  @NonNull
  public final LinearLayout llrefund;

  @NonNull
  public final LinearLayout llreport;

  @NonNull
  public final LinearLayout llsend;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSend;

  private RpaMtHomeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivrefund,
      @NonNull ImageView ivreport, @NonNull ImageView ivsend, @NonNull LinearLayout llrefund,
      @NonNull LinearLayout llreport, @NonNull LinearLayout llsend, @NonNull TextView tvRefund,
      @NonNull TextView tvReport, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.ivrefund = ivrefund;
    this.ivreport = ivreport;
    this.ivsend = ivsend;
    this.llrefund = llrefund;
    this.llreport = llreport;
    this.llsend = llsend;
    this.tvRefund = tvRefund;
    this.tvReport = tvReport;
    this.tvSend = tvSend;
  }

  /**
   * Typed as ScrollView, so callers can use its scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RpaMtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpaMtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters while
    // still returning the root itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rpa_mt_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpaMtHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Order matters only for the error: IDs are checked from ivrefund through tv_send, and the
    // first one missing is the one named.
    missingId: {
      id = R.id.ivrefund;
      ImageView ivrefund = rootView.findViewById(id);
      if (ivrefund == null) {
        break missingId;
      }

      id = R.id.ivreport;
      ImageView ivreport = rootView.findViewById(id);
      if (ivreport == null) {
        break missingId;
      }

      id = R.id.ivsend;
      ImageView ivsend = rootView.findViewById(id);
      if (ivsend == null) {
        break missingId;
      }

      id = R.id.llrefund;
      LinearLayout llrefund = rootView.findViewById(id);
      if (llrefund == null) {
        break missingId;
      }

      id = R.id.llreport;
      LinearLayout llreport = rootView.findViewById(id);
      if (llreport == null) {
        break missingId;
      }

      id = R.id.llsend;
      LinearLayout llsend = rootView.findViewById(id);
      if (llsend == null) {
        break missingId;
      }

      // Resource IDs use underscores (tv_refund) while fields use camel case (tvRefund); renaming
      // the ID in the layout means changing this constant too.
      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; a different root type throws ClassCastException even
      // though all nine views were found.
      return new RpaMtHomeBinding((ScrollView) rootView, ivrefund, ivreport, ivsend, llrefund,
          llreport, llsend, tvRefund, tvReport, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
