/*
 * Binds the fifteen child views of one matm_report_row layout, a row with text fields, a container
 * and a print button, to typed non-null fields. The inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each child by id in a fixed order and builds an instance only
 * when every lookup succeeds. The first absent id stops the lookups and is reported in a
 * NullPointerException; a root that is not a LinearLayout fails in the final cast instead.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class MatmReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final; bind has already checked it against null, so a caller can set a click
   * listener on it directly.
   */
  @NonNull
  public final Button btnPrint;

  @NonNull
  public final LinearLayout discLayout;

  @NonNull
  public final TextView discP;

  @NonNull
  public final TextView discR;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView trnAbbal;

  @NonNull
  public final TextView trnAmt;

  @NonNull
  public final TextView trnCardno;

  @NonNull
  public final TextView trnDate;

  /**
   * trnId and trnid below are two separate views with ids trn_id and trnid; their Java names
   * differ only in case, so using one for the other compiles without error but updates the wrong
   * view.
   */
  @NonNull
  public final TextView trnId;

  @NonNull
  public final TextView trnRrn;

  @NonNull
  public final TextView trnid;

  @NonNull
  public final TextView txtChd;

  @NonNull
  public final TextView txtFinomobno;

  @NonNull
  public final TextView txtMode;

  /**
   * Private, so instances come only from bind; arguments arrive in the same order as the lookups.
   */
  private MatmReportRowBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
      @NonNull LinearLayout discLayout, @NonNull TextView discP, @NonNull TextView discR,
      @NonNull TextView status, @NonNull TextView trnAbbal, @NonNull TextView trnAmt,
      @NonNull TextView trnCardno, @NonNull TextView trnDate, @NonNull TextView trnId,
      @NonNull TextView trnRrn, @NonNull TextView trnid, @NonNull TextView txtChd,
      @NonNull TextView txtFinomobno, @NonNull TextView txtMode) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.discLayout = discLayout;
    this.discP = discP;
    this.discR = discR;
    this.status = status;
    this.trnAbbal = trnAbbal;
    this.trnAmt = trnAmt;
    this.trnCardno = trnCardno;
    this.trnDate = trnDate;
    this.trnId = trnId;
    this.trnRrn = trnRrn;
    this.trnid = trnid;
    this.txtChd = txtChd;
    this.txtFinomobno = txtFinomobno;
    this.txtMode = txtMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatmReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row that parent's layout params without
   * adding it, leaving attachment to whoever owns the parent.
   */
  @NonNull
  public static MatmReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself; with true it would return the
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.matm_report_row, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so it must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatmReportRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, which
    // the error path below then names.
    missingId: {
      id = R.id.btn_print;
      Button btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.disc_layout;
      LinearLayout discLayout = rootView.findViewById(id);
      if (discLayout == null) {
        break missingId;
      }

      // Ids are matched exactly, including case: disc_P and disc_R are distinct entries, as are
      // trn_id and trnid further down.
      id = R.id.disc_P;
      TextView discP = rootView.findViewById(id);
      if (discP == null) {
        break missingId;
      }

      id = R.id.disc_R;
      TextView discR = rootView.findViewById(id);
      if (discR == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trn_abbal;
      TextView trnAbbal = rootView.findViewById(id);
      if (trnAbbal == null) {
        break missingId;
      }

      id = R.id.trn_amt;
      TextView trnAmt = rootView.findViewById(id);
      if (trnAmt == null) {
        break missingId;
      }

      id = R.id.trn_cardno;
      TextView trnCardno = rootView.findViewById(id);
      if (trnCardno == null) {
        break missingId;
      }

      id = R.id.trn_date;
      TextView trnDate = rootView.findViewById(id);
      if (trnDate == null) {
        break missingId;
      }

      id = R.id.trn_id;
      TextView trnId = rootView.findViewById(id);
      if (trnId == null) {
        break missingId;
      }

      id = R.id.trn_rrn;
      TextView trnRrn = rootView.findViewById(id);
      if (trnRrn == null) {
        break missingId;
      }

      // Example: if only trnid is missing, the eleven lookups before it succeed, id equals
      // R.id.trnid at the break, and txt_chd, txt_finomobno and txt_mode are never looked up.
      id = R.id.trnid;
      TextView trnid = rootView.findViewById(id);
      if (trnid == null) {
        break missingId;
      }

      id = R.id.txt_chd;
      TextView txtChd = rootView.findViewById(id);
      if (txtChd == null) {
        break missingId;
      }

      id = R.id.txt_finomobno;
      TextView txtFinomobno = rootView.findViewById(id);
      if (txtFinomobno == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = rootView.findViewById(id);
      if (txtMode == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the cast requires the row root itself to be a
      // LinearLayout.
      return new MatmReportRowBinding((LinearLayout) rootView, btnPrint, discLayout, discP, discR,
          status, trnAbbal, trnAmt, trnCardno, trnDate, trnId, trnRrn, trnid, txtChd, txtFinomobno,
          txtMode);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
