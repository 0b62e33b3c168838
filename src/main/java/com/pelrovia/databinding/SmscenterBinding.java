/*
 * Gives typed access to the smscenter layout: a LinearLayout root holding a Button, a TableLayout,
 * an EditText and a TextView. inflate builds the tree and sends it to bind. bind checks four ids
 * in order and either returns the binding or throws an exception naming the first id not found.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SmscenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TableLayout cardreceivelist;

  @NonNull
  public final EditText newSmscenter;

  /**
   * oldSmscenter is a plain TextView while newSmscenter is an EditText, and the assignments in
   * bind cast to those types. A layout view of a different type under either id throws
   * ClassCastException.
   */
  @NonNull
  public final TextView oldSmscenter;

  private SmscenterBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TableLayout cardreceivelist, @NonNull EditText newSmscenter,
      @NonNull TextView oldSmscenter) {
    this.rootView = rootView;
    this.button = button;
    this.cardreceivelist = cardreceivelist;
    this.newSmscenter = newSmscenter;
    this.oldSmscenter = oldSmscenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmscenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmscenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root comes back as the LinearLayout that bind casts.
    // Passing attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.smscenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmscenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardreceivelist;
      TableLayout cardreceivelist = rootView.findViewById(id);
      if (cardreceivelist == null) {
        break missingId;
      }

      id = R.id.new_smscenter;
      EditText newSmscenter = rootView.findViewById(id);
      if (newSmscenter == null) {
        break missingId;
      }

      id = R.id.old_smscenter;
      TextView oldSmscenter = rootView.findViewById(id);
      if (oldSmscenter == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new SmscenterBinding((LinearLayout) rootView, button, cardreceivelist, newSmscenter,
          oldSmscenter);
    }
    // getResourceName converts the failed id into its resource name for the message. If both
    // cardreceivelist and old_smscenter were missing, only cardreceivelist would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
