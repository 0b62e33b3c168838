/*
 * Binds the eight text views of the ledger_custom_row layout to final fields, using the same
 * inflate-then-bind flow as the other bindings here. bind resolves bal, credit, debit,
 * particulars, trndate, txtbal, txtcredit and txtdebit in that order, and the first one not found
 * ends the search with an exception naming it.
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

/**
 * All fields are final TextViews set once by the private constructor; the class adds no state
 * beyond these references.
 */
public final class LedgerCustomRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bal;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView debit;

  @NonNull
  public final TextView particulars;

  @NonNull
  public final TextView trndate;

  @NonNull
  public final TextView txtbal;

  @NonNull
  public final TextView txtcredit;

  @NonNull
  public final TextView txtdebit;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check.
   */
  private LedgerCustomRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView bal,
      @NonNull TextView credit, @NonNull TextView debit, @NonNull TextView particulars,
      @NonNull TextView trndate, @NonNull TextView txtbal, @NonNull TextView txtcredit,
      @NonNull TextView txtdebit) {
    this.rootView = rootView;
    this.bal = bal;
    this.credit = credit;
    this.debit = debit;
    this.particulars = particulars;
    this.trndate = trndate;
    this.txtbal = txtbal;
    this.txtcredit = txtcredit;
    this.txtdebit = txtdebit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LedgerCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LedgerCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root, not the parent, is returned and handed to
    // bind; attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.ledger_custom_row, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LedgerCustomRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that lookup's id, so only the first missing
    // view is reported, even if several are absent.
    missingId: {
      id = R.id.bal;
      TextView bal = (TextView) rootView.findViewById(id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.credit;
      TextView credit = (TextView) rootView.findViewById(id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.debit;
      TextView debit = (TextView) rootView.findViewById(id);
      if (debit == null) {
        break missingId;
      }

      id = R.id.particulars;
      TextView particulars = (TextView) rootView.findViewById(id);
      if (particulars == null) {
        break missingId;
      }

      id = R.id.trndate;
      TextView trndate = (TextView) rootView.findViewById(id);
      if (trndate == null) {
        break missingId;
      }

      id = R.id.txtbal;
      TextView txtbal = (TextView) rootView.findViewById(id);
      if (txtbal == null) {
        break missingId;
      }

      id = R.id.txtcredit;
      TextView txtcredit = (TextView) rootView.findViewById(id);
      if (txtcredit == null) {
        break missingId;
      }

      id = R.id.txtdebit;
      TextView txtdebit = (TextView) rootView.findViewById(id);
      if (txtdebit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type fails at this cast with
      // ClassCastException, not with the missing-view error.
      return new LedgerCustomRowBinding((RelativeLayout) rootView, bal, credit, debit, particulars,
          trndate, txtbal, txtcredit, txtdebit);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in id/trndate
    // when trndate is missing; it throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
