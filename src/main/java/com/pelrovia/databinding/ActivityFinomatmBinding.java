/*
 * Inflates or binds a form with two EditTexts, a RadioGroup, two RadioButtons and a Button, and
 * exposes each as a public final field. The inflate overloads build the root and pass it to bind.
 * bind resolves the six ids in a fixed order, stops at the first one not found and reports it by
 * resource name. Only then does it cast the root to LinearLayout.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityFinomatmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etMobno;

  @NonNull
  public final RadioButton rbBe;

  @NonNull
  public final RadioButton rbCw;

  @NonNull
  public final RadioGroup rgTransType;

  private ActivityFinomatmBinding(@NonNull LinearLayout rootView, @NonNull Button btnProceed,
      @NonNull EditText etAmount, @NonNull EditText etMobno, @NonNull RadioButton rbBe,
      @NonNull RadioButton rbCw, @NonNull RadioGroup rgTransType) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.etAmount = etAmount;
    this.etMobno = etMobno;
    this.rbBe = rbBe;
    this.rbCw = rbCw;
    this.rgTransType = rgTransType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinomatmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinomatmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the step below, so attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_finomatm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinomatmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both et_amount and rb_cw are absent, the exception names only
    // et_amount, because the break skips every later lookup.
    missingId: {
      id = R.id.btn_proceed;
      Button btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_mobno;
      EditText etMobno = rootView.findViewById(id);
      if (etMobno == null) {
        break missingId;
      }

      id = R.id.rb_be;
      RadioButton rbBe = rootView.findViewById(id);
      if (rbBe == null) {
        break missingId;
      }

      id = R.id.rb_cw;
      RadioButton rbCw = rootView.findViewById(id);
      if (rbCw == null) {
        break missingId;
      }

      id = R.id.rg_trans_type;
      RadioGroup rgTransType = rootView.findViewById(id);
      if (rgTransType == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a missing id is reported
      // before a wrong root type could raise ClassCastException.
      return new ActivityFinomatmBinding((LinearLayout) rootView, btnProceed, etAmount, etMobno,
          rbBe, rbCw, rgTransType);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; it throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
