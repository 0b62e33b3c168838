/*
 * Holds typed references to the twelve views of the checkoperator layout, whose root is a
 * LinearLayout. Callers either inflate, which always hands the new root to bind, or call bind on a
 * tree they already have. bind looks the children up in a fixed order from button4 to radioGroup1.
 * Only when all twelve are present does it cast the root and build the binding. Otherwise it
 * throws a NullPointerException naming the first id not found. Every public field is final and set
 * only by the private constructor.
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

import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.R;

public final class CheckoperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button4;

  @NonNull
  public final LinearLayout checkoperinp;

  @NonNull
  public final TextInputLayout customerid;

  @NonNull
  public final TextInputLayout mobileid;

  @NonNull
  public final LinearLayout operatorView;

  @NonNull
  public final ImageView oprImage;

  @NonNull
  public final TextView oprName;

  @NonNull
  public final EditText pCustomerid;

  @NonNull
  public final EditText pCustomermobile;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioGroup radioGroup1;

  /**
   * The constructor is private, so bind is the only route to an instance, and every argument it
   * receives has already been found non-null.
   */
  private CheckoperatorBinding(@NonNull LinearLayout rootView, @NonNull Button button4,
      @NonNull LinearLayout checkoperinp, @NonNull TextInputLayout customerid,
      @NonNull TextInputLayout mobileid, @NonNull LinearLayout operatorView,
      @NonNull ImageView oprImage, @NonNull TextView oprName, @NonNull EditText pCustomerid,
      @NonNull EditText pCustomermobile, @NonNull RadioButton radio0, @NonNull RadioButton radio1,
      @NonNull RadioGroup radioGroup1) {
    this.rootView = rootView;
    this.button4 = button4;
    this.checkoperinp = checkoperinp;
    this.customerid = customerid;
    this.mobileid = mobileid;
    this.operatorView = operatorView;
    this.oprImage = oprImage;
    this.oprName = oprName;
    this.pCustomerid = pCustomerid;
    this.pCustomermobile = pCustomermobile;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radioGroup1 = radioGroup1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without LayoutParams from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.checkoperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoperatorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // id always holds the id of the lookup in progress. A break therefore reports the earliest
    // missing view in the order below: if oprImage is the first one absent, the message names
    // oprImage even when later views are also absent.
    missingId: {
      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.checkoperinp;
      LinearLayout checkoperinp = rootView.findViewById(id);
      if (checkoperinp == null) {
        break missingId;
      }

      // customerid and pCustomerid are different ids bound to different types, a TextInputLayout
      // and an EditText, and each must exist on its own.
      id = R.id.customerid;
      TextInputLayout customerid = rootView.findViewById(id);
      if (customerid == null) {
        break missingId;
      }

      id = R.id.mobileid;
      TextInputLayout mobileid = rootView.findViewById(id);
      if (mobileid == null) {
        break missingId;
      }

      id = R.id.operator_view;
      LinearLayout operatorView = rootView.findViewById(id);
      if (operatorView == null) {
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

      id = R.id.pCustomerid;
      EditText pCustomerid = rootView.findViewById(id);
      if (pCustomerid == null) {
        break missingId;
      }

      id = R.id.pCustomermobile;
      EditText pCustomermobile = rootView.findViewById(id);
      if (pCustomermobile == null) {
        break missingId;
      }

      // radio0, radio1 and radioGroup1 are each searched from the root across the whole tree, so
      // these lookups do not depend on where the buttons sit under the group.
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

      // The LinearLayout cast comes only after every lookup succeeds. A root of another type
      // throws ClassCastException here.
      return new CheckoperatorBinding((LinearLayout) rootView, button4, checkoperinp, customerid,
          mobileid, operatorView, oprImage, oprName, pCustomerid, pCustomermobile, radio0, radio1,
          radioGroup1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
