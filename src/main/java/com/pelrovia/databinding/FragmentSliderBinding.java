/*
 * Binds fragment_slider, a FrameLayout holding one image view. inflate creates the tree and bind
 * finds the image by id, throwing a NullPointerException with the id's name if it is absent.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class FragmentSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sliderimage;

  /**
   * Reached only from bind, after the image lookup has returned non-null.
   */
  private FragmentSliderBinding(@NonNull FrameLayout rootView, @NonNull ImageView sliderimage) {
    this.rootView = rootView;
    this.sliderimage = sliderimage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true flag then attaches the root, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSliderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // With a single lookup, any failure here always reports sliderimage.
    missingId: {
      id = R.id.sliderimage;
      ImageView sliderimage = rootView.findViewById(id);
      if (sliderimage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FragmentSliderBinding((FrameLayout) rootView, sliderimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
