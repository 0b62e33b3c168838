/*
 * Binds the npp_mt_homepage layout. Its root is a NestedScrollView rather than a LinearLayout.
 * bind resolves ten views by id: a submit button, two image views, two linear layouts, a text
 * field, three text views and a plain View. It stops with a NullPointerException at the first id
 * it cannot find. getRoot returns the scroll view typed as such, so callers can use its scrolling
 * methods without casting.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class NppMtHomepageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivrefund;

  @NonNull
  public final ImageView ivreport;

  @NonNull
  public final LinearLayout llrefund;

  @NonNull
  public final LinearLayout llreport;

  @NonNull
  public final EditText mMobileno;

  @NonNull
  public final TextView sampleKyc;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvrefund;

  /**
   * Typed as plain View, so any widget with the id view satisfies the lookup. The binding offers
   * no widget-specific methods for it.
   */
  @NonNull
  public final View view;

  private NppMtHomepageBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivrefund, @NonNull ImageView ivreport, @NonNull LinearLayout llrefund,
      @NonNull LinearLayout llreport, @NonNull EditText mMobileno, @NonNull TextView sampleKyc,
      @NonNull TextView tvReport, @NonNull TextView tvrefund, @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivrefund = ivrefund;
    this.ivreport = ivreport;
    this.llrefund = llrefund;
    this.llreport = llreport;
    this.mMobileno = mMobileno;
    this.sampleKyc = sampleKyc;
    this.tvReport = tvReport;
    this.tvrefund = tvrefund;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NppMtHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NppMtHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below so that bind sees the
    // NestedScrollView root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.npp_mt_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NppMtHomepageBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that isn't found.
    int id;
    // Lookups follow field order, from btn_submit to view. When several ids are missing, the
    // exception names the earliest one in this order.
    missingId: {
      id = R.id.btn_submit;
      // The generic findViewById casts to the declared type, so an existing view of the wrong
      // class throws ClassCastException instead of reaching the missing-id message.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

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

      id = R.id.m_mobileno;
      EditText mMobileno = rootView.findViewById(id);
      if (mMobileno == null) {
        break missingId;
      }

      id = R.id.sample_kyc;
      TextView sampleKyc = rootView.findViewById(id);
      if (sampleKyc == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvrefund;
      TextView tvrefund = rootView.findViewById(id);
      if (tvrefund == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the target type is View, this lookup can fail only if the id is absent, never on
      // the view's class.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; a tree built from another layout
      // fails here even if every id matched.
      return new NppMtHomepageBinding((NestedScrollView) rootView, btnSubmit, ivrefund, ivreport,
          llrefund, llreport, mMobileno, sampleKyc, tvReport, tvrefund, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
