/*
 * Binds a RelativeLayout-rooted layout to five required children: a Button, a RecyclerView, two
 * TextViews and a Spinner. Both inflate overloads route through bind. bind finds each child by id,
 * fails with the resource name of the first absent one, and otherwise returns a holder with all
 * five set.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class AepsReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTrnreport;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  @NonNull
  public final Spinner trnStatus;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of these fields is ever
   * null.
   */
  private AepsReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTrnreport,
      @NonNull RecyclerView recyclerview, @NonNull TextView setTrnFromdate,
      @NonNull TextView setTrnTodate, @NonNull Spinner trnStatus) {
    this.rootView = rootView;
    this.btnTrnreport = btnTrnreport;
    this.recyclerview = recyclerview;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
    this.trnStatus = trnStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so bind receives the layout root and not
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aeps_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is btn_trnreport, recyclerview, setTrnFromdate, setTrnTodate, trn_status. The
   * id is written before each lookup so that a break reports the right one.
   */
  @NonNull
  public static AepsReportBinding bind(@NonNull View rootView) {
    // Every required view must be found; otherwise the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_trnreport;
      Button btnTrnreport = rootView.findViewById(id);
      if (btnTrnreport == null) {
        break missingId;
      }

      // The view under this id must be an androidx RecyclerView or a subclass; any other type
      // throws ClassCastException on assignment.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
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

      id = R.id.trn_status;
      Spinner trnStatus = rootView.findViewById(id);
      if (trnStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new AepsReportBinding((RelativeLayout) rootView, btnTrnreport, recyclerview,
          setTrnFromdate, setTrnTodate, trnStatus);
    }
    // Example: if setTrnTodate is missing, id is R.id.setTrnTodate at the break, so the message
    // names it, and trn_status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
