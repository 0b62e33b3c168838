/*
 * Binds the customdialoglayout layout: its LinearLayout root, exposed both as the root and as
 * customdialog, and a ListView found by id. inflate delegates to bind, which throws a
 * NullPointerException naming the id if the ListView is absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CustomdialoglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout customdialog;

  @NonNull
  public final ListView dialoglist;

  private CustomdialoglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customdialog, @NonNull ListView dialoglist) {
    this.rootView = rootView;
    this.customdialog = customdialog;
    this.dialoglist = dialoglist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomdialoglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomdialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.customdialoglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomdialoglayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // Casting before the lookup means a root that is not a LinearLayout throws
      // ClassCastException first.
      LinearLayout customdialog = (LinearLayout) rootView;

      // dialoglist is the only id checked, so any missing-view error from this method names it.
      id = R.id.dialoglist;
      ListView dialoglist = rootView.findViewById(id);
      if (dialoglist == null) {
        break missingId;
      }

      return new CustomdialoglayoutBinding((LinearLayout) rootView, customdialog, dialoglist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
