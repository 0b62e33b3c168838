/*
 * Binds the profile_header layout, whose root is a LinearLayout that also fills the navHeader
 * field. inflate builds R.layout.profile_header and passes the root to bind. bind looks up seven
 * child views by id and throws a NullPointerException naming the first one not found.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;
import com.pelrovia.RoundedImage;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root by a cast and not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout navHeader;

  @NonNull
  public final TextView navHeaderEditProfile;

  @NonNull
  public final TextView navHeaderEmail;

  @NonNull
  public final TextView navHeaderMobile;

  @NonNull
  public final TextView navHeaderName;

  @NonNull
  public final TextView navHeaderOutstanding;

  @NonNull
  public final TextView navOs;

  /**
   * Typed as RoundedImage, so the view found under profile_pic_main must be of that class or the
   * assignment in bind throws.
   */
  @NonNull
  public final RoundedImage profilePicMain;

  private ProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navHeader,
      @NonNull TextView navHeaderEditProfile, @NonNull TextView navHeaderEmail,
      @NonNull TextView navHeaderMobile, @NonNull TextView navHeaderName,
      @NonNull TextView navHeaderOutstanding, @NonNull TextView navOs,
      @NonNull RoundedImage profilePicMain) {
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.navHeaderEditProfile = navHeaderEditProfile;
    this.navHeaderEmail = navHeaderEmail;
    this.navHeaderMobile = navHeaderMobile;
    this.navHeaderName = navHeaderName;
    this.navHeaderOutstanding = navHeaderOutstanding;
    this.navOs = navOs;
    this.profilePicMain = profilePicMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; addView then
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Taken by casting the root itself, so it needs no null check. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout navHeader = (LinearLayout) rootView;

      id = R.id.nav_header_edit_profile;
      TextView navHeaderEditProfile = rootView.findViewById(id);
      if (navHeaderEditProfile == null) {
        break missingId;
      }

      id = R.id.nav_header_email;
      TextView navHeaderEmail = rootView.findViewById(id);
      if (navHeaderEmail == null) {
        break missingId;
      }

      id = R.id.nav_header_mobile;
      TextView navHeaderMobile = rootView.findViewById(id);
      if (navHeaderMobile == null) {
        break missingId;
      }

      id = R.id.nav_header_name;
      TextView navHeaderName = rootView.findViewById(id);
      if (navHeaderName == null) {
        break missingId;
      }

      id = R.id.nav_header_outstanding;
      TextView navHeaderOutstanding = rootView.findViewById(id);
      if (navHeaderOutstanding == null) {
        break missingId;
      }

      id = R.id.nav_os;
      TextView navOs = rootView.findViewById(id);
      if (navOs == null) {
        break missingId;
      }

      id = R.id.profile_pic_main;
      RoundedImage profilePicMain = rootView.findViewById(id);
      if (profilePicMain == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as navHeader, so both fields refer to one view.
      return new ProfileHeaderBinding((LinearLayout) rootView, navHeader, navHeaderEditProfile,
          navHeaderEmail, navHeaderMobile, navHeaderName, navHeaderOutstanding, navOs,
          profilePicMain);
    }
    // If nav_os were the first missing view, the message would end with id/nav_os.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
