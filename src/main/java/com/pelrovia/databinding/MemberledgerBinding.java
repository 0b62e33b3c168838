/*
 * Binds the eight child views of the memberledger layout, including an auto-complete field, two
 * date TextViews, two TableRows and a RecyclerView, to typed non-null fields. The inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each child by id in a
 * fixed order and builds an instance only when all eight are found. The first absent id ends in a
 * NullPointerException naming it, and a root that is not a RelativeLayout fails in the final cast.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class MemberledgerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView1;

  @NonNull
  public final Button btn;

  @NonNull
  public final LinearLayout container1;

  /**
   * Only found and stored by this binding; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView listTrnReport;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final TextView setTrnTodate;

  /**
   * Looked up by its own id, so it must carry that id in the layout even though it is only a row
   * container.
   */
  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private MemberledgerBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView1, @NonNull Button btn,
      @NonNull LinearLayout container1, @NonNull RecyclerView listTrnReport,
      @NonNull TextView setTrnFromdate, @NonNull TextView setTrnTodate,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3) {
    this.rootView = rootView;
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.btn = btn;
    this.container1 = container1;
    this.listTrnReport = listTrnReport;
    this.setTrnFromdate = setTrnFromdate;
    this.setTrnTodate = setTrnTodate;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberledgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberledgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound;
    // attachment, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.memberledger, parent, false);
    // This path dereferences parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberledgerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id name appears in other layouts, but the search is limited to rootView and its
      // descendants, so only this layout's view is found.
      id = R.id.autoCompleteTextView1;
      AutoCompleteTextView autoCompleteTextView1 = rootView.findViewById(id);
      if (autoCompleteTextView1 == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.listTrnReport;
      RecyclerView listTrnReport = rootView.findViewById(id);
      if (listTrnReport == null) {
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

      id = R.id.tableRow2;
      TableRow tableRow2 = rootView.findViewById(id);
      if (tableRow2 == null) {
        break missingId;
      }

      // Example: if only tableRow3 is missing, the seven earlier lookups succeed, id is
      // R.id.tableRow3 when the break runs, and the exception names tableRow3.
      id = R.id.tableRow3;
      TableRow tableRow3 = rootView.findViewById(id);
      if (tableRow3 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; the cast requires the root itself to be a
      // RelativeLayout.
      return new MemberledgerBinding((RelativeLayout) rootView, autoCompleteTextView1, btn,
          container1, listTrnReport, setTrnFromdate, setTrnTodate, tableRow2, tableRow3);
    }
    // The numeric id is turned into its package:type/entry name so the message identifies the
    // missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
