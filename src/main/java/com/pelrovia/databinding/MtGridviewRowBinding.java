/*
 * Binds the mt_gridview_row layout: a LinearLayout root, an ImageView, a TextView and an inner
 * LinearLayout. Inflation passes the top view to bind. bind takes the root itself as
 * androidGridviewCustomLayout, looks up the other three views by id in order, throws on the first
 * one missing, and otherwise has the constructor store all of them.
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

public final class MtGridviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of looking it up,
   * so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout androidGridviewCustomLayout;

  @NonNull
  public final ImageView gridviewImage;

  @NonNull
  public final TextView gridviewText;

  @NonNull
  public final LinearLayout linearLayout;

  private MtGridviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout androidGridviewCustomLayout, @NonNull ImageView gridviewImage,
      @NonNull TextView gridviewText, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.androidGridviewCustomLayout = androidGridviewCustomLayout;
    this.gridviewImage = gridviewImage;
    this.gridviewText = gridviewText;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtGridviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static MtGridviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mt_gridview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtGridviewRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every id is present; this step sets no id and cannot break out
      // of the block.
      LinearLayout androidGridviewCustomLayout = (LinearLayout) rootView;

      id = R.id.gridview_image;
      ImageView gridviewImage = rootView.findViewById(id);
      if (gridviewImage == null) {
        break missingId;
      }

      id = R.id.gridview_text;
      TextView gridviewText = rootView.findViewById(id);
      if (gridviewText == null) {
        break missingId;
      }

      // Checked last, so linearLayout is named in the error only when gridview_image and
      // gridview_text were both found.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the stored root and once as androidGridviewCustomLayout.
      return new MtGridviewRowBinding((LinearLayout) rootView, androidGridviewCustomLayout,
          gridviewImage, gridviewText, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
