/*
 * Binds the postpaid layout, whose root is a RelativeLayout, to nine child views: two Buttons, a
 * LinearLayout, an ImageView, a Spinner, a TextView and three EditTexts. Control goes from either
 * inflate overload through bind, which resolves the children by ID in declaration order. bind then
 * calls the private constructor, which stores them in public final fields. Binding is all or
 * nothing: the first ID not found ends it with a NullPointerException naming that ID.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

@SuppressWarnings("ALL")
public final class PostpaidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRoffer;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout container1;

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

  /**
   * Only bind calls this, after all nine lookups have succeeded, so no field is ever null.
   */
  private PostpaidBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRoffer,
      @NonNull Button button2, @NonNull LinearLayout container1, @NonNull ImageView oprImage,
      @NonNull Spinner oprList, @NonNull TextView oprName, @NonNull EditText pAmount,
      @NonNull EditText pCustomermobile, @NonNull EditText pPin) {
    this.rootView = rootView;
    this.btnRoffer = btnRoffer;
    this.button2 = button2;
    this.container1 = container1;
    this.oprImage = oprImage;
    this.oprList = oprList;
    this.oprName = oprName;
    this.pAmount = pAmount;
    this.pCustomermobile = pCustomermobile;
    this.pPin = pPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostpaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.postpaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostpaidBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Because id is
    // reassigned before every lookup, it holds the failing ID when control reaches the throw. For
    // example, a layout lacking pPin passes eight checks and then reports pPin.
    missingId: {
      id = R.id.btnRoffer;
      Button btnRoffer = rootView.findViewById(id);
      if (btnRoffer == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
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

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new PostpaidBinding((RelativeLayout) rootView, btnRoffer, button2, container1,
          oprImage, oprList, oprName, pAmount, pCustomermobile, pPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
