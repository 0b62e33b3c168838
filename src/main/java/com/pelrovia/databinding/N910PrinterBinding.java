/*
 * Keeps direct references to the views of the n910_printer layout. An inflate call builds the view
 * tree and passes its root to bind, which finds one text field, four buttons, two spinners and a
 * text view by id and stores them in final public fields. bind also works on a tree inflated
 * elsewhere, as long as the root is a LinearLayout that contains every id it looks up.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class N910PrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ediText;

  @NonNull
  public final Button printEditText;

  @NonNull
  public final Button printImage;

  @NonNull
  public final Button printReceipt;

  @NonNull
  public final Button printText;

  @NonNull
  public final Spinner spnAlignment;

  @NonNull
  public final Spinner spnFontSize;

  @NonNull
  public final TextView textpayment;

  private N910PrinterBinding(@NonNull LinearLayout rootView, @NonNull EditText ediText,
      @NonNull Button printEditText, @NonNull Button printImage, @NonNull Button printReceipt,
      @NonNull Button printText, @NonNull Spinner spnAlignment, @NonNull Spinner spnFontSize,
      @NonNull TextView textpayment) {
    this.rootView = rootView;
    this.ediText = ediText;
    this.printEditText = printEditText;
    this.printImage = printImage;
    this.printReceipt = printReceipt;
    this.printText = printText;
    this.spnAlignment = spnAlignment;
    this.spnFontSize = spnFontSize;
    this.textpayment = textpayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static N910PrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false build the tree without parent layout params and leave it detached,
    // so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N910PrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done by the addView below, so bind always gets the new root rather than the parent. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.n910_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N910PrinterBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that isn't found.
    int id;
    // Lookups run in this fixed order, so if several ids are absent, only the first one reached
    // (ediText, then printEditText, and so on) is named in the exception.
    missingId: {
      id = R.id.ediText;
      EditText ediText = rootView.findViewById(id);
      if (ediText == null) {
        break missingId;
      }

      id = R.id.printEditText;
      Button printEditText = rootView.findViewById(id);
      if (printEditText == null) {
        break missingId;
      }

      id = R.id.printImage;
      Button printImage = rootView.findViewById(id);
      if (printImage == null) {
        break missingId;
      }

      id = R.id.printReceipt;
      Button printReceipt = rootView.findViewById(id);
      if (printReceipt == null) {
        break missingId;
      }

      id = R.id.printText;
      Button printText = rootView.findViewById(id);
      if (printText == null) {
        break missingId;
      }

      id = R.id.spnAlignment;
      Spinner spnAlignment = rootView.findViewById(id);
      if (spnAlignment == null) {
        break missingId;
      }

      // The id is spn_font_size while the field is spnFontSize, so searching the layout for the
      // field name won't find it.
      id = R.id.spn_font_size;
      Spinner spnFontSize = rootView.findViewById(id);
      if (spnFontSize == null) {
        break missingId;
      }

      id = R.id.textpayment;
      TextView textpayment = rootView.findViewById(id);
      if (textpayment == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new N910PrinterBinding((LinearLayout) rootView, ediText, printEditText, printImage,
          printReceipt, printText, spnAlignment, spnFontSize, textpayment);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
