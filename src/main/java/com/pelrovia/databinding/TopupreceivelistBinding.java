/*
 * Binds the topupreceivelist layout, whose root is a LinearLayout, to final fields for an
 * auto-complete field, a button, two text views and two spinners. The inflate overloads inflate
 * the layout and pass its root to bind, and bind also accepts a root inflated elsewhere. bind
 * resolves six IDs in order and throws, naming the first one it cannot find. relvMain is not
 * looked up; it is the root itself cast to LinearLayout.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TopupreceivelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView2;

  @NonNull
  public final Button btnLedgerSubmit;

  /**
   * The same object as rootView, because bind stores the cast root here instead of searching for
   * an ID.
   */
  @NonNull
  public final LinearLayout relvMain;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  @NonNull
  public final Spinner trStatus;

  @NonNull
  public final Spinner trmode;

  private TopupreceivelistBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView2, @NonNull Button btnLedgerSubmit,
      @NonNull LinearLayout relvMain, @NonNull TextView setTrnFromdate,
      @NonNull TextView setTrnTodate, @NonNull Spinner trStatus, @NonNull Spinner trmode) {
    this.rootView = rootView;
    this.autoCompleteTextView2 = autoCompleteTextView2;
    this.btnLedgerSubmit = btnLedgerSubmit;
    this.relvMain = relvMain;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
    this.trStatus = trStatus;
    this.trmode = trmode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupreceivelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupreceivelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view afterwards keeps root as the layout's
    // own top view, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.topupreceivelist, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupreceivelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was null. The root
    // cast needs no ID and sits between lookups without changing id.
    missingId: {
      id = R.id.autoCompleteTextView2;
      AutoCompleteTextView autoCompleteTextView2 = rootView.findViewById(id);
      if (autoCompleteTextView2 == null) {
        break missingId;
      }

      id = R.id.btn_ledgerSubmit;
      Button btnLedgerSubmit = rootView.findViewById(id);
      if (btnLedgerSubmit == null) {
        break missingId;
      }

      // The cast comes after two lookups. If the root is not a LinearLayout and
      // autoCompleteTextView2 is also absent, the missing-ID exception is thrown first and the
      // cast never runs.
      LinearLayout relvMain = (LinearLayout) rootView;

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

      id = R.id.trStatus;
      Spinner trStatus = rootView.findViewById(id);
      if (trStatus == null) {
        break missingId;
      }

      id = R.id.trmode;
      Spinner trmode = rootView.findViewById(id);
      if (trmode == null) {
        break missingId;
      }

      return new TopupreceivelistBinding((LinearLayout) rootView, autoCompleteTextView2,
          btnLedgerSubmit, relvMain, setTrnFromdate, setTrnTodate, trStatus, trmode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
