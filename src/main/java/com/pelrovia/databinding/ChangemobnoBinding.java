/*
 * Binds the changemobno layout, a LinearLayout root holding a ScrollView, a Button and three
 * EditTexts for old number, new number and smspin entry. inflate builds the tree and calls bind,
 * which checks each child in order and builds the instance only when all five are found. Callers
 * read the fields directly rather than calling findViewById.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ChangemobnoBinding implements ViewBinding {
  /**
   * The outer LinearLayout; it is distinct from the Scroll field, which is a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name kept as Scroll with a capital letter, matching the ID R.id.Scroll used in bind.
   */
  @NonNull
  public final ScrollView Scroll;

  @NonNull
  public final Button btnChangemobno;

  @NonNull
  public final EditText newmobno;

  @NonNull
  public final EditText oldmobno;

  @NonNull
  public final EditText smspin;

  private ChangemobnoBinding(@NonNull LinearLayout rootView, @NonNull ScrollView Scroll,
      @NonNull Button btnChangemobno, @NonNull EditText newmobno, @NonNull EditText oldmobno,
      @NonNull EditText smspin) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.btnChangemobno = btnChangemobno;
    this.newmobno = newmobno;
    this.oldmobno = oldmobno;
    this.smspin = smspin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangemobnoBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate; the root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangemobnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; when attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.changemobno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangemobnoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The Scroll lookup comes first, so a layout missing both Scroll and the button reports
    // Scroll. After any break, id holds the ID of the failed lookup for the message below.
    missingId: {
      id = R.id.Scroll;
      ScrollView Scroll = rootView.findViewById(id);
      if (Scroll == null) {
        break missingId;
      }

      id = R.id.btn_changemobno;
      Button btnChangemobno = rootView.findViewById(id);
      if (btnChangemobno == null) {
        break missingId;
      }

      id = R.id.newmobno;
      EditText newmobno = rootView.findViewById(id);
      if (newmobno == null) {
        break missingId;
      }

      id = R.id.oldmobno;
      EditText oldmobno = rootView.findViewById(id);
      if (oldmobno == null) {
        break missingId;
      }

      id = R.id.smspin;
      EditText smspin = rootView.findViewById(id);
      if (smspin == null) {
        break missingId;
      }

      // Only reached with all five children found; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ChangemobnoBinding((LinearLayout) rootView, Scroll, btnChangemobno, newmobno,
          oldmobno, smspin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name, for example one ending in
    // id/smspin when that field is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
