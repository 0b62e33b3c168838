/*
 * Binds one row of the pdflist_row layout: a LinearLayout root holding a TextView with ID
 * pdffile_name. Either inflate overload builds the row, and bind looks up that TextView, throwing
 * a NullPointerException with its resource name if it is absent.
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

@SuppressWarnings("ALL")
public final class PdflistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pdffileName;

  private PdflistRowBinding(@NonNull LinearLayout rootView, @NonNull TextView pdffileName) {
    this.rootView = rootView;
    this.pdffileName = pdffileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdflistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdflistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies LayoutParams for the row. The row is added to it only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.pdflist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdflistRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdffile_name;
      TextView pdffileName = rootView.findViewById(id);
      if (pdffileName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new PdflistRowBinding((LinearLayout) rootView, pdffileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
