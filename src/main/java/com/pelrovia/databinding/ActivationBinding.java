/*
 * Wraps the activation layout: inflate builds the view tree from R.layout.activation and hands its
 * root to bind, which finds the button, the two key fields and the two text views by id and keeps
 * them in final fields. Lookups run in a fixed order and stop at the first missing view, which
 * bind reports in a NullPointerException instead of returning a partial binding.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activate;

  @NonNull
  public final EditText merchantKey;

  @NonNull
  public final EditText partnerkey;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ActivationBinding(@NonNull LinearLayout rootView, @NonNull Button activate,
      @NonNull EditText merchantKey, @NonNull EditText partnerkey, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.activate = activate;
    this.merchantKey = merchantKey;
    this.partnerkey = partnerkey;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater derives no layout params for the root, and the caller attaches
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root matching layout params, while
    // attaching is left to the next step so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activation, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block with id still set to the missing view's id,
    // e.g. a layout lacking merchantKey leaves id = R.id.merchantKey for the message below.
    missingId: {
      id = R.id.activate;
      Button activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.merchantKey;
      EditText merchantKey = rootView.findViewById(id);
      if (merchantKey == null) {
        break missingId;
      }

      id = R.id.partnerkey;
      EditText partnerkey = rootView.findViewById(id);
      if (partnerkey == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivationBinding((LinearLayout) rootView, activate, merchantKey, partnerkey,
          textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
