/*
 * Holds typed references to the thirteen views of the dth layout, whose root is a RelativeLayout.
 * The views are two buttons, an image, a spinner, a text view, three edit texts, two radio buttons
 * inside a radio group, and two linear layouts. inflate builds the tree from R.layout.dth and
 * passes its root to bind. bind resolves each view by id in declaration order and throws on the
 * first one that is absent. Every field is final and set once, so a binding stays tied to the tree
 * it was built from.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class DthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button4;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final Button infoBtn;

  @NonNull
  public final ImageView oprImage;

  @NonNull
  public final Spinner oprList;

  @NonNull
  public final TextView oprName;

  @NonNull
  public final EditText pAmount;

  @NonNull
  public final EditText pCustomermobile;

  @NonNull
  public final EditText pPin;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final LinearLayout rtypeRadio;

  /**
   * Private, and takes every view already resolved and non-null, in the same order that bind looks
   * them up.
   */
  private DthBinding(@NonNull RelativeLayout rootView, @NonNull Button button4,
      @NonNull LinearLayout container1, @NonNull Button infoBtn, @NonNull ImageView oprImage,
      @NonNull Spinner oprList, @NonNull TextView oprName, @NonNull EditText pAmount,
      @NonNull EditText pCustomermobile, @NonNull EditText pPin, @NonNull RadioButton radio0,
      @NonNull RadioButton radio1, @NonNull RadioGroup radioGroup1,
      @NonNull LinearLayout rtypeRadio) {
    this.rootView = rootView;
    this.button4 = button4;
    this.container1 = container1;
    this.infoBtn = infoBtn;
    this.oprImage = oprImage;
    this.oprList = oprList;
    this.oprName = oprName;
    this.pAmount = pAmount;
    this.pCustomermobile = pCustomermobile;
    this.pPin = pPin;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radioGroup1 = radioGroup1;
    this.rtypeRadio = rtypeRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root instead of the parent, while still
    // using the parent's layout parameters when a parent is given.
    View root = inflater.inflate(R.layout.dth, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so only the first missing id is reported; for example, if pPin
    // and radio0 are both absent, the message names pPin.
    missingId: {
      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.info_btn;
      Button infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.oprImage;
      ImageView oprImage = rootView.findViewById(id);
      if (oprImage == null) {
        break missingId;
      }

      id = R.id.oprList;
      Spinner oprList = rootView.findViewById(id);
      if (oprList == null) {
        break missingId;
      }

      id = R.id.oprName;
      TextView oprName = rootView.findViewById(id);
      if (oprName == null) {
        break missingId;
      }

      id = R.id.pAmount;
      EditText pAmount = rootView.findViewById(id);
      if (pAmount == null) {
        break missingId;
      }

      id = R.id.pCustomermobile;
      EditText pCustomermobile = rootView.findViewById(id);
      if (pCustomermobile == null) {
        break missingId;
      }

      id = R.id.pPin;
      EditText pPin = rootView.findViewById(id);
      if (pPin == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so the radio buttons are found
      // even though they sit inside radioGroup1.
      id = R.id.radio0;
      RadioButton radio0 = rootView.findViewById(id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = rootView.findViewById(id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.rtypeRadio;
      LinearLayout rtypeRadio = rootView.findViewById(id);
      if (rtypeRadio == null) {
        break missingId;
      }

      // The cast requires the dth layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new DthBinding((RelativeLayout) rootView, button4, container1, infoBtn, oprImage,
          oprList, oprName, pAmount, pCustomermobile, pPin, radio0, radio1, radioGroup1, rtypeRadio
          );
    }
    // id still holds the value from the failed step, because each step assigns it just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
