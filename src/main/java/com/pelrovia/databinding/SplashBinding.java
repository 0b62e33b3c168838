/*
 * Binds the splash layout, a RelativeLayout root holding an image, two LinearLayouts and a title,
 * into final fields. The inflate overloads create the root from R.layout.splash and pass it to
 * bind. bind checks image, lin_lay, lin_lay2 and title in that order, and constructs the binding
 * only after all four are found.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Field names drop the underscores of the ids: lin_lay becomes linLay and lin_lay2 becomes
   * linLay2.
   */
  @NonNull
  public final LinearLayout linLay;

  @NonNull
  public final LinearLayout linLay2;

  @NonNull
  public final TextView title;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout linLay, @NonNull LinearLayout linLay2, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.linLay = linLay;
    this.linLay2 = linLay2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    // A true attachToParent with a null parent would fail at addView, so pass a parent whenever
    // asking to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lin_lay;
      LinearLayout linLay = rootView.findViewById(id);
      if (linLay == null) {
        break missingId;
      }

      id = R.id.lin_lay2;
      LinearLayout linLay2 = rootView.findViewById(id);
      if (linLay2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; the cast runs only after the four lookups, so a wrong
      // root type surfaces as ClassCastException rather than the missing-view message.
      return new SplashBinding((RelativeLayout) rootView, image, linLay, linLay2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
