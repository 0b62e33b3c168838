/*
 * Binds a layout whose root is a ScrollView to typed references for fifteen required children:
 * eight LinearLayouts, one TableFixHeaders table and six TextViews. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by id and builds the holder, so
 * the binding stays tied to the one view tree it was built from and its fields never change.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.pelrovia.R;

public final class ActivityTollFreeBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. Its ScrollView type comes from the cast in bind, so
   * the layout root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cust;

  @NonNull
  public final TableFixHeaders geninfo;

  @NonNull
  public final LinearLayout id1;

  @NonNull
  public final LinearLayout id2;

  @NonNull
  public final LinearLayout id4;

  @NonNull
  public final LinearLayout id5;

  @NonNull
  public final LinearLayout id6;

  @NonNull
  public final LinearLayout id7;

  @NonNull
  public final TextView opr1;

  @NonNull
  public final TextView opr2;

  @NonNull
  public final TextView opr4;

  @NonNull
  public final TextView opr5;

  @NonNull
  public final TextView opr6;

  @NonNull
  public final TextView opr7;

  @NonNull
  public final LinearLayout relMain;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The
   * parameter order must match the order in which bind passes the found views, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityTollFreeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout cust,
      @NonNull TableFixHeaders geninfo, @NonNull LinearLayout id1, @NonNull LinearLayout id2,
      @NonNull LinearLayout id4, @NonNull LinearLayout id5, @NonNull LinearLayout id6,
      @NonNull LinearLayout id7, @NonNull TextView opr1, @NonNull TextView opr2,
      @NonNull TextView opr4, @NonNull TextView opr5, @NonNull TextView opr6,
      @NonNull TextView opr7, @NonNull LinearLayout relMain) {
    this.rootView = rootView;
    this.cust = cust;
    this.geninfo = geninfo;
    this.id1 = id1;
    this.id2 = id2;
    this.id4 = id4;
    this.id5 = id5;
    this.id6 = id6;
    this.id7 = id7;
    this.opr1 = opr1;
    this.opr2 = opr2;
    this.opr4 = opr4;
    this.opr5 = opr5;
    this.opr6 = opr6;
    this.opr7 = opr7;
    this.relMain = relMain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This form is for callers with no parent. The root is inflated detached, gets no layout params
   * from a parent and is added to nothing.
   */
  @NonNull
  public static ActivityTollFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityTollFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand afterwards. That way
    // inflate returns the layout root itself rather than the parent, which is what bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_toll_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up with findViewById, which searches rootView and its descendants, in the
   * fixed order cust, geninfo, id1 through id7, opr1 through opr7, relMain. Every step stores its
   * id before the lookup, so when a lookup returns null the break leaves that id in place for the
   * error path.
   */
  @NonNull
  public static ActivityTollFreeBinding bind(@NonNull View rootView) {
    // Every required view must be found; otherwise the id of the first missing one is reported.
    int id;
    // The labelled block is the single exit for failures: any break skips the constructor call and
    // falls through to the exception below.
    missingId: {
      id = R.id.cust;
      LinearLayout cust = rootView.findViewById(id);
      if (cust == null) {
        break missingId;
      }

      id = R.id.geninfo;
      TableFixHeaders geninfo = rootView.findViewById(id);
      if (geninfo == null) {
        break missingId;
      }

      id = R.id.id1;
      LinearLayout id1 = rootView.findViewById(id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.id2;
      LinearLayout id2 = rootView.findViewById(id);
      if (id2 == null) {
        break missingId;
      }

      id = R.id.id4;
      LinearLayout id4 = rootView.findViewById(id);
      if (id4 == null) {
        break missingId;
      }

      id = R.id.id5;
      LinearLayout id5 = rootView.findViewById(id);
      if (id5 == null) {
        break missingId;
      }

      id = R.id.id6;
      LinearLayout id6 = rootView.findViewById(id);
      if (id6 == null) {
        break missingId;
      }

      id = R.id.id7;
      LinearLayout id7 = rootView.findViewById(id);
      if (id7 == null) {
        break missingId;
      }

      id = R.id.opr1;
      TextView opr1 = rootView.findViewById(id);
      if (opr1 == null) {
        break missingId;
      }

      id = R.id.opr2;
      TextView opr2 = rootView.findViewById(id);
      if (opr2 == null) {
        break missingId;
      }

      id = R.id.opr4;
      TextView opr4 = rootView.findViewById(id);
      if (opr4 == null) {
        break missingId;
      }

      id = R.id.opr5;
      TextView opr5 = rootView.findViewById(id);
      if (opr5 == null) {
        break missingId;
      }

      id = R.id.opr6;
      TextView opr6 = rootView.findViewById(id);
      if (opr6 == null) {
        break missingId;
      }

      id = R.id.opr7;
      TextView opr7 = rootView.findViewById(id);
      if (opr7 == null) {
        break missingId;
      }

      id = R.id.relMain;
      LinearLayout relMain = rootView.findViewById(id);
      if (relMain == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups found a view. The cast throws
      // ClassCastException if rootView is not a ScrollView.
      return new ActivityTollFreeBinding((ScrollView) rootView, cust, geninfo, id1, id2, id4, id5,
          id6, id7, opr1, opr2, opr4, opr5, opr6, opr7, relMain);
    }
    // For example, if geninfo is absent, id still holds R.id.geninfo, and getResourceName turns it
    // into its full package:type/entry name for the message. The views after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
