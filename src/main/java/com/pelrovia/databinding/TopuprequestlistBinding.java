/*
 * Binds the topuprequestlist layout, whose root is a RelativeLayout, to final fields for a linear
 * layout and an expandable list. The inflate overloads inflate the layout and pass its root to
 * bind, which looks up two IDs and throws on the first one absent. reportLayout is the root
 * itself, not a child.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TopuprequestlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ExpandableListView expList;

  /**
   * Set from the cast root in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout reportLayout;

  private TopuprequestlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull ExpandableListView expList,
      @NonNull RelativeLayout reportLayout) {
    this.rootView = rootView;
    this.container1 = container1;
    this.expList = expList;
    this.reportLayout = reportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopuprequestlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopuprequestlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own top view. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.topuprequestlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopuprequestlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two IDs are searched. If either returns null, the block is left with id naming that
    // view.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.exp_list;
      ExpandableListView expList = rootView.findViewById(id);
      if (expList == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout reportLayout = (RelativeLayout) rootView;

      return new TopuprequestlistBinding((RelativeLayout) rootView, container1, expList,
          reportLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
