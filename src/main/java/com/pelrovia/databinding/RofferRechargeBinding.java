/*
 * Binds R.layout.roffer_recharge to fifteen typed view fields under a RelativeLayout root, among
 * them a RecyclerView, a RadioGroup with two RadioButtons and a Material TextInputLayout. Both
 * inflate overloads build the layout and then call bind. bind looks every ID up under the root in
 * a fixed order. The constructor runs only after all fifteen lookups succeed, so a binding never
 * holds a null field; a missing view aborts with a NullPointerException naming the first absent
 * resource.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

/**
 * Fields are public and final, set once per bind, so they keep pointing at the views found at that
 * time.
 */
public final class RofferRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button4;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RecyclerView lasttrn;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView oprImage;

  @NonNull
  public final TextView oprName;

  @NonNull
  public final TextView pAmount;

  @NonNull
  public final EditText pCustomermobile;

  @NonNull
  public final EditText pPin;

  @NonNull
  public final TextInputLayout pin;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final LinearLayout rtypeRadio;

  private RofferRechargeBinding(@NonNull RelativeLayout rootView, @NonNull Button button4,
      @NonNull LinearLayout container1, @NonNull RecyclerView lasttrn, @NonNull TextView note,
      @NonNull ImageView oprImage, @NonNull TextView oprName, @NonNull TextView pAmount,
      @NonNull EditText pCustomermobile, @NonNull EditText pPin, @NonNull TextInputLayout pin,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioGroup radioGroup1,
      @NonNull ImageView refresh, @NonNull LinearLayout rtypeRadio) {
    this.rootView = rootView;
    this.button4 = button4;
    this.container1 = container1;
    this.lasttrn = lasttrn;
    this.note = note;
    this.oprImage = oprImage;
    this.oprName = oprName;
    this.pAmount = pAmount;
    this.pCustomermobile = pCustomermobile;
    this.pPin = pPin;
    this.pin = pin;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radioGroup1 = radioGroup1;
    this.refresh = refresh;
    this.rtypeRadio = rtypeRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RofferRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RofferRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. parent only contributes
    // layout parameters until addView below, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.roffer_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RofferRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookup order decides the reported ID: if both button4 and rtypeRadio were missing, the
    // message names button4, because the first break leaves id set to R.id.button4.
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

      id = R.id.lasttrn;
      RecyclerView lasttrn = rootView.findViewById(id);
      if (lasttrn == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.oprImage;
      ImageView oprImage = rootView.findViewById(id);
      if (oprImage == null) {
        break missingId;
      }

      id = R.id.oprName;
      TextView oprName = rootView.findViewById(id);
      if (oprName == null) {
        break missingId;
      }

      id = R.id.pAmount;
      TextView pAmount = rootView.findViewById(id);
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

      // pPin and pin are separate lookups with different types: pPin must be an EditText and pin a
      // TextInputLayout, and changing either view's type in the layout makes its assignment throw
      // ClassCastException.
      id = R.id.pin;
      TextInputLayout pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      // The radio buttons are searched from rootView, not from radioGroup1, so they are found
      // wherever they sit under the root.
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

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rtypeRadio;
      LinearLayout rtypeRadio = rootView.findViewById(id);
      if (rtypeRadio == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // even though all fifteen lookups succeeded.
      return new RofferRechargeBinding((RelativeLayout) rootView, button4, container1, lasttrn,
          note, oprImage, oprName, pAmount, pCustomermobile, pPin, pin, radio0, radio1, radioGroup1,
          refresh, rtypeRadio);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
