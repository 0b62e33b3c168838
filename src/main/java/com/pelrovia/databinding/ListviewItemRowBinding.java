/*
 * Binds the listview_item_row layout, whose root is a TableLayout that also serves as the
 * cardreceivelist field, plus the imgIcon and txtTitle children. inflate builds the layout and
 * passes the root to bind, and bind then requires both children to exist or throws naming the
 * first one missing.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ListviewItemRowBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableLayout cardreceivelist;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtTitle;

  /**
   * rootView and cardreceivelist receive the same object from bind, so both fields refer to one
   * TableLayout.
   */
  private ListviewItemRowBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout cardreceivelist, @NonNull ImageView imgIcon,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardreceivelist = cardreceivelist;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the table root rather than the parent; attaching, when
    // requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemRowBinding bind(@NonNull View rootView) {
    // The root view itself is the cardreceivelist table.
    TableLayout cardreceivelist = (TableLayout) rootView;

    // Declared before the block so it stays in scope for the error path; because the root was cast
    // before this point, a root that is not a TableLayout fails with ClassCastException before any
    // id is checked.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when both imgIcon and txtTitle were found.
      return new ListviewItemRowBinding((TableLayout) rootView, cardreceivelist, imgIcon, txtTitle);
    }
    // id names whichever of the two lookups returned null first; getResourceName throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
