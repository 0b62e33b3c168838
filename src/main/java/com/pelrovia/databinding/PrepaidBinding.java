/*
 * Binds the prepaid layout, rooted at a LinearLayout, to fourteen child views: three Buttons,
 * three LinearLayouts, an ImageView, a TextView, three EditTexts, two RadioButtons and a
 * RadioGroup. inflate builds the layout and hands the root to bind. bind looks up each child by ID
 * in a fixed order and passes all of them, with the root, to the private constructor. The object
 * holds those views in public final fields, so callers use them without searching the tree again.
 * bind either returns a fully filled object or throws.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

@SuppressWarnings("ALL")
public final class PrepaidBinding implements ViewBinding {
  /**
   * Private and only returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRoffer;

  @NonNull
  public final Button button4;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutone;

  @NonNull
  public final LinearLayout linearLayouttwo;

  @NonNull
  public final ImageView oprImage;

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
  public final Button viewPlans;

  /**
   * Private, so instances come only from bind, which reaches this call only after all fourteen
   * lookups have returned non-null views.
   */
  private PrepaidBinding(@NonNull LinearLayout rootView, @NonNull Button btnRoffer,
      @NonNull Button button4, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayoutone, @NonNull LinearLayout linearLayouttwo,
      @NonNull ImageView oprImage, @NonNull TextView oprName, @NonNull EditText pAmount,
      @NonNull EditText pCustomermobile, @NonNull EditText pPin, @NonNull RadioButton radio0,
      @NonNull RadioButton radio1, @NonNull RadioGroup radioGroup1, @NonNull Button viewPlans) {
    this.rootView = rootView;
    this.btnRoffer = btnRoffer;
    this.button4 = button4;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutone = linearLayoutone;
    this.linearLayouttwo = linearLayouttwo;
    this.oprImage = oprImage;
    this.oprName = oprName;
    this.pAmount = pAmount;
    this.pCustomermobile = pCustomermobile;
    this.pPin = pPin;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radioGroup1 = radioGroup1;
    this.viewPlans = viewPlans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root gets no LayoutParams
    // from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root and not the
    // parent. Attachment happens through addView, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.prepaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, then breaks out of the block on null, skipping the
    // constructor call. The throw after the block uses that last stored ID. With radio1 absent,
    // for example, eleven lookups succeed and the message names radio1.
    missingId: {
      id = R.id.btnRoffer;
      Button btnRoffer = rootView.findViewById(id);
      if (btnRoffer == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutone;
      LinearLayout linearLayoutone = rootView.findViewById(id);
      if (linearLayoutone == null) {
        break missingId;
      }

      id = R.id.linearLayouttwo;
      LinearLayout linearLayouttwo = rootView.findViewById(id);
      if (linearLayouttwo == null) {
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

      id = R.id.viewPlans;
      Button viewPlans = rootView.findViewById(id);
      if (viewPlans == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout; this happens
      // only after every child has been found.
      return new PrepaidBinding((LinearLayout) rootView, btnRoffer, button4, linearLayout3,
          linearLayoutone, linearLayouttwo, oprImage, oprName, pAmount, pCustomermobile, pPin,
          radio0, radio1, radioGroup1, viewPlans);
    }
    // getResourceName gives the full resource name for the ID, so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
