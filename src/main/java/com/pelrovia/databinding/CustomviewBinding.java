/*
 * Binds the customview layout: a LinearLayout root with two TextViews and two Buttons found by id.
 * Both inflate overloads end in bind. bind yields an instance only when all four children exist,
 * and otherwise throws a NullPointerException naming the first one missing.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CustomviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonreport;

  @NonNull
  public final TextView txtmsg;

  private CustomviewBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull Button buttonOk, @NonNull Button buttonreport, @NonNull TextView txtmsg) {
    this.rootView = rootView;
    this.appName = appName;
    this.buttonOk = buttonOk;
    this.buttonreport = buttonreport;
    this.txtmsg = txtmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind, and the parent, if given, supplies
    // layout params. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.customview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // The ids are checked in the order app_name, buttonOk, buttonreport, txtmsg. If buttonOk and
    // txtmsg are both missing, the message names buttonOk.
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      // The view with this id must be a Button or a subclass. Otherwise the assignment from
      // findViewById throws ClassCastException instead of reporting the view as missing.
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonreport;
      Button buttonreport = rootView.findViewById(id);
      if (buttonreport == null) {
        break missingId;
      }

      id = R.id.txtmsg;
      TextView txtmsg = rootView.findViewById(id);
      if (txtmsg == null) {
        break missingId;
      }

      return new CustomviewBinding((LinearLayout) rootView, appName, buttonOk, buttonreport, txtmsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
