/*
 * Holds typed references to the root and nine TextViews of the card_item_topuplist layout, so
 * callers skip repeated findViewById lookups. Both inflate overloads inflate that layout and hand
 * the result to bind, and bind resolves every child by ID before it builds an instance. bind can
 * also be called directly on a view that was inflated elsewhere. The constructor is private and
 * reached only from bind, which checks each lookup first, so every public field of an instance is
 * non-null.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CardItemTopuplistBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etRefno;

  @NonNull
  public final TextView fname;

  @NonNull
  public final TextView oAmount;

  @NonNull
  public final TextView pmode;

  @NonNull
  public final TextView tamount;

  @NonNull
  public final TextView tby;

  @NonNull
  public final TextView tdate;

  @NonNull
  public final TextView tstatus;

  @NonNull
  public final TextView twallet;

  private CardItemTopuplistBinding(@NonNull RelativeLayout rootView, @NonNull TextView etRefno,
      @NonNull TextView fname, @NonNull TextView oAmount, @NonNull TextView pmode,
      @NonNull TextView tamount, @NonNull TextView tby, @NonNull TextView tdate,
      @NonNull TextView tstatus, @NonNull TextView twallet) {
    this.rootView = rootView;
    this.etRefno = etRefno;
    this.fname = fname;
    this.oAmount = oAmount;
    this.pmode = pmode;
    this.tamount = tamount;
    this.tby = tby;
    this.tdate = tdate;
    this.tstatus = tstatus;
    this.twallet = twallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemTopuplistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemTopuplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, keeps the returned view as the layout
    // root instead of the parent, while the parent still supplies layout parameters. Attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item_topuplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemTopuplistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first view that is absent. id always holds the
    // ID just looked up, so after a break it names the missing view. For example, if et_refno and
    // fname are found but o_amount is not, id is R.id.o_amount when control leaves the block.
    missingId: {
      id = R.id.et_refno;
      // The generic findViewById takes its type from the variable, so a view with this ID that is
      // not a TextView throws ClassCastException here rather than returning null.
      TextView etRefno = rootView.findViewById(id);
      if (etRefno == null) {
        break missingId;
      }

      id = R.id.fname;
      TextView fname = rootView.findViewById(id);
      if (fname == null) {
        break missingId;
      }

      id = R.id.o_amount;
      TextView oAmount = rootView.findViewById(id);
      if (oAmount == null) {
        break missingId;
      }

      id = R.id.pmode;
      TextView pmode = rootView.findViewById(id);
      if (pmode == null) {
        break missingId;
      }

      id = R.id.tamount;
      TextView tamount = rootView.findViewById(id);
      if (tamount == null) {
        break missingId;
      }

      id = R.id.tby;
      TextView tby = rootView.findViewById(id);
      if (tby == null) {
        break missingId;
      }

      id = R.id.tdate;
      TextView tdate = rootView.findViewById(id);
      if (tdate == null) {
        break missingId;
      }

      id = R.id.tstatus;
      TextView tstatus = rootView.findViewById(id);
      if (tstatus == null) {
        break missingId;
      }

      id = R.id.twallet;
      TextView twallet = rootView.findViewById(id);
      if (twallet == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new CardItemTopuplistBinding((RelativeLayout) rootView, etRefno, fname, oAmount,
          pmode, tamount, tby, tdate, tstatus, twallet);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
