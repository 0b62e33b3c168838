/*
 * Binds the changepwd layout: a RelativeLayout root with a ScrollView, a LinearLayout container, a
 * Button and three EditTexts for old password, new password and smspin. Both inflate overloads
 * inflate the layout and pass it to bind. bind resolves the six children by ID in order and throws
 * on the first one missing, naming it. Because instances come only from bind, each public field
 * always refers to a live view in this tree.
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

public final class ChangepwdBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot; the ScrollView is a separate child, not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView Scroll;

  @NonNull
  public final Button btnPwd;

  /**
   * Shares the ID container1 with ChangesmspinBinding; each binding looks it up only inside its
   * own root, so the two do not clash.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText newpwd;

  @NonNull
  public final EditText oldpwd;

  @NonNull
  public final EditText smspin;

  private ChangepwdBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView Scroll,
      @NonNull Button btnPwd, @NonNull LinearLayout container1, @NonNull EditText newpwd,
      @NonNull EditText oldpwd, @NonNull EditText smspin) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.btnPwd = btnPwd;
    this.container1 = container1;
    this.newpwd = newpwd;
    this.oldpwd = oldpwd;
    this.smspin = smspin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the caller
    // attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout itself. When attachToParent
    // is true, the parent is required to be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.changepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangepwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: Scroll, btn_pwd, container1, newpwd, oldpwd, smspin. If the first three
    // resolve but newpwd does not, id is R.id.newpwd at the break and the error names it.
    missingId: {
      id = R.id.Scroll;
      ScrollView Scroll = rootView.findViewById(id);
      if (Scroll == null) {
        break missingId;
      }

      id = R.id.btn_pwd;
      Button btnPwd = rootView.findViewById(id);
      if (btnPwd == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.newpwd;
      EditText newpwd = rootView.findViewById(id);
      if (newpwd == null) {
        break missingId;
      }

      id = R.id.oldpwd;
      EditText oldpwd = rootView.findViewById(id);
      if (oldpwd == null) {
        break missingId;
      }

      id = R.id.smspin;
      EditText smspin = rootView.findViewById(id);
      if (smspin == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException after all
      // lookups succeed.
      return new ChangepwdBinding((RelativeLayout) rootView, Scroll, btnPwd, container1, newpwd,
          oldpwd, smspin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so a missing oldpwd is reported by name, not
    // by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
