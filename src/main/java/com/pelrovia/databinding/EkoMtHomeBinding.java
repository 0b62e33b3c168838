/*
 * Binds the eko_mt_home layout, whose root is a ScrollView, to ten typed view references. inflate
 * inflates that layout and passes the root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks the children up by id in field order and constructs the binding only if
 * all are present; otherwise it throws with the name of the first absent id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class EkoMtHomeBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView, narrowing the View that ViewBinding declares.
   */
  @NonNull
  private final ScrollView rootView;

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
   * Held as plain View, so bind accepts any widget class under the id view and callers get only
   * View methods.
   */
  @NonNull
  public final View view;

  private EkoMtHomeBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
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
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EkoMtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no LayoutParams from a container
    // until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EkoMtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the ScrollView itself rather than the
    // parent; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.eko_mt_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EkoMtHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tv_report is absent, id holds R.id.tv_report at the break, the later tvrefund
    // and view lookups never run, and the exception names tv_report.
    missingId: {
      id = R.id.btn_submit;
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
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast comes after the lookups; a layout whose root is not a ScrollView throws
      // ClassCastException here.
      return new EkoMtHomeBinding((ScrollView) rootView, btnSubmit, ivrefund, ivreport, llrefund,
          llreport, mMobileno, sampleKyc, tvReport, tvrefund, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
