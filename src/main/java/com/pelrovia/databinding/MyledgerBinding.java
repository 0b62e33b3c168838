/*
 * Binds the myledger layout: a submit button and two TextViews under a RelativeLayout root. The
 * inflate overloads inflate the layout detached and hand its top view to bind. bind finds the
 * three views by id in order and throws with the name of the first one absent; only when all three
 * are present does the private constructor store them.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class MyledgerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLedgerSubmit;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  private MyledgerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLedgerSubmit,
      @NonNull TextView setTrnFromdate, @NonNull TextView setTrnTodate) {
    this.rootView = rootView;
    this.btnLedgerSubmit = btnLedgerSubmit;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyledgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static MyledgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyledgerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // The checks run btn_ledgerSubmit, then setTrnFromdate, then setTrnTodate; with the last two
      // missing, the error names setTrnFromdate.
      id = R.id.btn_ledgerSubmit;
      Button btnLedgerSubmit = rootView.findViewById(id);
      if (btnLedgerSubmit == null) {
        break missingId;
      }

      id = R.id.setTrnFromdate;
      TextView setTrnFromdate = rootView.findViewById(id);
      if (setTrnFromdate == null) {
        break missingId;
      }

      id = R.id.setTrnTodate;
      TextView setTrnTodate = rootView.findViewById(id);
      if (setTrnTodate == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three lookups succeed, so a root of the
      // wrong type throws ClassCastException here instead of the missing-view error.
      return new MyledgerBinding((RelativeLayout) rootView, btnLedgerSubmit, setTrnFromdate,
          setTrnTodate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
