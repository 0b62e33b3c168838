/*
 * Wraps the newsticker_list_item layout: a LinearLayout root and one TextView, textView2. Callers
 * can set its text through the field without searching the tree each time.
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

public final class NewstickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView2;

  private NewstickerListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewstickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewstickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not the inflater, so bind gets the item root. A true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.newsticker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewstickerListItemBinding bind(@NonNull View rootView) {
    // With only one required view, a failed lookup throws straight away and names R.id.textView2.
    TextView textView2 = rootView.findViewById(R.id.textView2);
    if (textView2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new NewstickerListItemBinding((LinearLayout) rootView, textView2);
  }
}
