/*
 * Binds gridview_operator_row_grid with the same fields and lookup order as
 * GridviewOperatorRowBinding, so both layouts must define item_image, item_text and view. inflate
 * builds the tree and bind resolves the image and label, then takes the root as rootLayout, then
 * finds view. The first missing id becomes a NullPointerException carrying its resource name.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class GridviewOperatorRowGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View view;

  /**
   * Gets the root twice, once as rootView and once as rootLayout, and both refer to one object.
   */
  private GridviewOperatorRowGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemText, @NonNull LinearLayout rootLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.rootLayout = rootLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewOperatorRowGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewOperatorRowGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params alone; the root is attached only in the next step, and
    // only when the flag is true.
    View root = inflater.inflate(R.layout.gridview_operator_row_grid, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewOperatorRowGridBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // No lookup is needed here: the root is reused as rootLayout, and a non-LinearLayout root
      // throws ClassCastException at this line.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // view is resolved last, so if item_text is missing this lookup never runs and the error
      // names item_text.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new GridviewOperatorRowGridBinding((LinearLayout) rootView, itemImage, itemText,
          rootLayout, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
