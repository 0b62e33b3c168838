/*
 * Binds the fragment_home layout, whose root is a ScrollView, to typed fields for its cards,
 * recycler lists, RelativeLayout rows and text views. inflate produces the tree and always ends in
 * bind. bind looks up twenty-two ids one after another and builds the binding only when every
 * lookup succeeds. A missing id stops the chain and becomes a NullPointerException naming that id,
 * so every id looked up here must exist somewhere under the root. Callers reach the views through
 * the public final fields and the root through getRoot.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * A ScrollView hosts a single direct child, so the bound views sit inside nested layouts;
   * findViewById searches the whole subtree, which is why bind can reach them from the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView3Status;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardViewtavel;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final RecyclerView homeRecyclerViewOne;

  @NonNull
  public final RecyclerView homeRecyclerViewStatus;

  @NonNull
  public final RecyclerView homeRecyclerViewTop;

  @NonNull
  public final RelativeLayout rltxtBillpayment;

  @NonNull
  public final RelativeLayout rltxtRecharge;

  @NonNull
  public final RelativeLayout rltxtRechargeStatus;

  @NonNull
  public final RelativeLayout rltxtTr;

  @NonNull
  public final RelativeLayout rltxtTravel;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final TextView textMt;

  @NonNull
  public final TextView textMtStatus;

  @NonNull
  public final TextView textRecharge;

  @NonNull
  public final TextView textUtility;

  @NonNull
  public final TextView texttopup;

  @NonNull
  public final RecyclerView travelRecyclerView;

  @NonNull
  public final TextView txtmember;

  /**
   * Parameters arrive in the exact order bind passes them. Several share a type, so swapping two
   * arguments of the same type would still compile and silently bind the wrong views. Adding a
   * view therefore means changing the field, parameter, assignment and bind call together.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull CardView cardView3Status, @NonNull CardView cardView4,
      @NonNull CardView cardViewtavel, @NonNull RecyclerView homeRecyclerView,
      @NonNull RecyclerView homeRecyclerViewOne, @NonNull RecyclerView homeRecyclerViewStatus,
      @NonNull RecyclerView homeRecyclerViewTop, @NonNull RelativeLayout rltxtBillpayment,
      @NonNull RelativeLayout rltxtRecharge, @NonNull RelativeLayout rltxtRechargeStatus,
      @NonNull RelativeLayout rltxtTr, @NonNull RelativeLayout rltxtTravel,
      @NonNull RelativeLayout rv, @NonNull TextView textMt, @NonNull TextView textMtStatus,
      @NonNull TextView textRecharge, @NonNull TextView textUtility, @NonNull TextView texttopup,
      @NonNull RecyclerView travelRecyclerView, @NonNull TextView txtmember) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView3Status = cardView3Status;
    this.cardView4 = cardView4;
    this.cardViewtavel = cardViewtavel;
    this.homeRecyclerView = homeRecyclerView;
    this.homeRecyclerViewOne = homeRecyclerViewOne;
    this.homeRecyclerViewStatus = homeRecyclerViewStatus;
    this.homeRecyclerViewTop = homeRecyclerViewTop;
    this.rltxtBillpayment = rltxtBillpayment;
    this.rltxtRecharge = rltxtRecharge;
    this.rltxtRechargeStatus = rltxtRechargeStatus;
    this.rltxtTr = rltxtTr;
    this.rltxtTravel = rltxtTravel;
    this.rv = rv;
    this.textMt = textMt;
    this.textMtStatus = textMtStatus;
    this.textRecharge = textRecharge;
    this.textUtility = textUtility;
    this.texttopup = texttopup;
    this.travelRecyclerView = travelRecyclerView;
    this.txtmember = txtmember;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type is narrowed from View to ScrollView, so callers can use scrolling methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is left detached, as
    // with inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; attaching is done separately below so
    // the flag alone controls it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // Only the first missing id in this sequence is reported. For example, if card_view4 and
    // txtmember were both absent, the chain would stop at the fourth lookup, card_view4, and the
    // remaining eighteen lookups would never run.
    missingId: {
      id = R.id.card_view2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.card_view3_status;
      CardView cardView3Status = rootView.findViewById(id);
      if (cardView3Status == null) {
        break missingId;
      }

      id = R.id.card_view4;
      CardView cardView4 = rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.card_viewtavel;
      CardView cardViewtavel = rootView.findViewById(id);
      if (cardViewtavel == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = rootView.findViewById(id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_recycler_view_one;
      RecyclerView homeRecyclerViewOne = rootView.findViewById(id);
      if (homeRecyclerViewOne == null) {
        break missingId;
      }

      id = R.id.home_recycler_view_status;
      RecyclerView homeRecyclerViewStatus = rootView.findViewById(id);
      if (homeRecyclerViewStatus == null) {
        break missingId;
      }

      id = R.id.home_recycler_view_top;
      RecyclerView homeRecyclerViewTop = rootView.findViewById(id);
      if (homeRecyclerViewTop == null) {
        break missingId;
      }

      id = R.id.rltxt_billpayment;
      RelativeLayout rltxtBillpayment = rootView.findViewById(id);
      if (rltxtBillpayment == null) {
        break missingId;
      }

      id = R.id.rltxt_recharge;
      RelativeLayout rltxtRecharge = rootView.findViewById(id);
      if (rltxtRecharge == null) {
        break missingId;
      }

      id = R.id.rltxt_recharge_status;
      RelativeLayout rltxtRechargeStatus = rootView.findViewById(id);
      if (rltxtRechargeStatus == null) {
        break missingId;
      }

      id = R.id.rltxt_tr;
      RelativeLayout rltxtTr = rootView.findViewById(id);
      if (rltxtTr == null) {
        break missingId;
      }

      id = R.id.rltxt_travel;
      RelativeLayout rltxtTravel = rootView.findViewById(id);
      if (rltxtTravel == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.text_mt;
      TextView textMt = rootView.findViewById(id);
      if (textMt == null) {
        break missingId;
      }

      id = R.id.text_mt_status;
      TextView textMtStatus = rootView.findViewById(id);
      if (textMtStatus == null) {
        break missingId;
      }

      id = R.id.text_recharge;
      TextView textRecharge = rootView.findViewById(id);
      if (textRecharge == null) {
        break missingId;
      }

      id = R.id.text_utility;
      TextView textUtility = rootView.findViewById(id);
      if (textUtility == null) {
        break missingId;
      }

      id = R.id.texttopup;
      TextView texttopup = rootView.findViewById(id);
      if (texttopup == null) {
        break missingId;
      }

      // The lookup sequence follows the constructor's parameter order, not view type, so this
      // recycler list is checked after the text views.
      id = R.id.travel_recycler_view;
      RecyclerView travelRecyclerView = rootView.findViewById(id);
      if (travelRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtmember;
      TextView txtmember = rootView.findViewById(id);
      if (txtmember == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; a different root type throws
      // ClassCastException even though every lookup succeeded.
      return new FragmentHomeBinding((ScrollView) rootView, cardView2, cardView3, cardView3Status,
          cardView4, cardViewtavel, homeRecyclerView, homeRecyclerViewOne, homeRecyclerViewStatus,
          homeRecyclerViewTop, rltxtBillpayment, rltxtRecharge, rltxtRechargeStatus, rltxtTr,
          rltxtTravel, rv, textMt, textMtStatus, textRecharge, textUtility, texttopup,
          travelRecyclerView, txtmember);
    }
    // id still holds the failing lookup's value here, because each break comes right after its own
    // assignment; getResourceName converts that int into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
