/*
 * Binds the views of the smsemail layout into typed final fields so callers reach them without
 * repeated lookups. Both inflate overloads inflate R.layout.smsemail and hand the root to bind.
 * bind looks up twelve child ids in a fixed order and only then calls the private constructor, so
 * an instance exists only when every view was found. A root that is not a LinearLayout fails at
 * the cast after the lookups.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SmsemailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it, and every public field was
   * found by searching from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton balanceEnquiry;

  @NonNull
  public final RadioButton cashpos;

  @NonNull
  public final EditText customerName;

  /**
   * Typed as TextView, not EditText, despite the id, so code using it gets only TextView methods.
   */
  @NonNull
  public final TextView editText1;

  @NonNull
  public final EditText email;

  @NonNull
  public final RadioButton matm;

  /**
   * radiodevice and the four RadioButtons are each found from the root on their own; bind does not
   * check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radiodevice;

  @NonNull
  public final RadioButton sale;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText sms;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so bind is the only way to build an instance and every field is non-null once it
   * returns.
   */
  private SmsemailBinding(@NonNull LinearLayout rootView, @NonNull RadioButton balanceEnquiry,
      @NonNull RadioButton cashpos, @NonNull EditText customerName, @NonNull TextView editText1,
      @NonNull EditText email, @NonNull RadioButton matm, @NonNull RadioGroup radiodevice,
      @NonNull RadioButton sale, @NonNull Button send, @NonNull EditText sms,
      @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.balanceEnquiry = balanceEnquiry;
    this.cashpos = cashpos;
    this.customerName = customerName;
    this.editText1 = editText1;
    this.email = email;
    this.matm = matm;
    this.radiodevice = radiodevice;
    this.sale = sale;
    this.send = send;
    this.sms = sms;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsemailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; with attachToRoot false, inflate
    // returns the layout's own root, which is what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.smsemail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsemailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the earliest one here is
      // reported; if send and sms were both missing, send is named.
      id = R.id.balanceEnquiry;
      RadioButton balanceEnquiry = rootView.findViewById(id);
      if (balanceEnquiry == null) {
        break missingId;
      }

      id = R.id.cashpos;
      RadioButton cashpos = rootView.findViewById(id);
      if (cashpos == null) {
        break missingId;
      }

      id = R.id.customerName;
      EditText customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.editText1;
      TextView editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.matm;
      RadioButton matm = rootView.findViewById(id);
      if (matm == null) {
        break missingId;
      }

      id = R.id.radiodevice;
      RadioGroup radiodevice = rootView.findViewById(id);
      if (radiodevice == null) {
        break missingId;
      }

      id = R.id.sale;
      RadioButton sale = rootView.findViewById(id);
      if (sale == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sms;
      EditText sms = rootView.findViewById(id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SmsemailBinding((LinearLayout) rootView, balanceEnquiry, cashpos, customerName,
          editText1, email, matm, radiodevice, sale, send, sms, textView, textView1);
    }
    // Control gets here only through a break, and id still holds the constant set just before the
    // failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as NullPointerException with the resource name, for example
    // "Missing required view with ID: com.pelrovia:id/send".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
