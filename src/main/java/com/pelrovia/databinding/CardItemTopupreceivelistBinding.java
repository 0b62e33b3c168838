/*
 * Binds the card_item_topupreceivelist layout: a LinearLayout root and ten TextViews, exposed as
 * final public fields. Either inflate overload inflates the layout and passes the root to bind,
 * and bind looks up each child by ID and throws if any one is absent. Because construction goes
 * only through bind, a returned instance never carries a null view. Callers that already hold an
 * inflated view, for example a recycled list row, can call bind directly and skip inflation.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CardItemTopupreceivelistBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot exposes it for adding to a hierarchy or returning
   * from an adapter.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etRemarks;

  @NonNull
  public final TextView oAmount;

  @NonNull
  public final TextView oDate;

  @NonNull
  public final TextView pmode;

  @NonNull
  public final TextView tamount;

  @NonNull
  public final TextView tby;

  @NonNull
  public final TextView tdate;

  @NonNull
  public final TextView tpayer;

  @NonNull
  public final TextView tstatus;

  /**
   * The last of ten lookups; et_remarks, o_date and tpayer are the views this card has beyond the
   * simpler top-up list card.
   */
  @NonNull
  public final TextView twallet;

  private CardItemTopupreceivelistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etRemarks, @NonNull TextView oAmount, @NonNull TextView oDate,
      @NonNull TextView pmode, @NonNull TextView tamount, @NonNull TextView tby,
      @NonNull TextView tdate, @NonNull TextView tpayer, @NonNull TextView tstatus,
      @NonNull TextView twallet) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.oAmount = oAmount;
    this.oDate = oDate;
    this.pmode = pmode;
    this.tamount = tamount;
    this.tby = tby;
    this.tdate = tdate;
    this.tpayer = tpayer;
    this.tstatus = tstatus;
    this.twallet = twallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemTopupreceivelistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment, so the caller must
    // add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemTopupreceivelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent, when given, only shapes layout parameters, and when attachToParent is true it must
    // not be null, because addView is called on it next.
    View root = inflater.inflate(R.layout.card_item_topupreceivelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemTopupreceivelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's ID, so
    // one shared error path can report which view was missing. For example, if et_remarks,
    // o_amount and o_date resolve but pmode does not, the block is left with id equal to
    // R.id.pmode.
    missingId: {
      id = R.id.et_remarks;
      TextView etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.o_amount;
      TextView oAmount = rootView.findViewById(id);
      if (oAmount == null) {
        break missingId;
      }

      id = R.id.o_date;
      TextView oDate = rootView.findViewById(id);
      if (oDate == null) {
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

      id = R.id.tpayer;
      TextView tpayer = rootView.findViewById(id);
      if (tpayer == null) {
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

      // Runs only after all ten lookups passed; a root that is not a LinearLayout makes this cast
      // throw ClassCastException instead of the missing-view error.
      return new CardItemTopupreceivelistBinding((LinearLayout) rootView, etRemarks, oAmount, oDate,
          pmode, tamount, tby, tdate, tpayer, tstatus, twallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resource name, so callers
    // that want to handle a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
