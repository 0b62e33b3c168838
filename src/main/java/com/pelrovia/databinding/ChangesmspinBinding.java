/*
 * Binds the changesmspin layout: a RelativeLayout root containing a ScrollView, a LinearLayout, a
 * Button and two EditTexts for old and new smspin. inflate creates the view tree and hands it to
 * bind, which looks up the five children in order and builds the instance only if all are found. A
 * missing child ends the lookup and raises an exception naming its ID.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ChangesmspinBinding implements ViewBinding {
  /**
   * Root of the layout, not the ScrollView; getRoot returns this RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView Scroll;

  @NonNull
  public final Button btnSmspin;

  /**
   * Looked up only within this binding's root, so sharing the ID container1 with other layouts
   * causes no conflict.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText newsmspin;

  @NonNull
  public final EditText oldsmspin;

  private ChangesmspinBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView Scroll,
      @NonNull Button btnSmspin, @NonNull LinearLayout container1, @NonNull EditText newsmspin,
      @NonNull EditText oldsmspin) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.btnSmspin = btnSmspin;
    this.container1 = container1;
    this.newsmspin = newsmspin;
    this.oldsmspin = oldsmspin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangesmspinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangesmspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's own root. If attachToParent is true,
    // parent must not be null because addView is called on it next.
    View root = inflater.inflate(R.layout.changesmspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangesmspinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run Scroll, btn_smspin, container1, newsmspin, oldsmspin. If everything but oldsmspin
    // is present, the break leaves id as R.id.oldsmspin for the error path.
    missingId: {
      id = R.id.Scroll;
      ScrollView Scroll = rootView.findViewById(id);
      if (Scroll == null) {
        break missingId;
      }

      id = R.id.btn_smspin;
      Button btnSmspin = rootView.findViewById(id);
      if (btnSmspin == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.newsmspin;
      EditText newsmspin = rootView.findViewById(id);
      if (newsmspin == null) {
        break missingId;
      }

      id = R.id.oldsmspin;
      EditText oldsmspin = rootView.findViewById(id);
      if (oldsmspin == null) {
        break missingId;
      }

      // All five children exist here; a root that is not a RelativeLayout still throws
      // ClassCastException at this cast.
      return new ChangesmspinBinding((RelativeLayout) rootView, Scroll, btnSmspin, container1,
          newsmspin, oldsmspin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing view, so the log points straight at the
    // absent ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
