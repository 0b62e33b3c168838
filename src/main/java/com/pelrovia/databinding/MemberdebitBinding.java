/*
 * Binds the thirteen child views of the memberdebit layout to typed, non-null fields: an
 * auto-complete field, three EditText inputs, six TextViews, two LinearLayout containers and a
 * button. Both inflate overloads inflate that layout and hand the root to bind. bind looks up each
 * child by id in a fixed order, stopping at the first absent one with a NullPointerException that
 * names it. Only when all thirteen are found does bind build an instance, casting the root to
 * RelativeLayout.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class MemberdebitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AutoCompleteTextView so callers can use its adapter and threshold methods without a
   * cast.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView1;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container1;

  /**
   * The binding holds references only and reads or writes no text; whatever is typed into reason,
   * smspin and topupAmnt lives in the views themselves.
   */
  @NonNull
  public final EditText reason;

  @NonNull
  public final EditText smspin;

  @NonNull
  public final EditText topupAmnt;

  @NonNull
  public final TextView topupBal1;

  @NonNull
  public final LinearLayout topupLayout2;

  @NonNull
  public final TextView topupMcode;

  @NonNull
  public final TextView topupMob;

  @NonNull
  public final TextView topupName;

  @NonNull
  public final TextView topupOutstanding;

  @NonNull
  public final TextView txtBal;

  /**
   * Private; bind passes views here only after checking each against null, in the same order as
   * its lookups.
   */
  private MemberdebitBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView1, @NonNull Button button,
      @NonNull LinearLayout container1, @NonNull EditText reason, @NonNull EditText smspin,
      @NonNull EditText topupAmnt, @NonNull TextView topupBal1,
      @NonNull LinearLayout topupLayout2, @NonNull TextView topupMcode,
      @NonNull TextView topupMob, @NonNull TextView topupName,
      @NonNull TextView topupOutstanding, @NonNull TextView txtBal) {
    this.rootView = rootView;
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.button = button;
    this.container1 = container1;
    this.reason = reason;
    this.smspin = smspin;
    this.topupAmnt = topupAmnt;
    this.topupBal1 = topupBal1;
    this.topupLayout2 = topupLayout2;
    this.topupMcode = topupMcode;
    this.topupMob = topupMob;
    this.topupName = topupName;
    this.topupOutstanding = topupOutstanding;
    this.txtBal = txtBal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberdebitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays unattached until the caller
    // places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberdebitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself rather than the parent,
    // which is what bind must search.
    View root = inflater.inflate(R.layout.memberdebit, parent, false);
    // parent is dereferenced when this is true, so a non-null parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberdebitBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves this block with id set to the id just tried, which the code
    // after the block reports.
    missingId: {
      // Example: if container1 is missing, autoCompleteTextView1 and button are found first, id
      // then holds R.id.container1, and the break skips the remaining ten lookups.
      id = R.id.autoCompleteTextView1;
      AutoCompleteTextView autoCompleteTextView1 = rootView.findViewById(id);
      if (autoCompleteTextView1 == null) {
        break missingId;
      }

      id = R.id.button;
      // findViewById checks rootView and its descendants; a view with this id but a class that is
      // not a Button fails with ClassCastException, not null.
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.reason;
      EditText reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.smspin;
      EditText smspin = rootView.findViewById(id);
      if (smspin == null) {
        break missingId;
      }

      id = R.id.topup_amnt;
      EditText topupAmnt = rootView.findViewById(id);
      if (topupAmnt == null) {
        break missingId;
      }

      id = R.id.topup_bal1;
      TextView topupBal1 = rootView.findViewById(id);
      if (topupBal1 == null) {
        break missingId;
      }

      id = R.id.topup_layout2;
      LinearLayout topupLayout2 = rootView.findViewById(id);
      if (topupLayout2 == null) {
        break missingId;
      }

      id = R.id.topup_mcode;
      TextView topupMcode = rootView.findViewById(id);
      if (topupMcode == null) {
        break missingId;
      }

      id = R.id.topup_mob;
      TextView topupMob = rootView.findViewById(id);
      if (topupMob == null) {
        break missingId;
      }

      id = R.id.topup_name;
      TextView topupName = rootView.findViewById(id);
      if (topupName == null) {
        break missingId;
      }

      id = R.id.topup_outstanding;
      TextView topupOutstanding = rootView.findViewById(id);
      if (topupOutstanding == null) {
        break missingId;
      }

      id = R.id.txt_bal;
      TextView txtBal = rootView.findViewById(id);
      if (txtBal == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a root of any class other than
      // RelativeLayout fails in this cast.
      return new MemberdebitBinding((RelativeLayout) rootView, autoCompleteTextView1, button,
          container1, reason, smspin, topupAmnt, topupBal1, topupLayout2, topupMcode, topupMob,
          topupName, topupOutstanding, txtBal);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
