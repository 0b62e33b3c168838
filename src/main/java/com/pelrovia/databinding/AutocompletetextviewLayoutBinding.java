/*
 * Binds the autocompletetextview_layout layout, a LinearLayout root with three TextViews, to
 * public fields. inflate builds the tree and passes the root to bind. bind finds a_firm, a_mcode
 * and a_mobno in that order and throws a NullPointerException naming the first id it cannot find.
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

public final class AutocompletetextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aFirm;

  @NonNull
  public final TextView aMcode;

  @NonNull
  public final TextView aMobno;

  /**
   * Reached only through bind, after all three lookups returned non-null, so every field is set.
   */
  private AutocompletetextviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView aFirm,
      @NonNull TextView aMcode, @NonNull TextView aMobno) {
    this.rootView = rootView;
    this.aFirm = aFirm;
    this.aMcode = aMcode;
    this.aMobno = aMobno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompletetextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompletetextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with parent.addView,
    // so a null parent is only valid with false.
    View root = inflater.inflate(R.layout.autocompletetextview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompletetextviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.a_firm;
      TextView aFirm = rootView.findViewById(id);
      if (aFirm == null) {
        break missingId;
      }

      id = R.id.a_mcode;
      TextView aMcode = rootView.findViewById(id);
      if (aMcode == null) {
        break missingId;
      }

      id = R.id.a_mobno;
      TextView aMobno = rootView.findViewById(id);
      if (aMobno == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of another type throws
      // ClassCastException only after the three lookups succeed.
      return new AutocompletetextviewLayoutBinding((LinearLayout) rootView, aFirm, aMcode, aMobno);
    }
    // For example, a missing a_mcode leaves id at R.id.a_mcode, skips the a_mobno lookup, and
    // produces a name of the form package:id/a_mcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
