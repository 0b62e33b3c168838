/*
 * Binds gridview_operator_row, a LinearLayout row holding an image, a label and a further view
 * with id view. bind looks up the image and the text, takes the root itself as rootLayout without
 * a search, and then looks up view. A missing id throws a NullPointerException naming it, and the
 * finished binding keeps all four references as final fields.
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

public final class GridviewOperatorRowBinding implements ViewBinding {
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
   * The same LinearLayout object reaches this constructor twice, as rootView and as rootLayout.
   */
  private GridviewOperatorRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemText, @NonNull LinearLayout rootLayout, @NonNull View view) {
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
  public static GridviewOperatorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewOperatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.gridview_operator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewOperatorRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // Lookups stop at the first null, so a missing item_image hides whether item_text or view
    // exist.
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

      // rootLayout is the root itself, cast rather than searched, so it is the object getRoot
      // returns and can never be missing. id is left unchanged because nothing can fail to be
      // found here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // This lookup comes after the cast, so a root that is not a LinearLayout fails with
      // ClassCastException before view is checked.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new GridviewOperatorRowBinding((LinearLayout) rootView, itemImage, itemText,
          rootLayout, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
