/*
 * Binds the creditcard_input layout, whose root is a RelativeLayout, to twelve child views found
 * by id plus a cardView field. inflate builds the view tree and hands its root to bind, and bind
 * can also take a view inflated elsewhere. bind checks the children in a fixed order and returns a
 * filled instance only when every one exists. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CreditcardInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView: bind assigns the root itself here instead of looking up a
   * child, so no id is checked for it.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView cno;

  @NonNull
  public final TableRow discLayout;

  @NonNull
  public final TextView discP;

  @NonNull
  public final TextView discR;

  @NonNull
  public final TableRow lTrn;

  @NonNull
  public final TextView mobNo;

  @NonNull
  public final TextView refno;

  @NonNull
  public final TextView trnNo;

  @NonNull
  public final TextView trnamount;

  @NonNull
  public final TextView trndate;

  @NonNull
  public final TextView trnstatus;

  @NonNull
  public final TextView tvPaySuccessHeader;

  private CreditcardInputBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull TextView cno, @NonNull TableRow discLayout,
      @NonNull TextView discP, @NonNull TextView discR, @NonNull TableRow lTrn,
      @NonNull TextView mobNo, @NonNull TextView refno, @NonNull TextView trnNo,
      @NonNull TextView trnamount, @NonNull TextView trndate, @NonNull TextView trnstatus,
      @NonNull TextView tvPaySuccessHeader) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cno = cno;
    this.discLayout = discLayout;
    this.discP = discP;
    this.discR = discR;
    this.lTrn = lTrn;
    this.mobNo = mobNo;
    this.refno = refno;
    this.trnNo = trnNo;
    this.trnamount = trnamount;
    this.trndate = trndate;
    this.trnstatus = trnstatus;
    this.tvPaySuccessHeader = tvPaySuccessHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditcardInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditcardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, which bind needs. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.creditcard_input, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditcardInputBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check can report an id.
      RelativeLayout cardView = (RelativeLayout) rootView;

      // Example: if disc_R and trnstatus are both missing, cno, disc_layout and disc_P are found
      // first. The block then breaks at disc_R, and the error names only disc_R.
      id = R.id.cno;
      TextView cno = rootView.findViewById(id);
      if (cno == null) {
        break missingId;
      }

      id = R.id.disc_layout;
      // Rows such as this are typed TableRow, so the view with this id must be a TableRow or a
      // subclass, or the assignment throws ClassCastException.
      TableRow discLayout = rootView.findViewById(id);
      if (discLayout == null) {
        break missingId;
      }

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

      id = R.id.lTrn;
      TableRow lTrn = rootView.findViewById(id);
      if (lTrn == null) {
        break missingId;
      }

      id = R.id.mobNo;
      TextView mobNo = rootView.findViewById(id);
      if (mobNo == null) {
        break missingId;
      }

      id = R.id.refno;
      TextView refno = rootView.findViewById(id);
      if (refno == null) {
        break missingId;
      }

      id = R.id.trnNo;
      TextView trnNo = rootView.findViewById(id);
      if (trnNo == null) {
        break missingId;
      }

      id = R.id.trnamount;
      TextView trnamount = rootView.findViewById(id);
      if (trnamount == null) {
        break missingId;
      }

      id = R.id.trndate;
      TextView trndate = rootView.findViewById(id);
      if (trndate == null) {
        break missingId;
      }

      id = R.id.trnstatus;
      TextView trnstatus = rootView.findViewById(id);
      if (trnstatus == null) {
        break missingId;
      }

      id = R.id.tv_PaySuccessHeader;
      TextView tvPaySuccessHeader = rootView.findViewById(id);
      if (tvPaySuccessHeader == null) {
        break missingId;
      }

      // getRoot and cardView therefore return the same RelativeLayout.
      return new CreditcardInputBinding((RelativeLayout) rootView, cardView, cno, discLayout, discP,
          discR, lTrn, mobNo, refno, trnNo, trnamount, trndate, trnstatus, tvPaySuccessHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
