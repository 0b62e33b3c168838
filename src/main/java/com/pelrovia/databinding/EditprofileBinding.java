/*
 * Holds typed references to the views of the editprofile layout so callers reach each child
 * without their own lookups. A caller either calls an inflate overload, which inflates
 * R.layout.editprofile and hands the root to bind, or calls bind directly on a view tree it
 * already has. bind looks up thirteen children by id in a fixed order. Only when every one is
 * found does it build the binding around the root cast to RelativeLayout; otherwise it throws
 * naming the first missing id. Instances keep no state beyond these final references, set once at
 * construction.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;
import com.pelrovia.RoundedImage;

public final class EditprofileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText aadharno;

  @NonNull
  public final Button btnEditpro;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText editproAddress1;

  @NonNull
  public final TextView editproFirm;

  @NonNull
  public final EditText editproFname;

  @NonNull
  public final EditText editproLname;

  @NonNull
  public final EditText pancard;

  @NonNull
  public final EditText pincode;

  @NonNull
  public final RoundedImage profilePic1;

  @NonNull
  public final Spinner sState;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final EditText txtcityname;

  private EditprofileBinding(@NonNull RelativeLayout rootView, @NonNull EditText aadharno,
      @NonNull Button btnEditpro, @NonNull LinearLayout container1,
      @NonNull EditText editproAddress1, @NonNull TextView editproFirm,
      @NonNull EditText editproFname, @NonNull EditText editproLname, @NonNull EditText pancard,
      @NonNull EditText pincode, @NonNull RoundedImage profilePic1, @NonNull Spinner sState,
      @NonNull TextView txtState, @NonNull EditText txtcityname) {
    this.rootView = rootView;
    this.aadharno = aadharno;
    this.btnEditpro = btnEditpro;
    this.container1 = container1;
    this.editproAddress1 = editproAddress1;
    this.editproFirm = editproFirm;
    this.editproFname = editproFname;
    this.editproLname = editproLname;
    this.pancard = pancard;
    this.pincode = pincode;
    this.profilePic1 = profilePic1;
    this.sState = sState;
    this.txtState = txtState;
    this.txtcityname = txtcityname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are not applied; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than the
    // parent, which bind needs; parent is passed only to generate LayoutParams, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.editprofile, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditprofileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set, skipping the constructor; only
    // the first missing view in this order is reported, e.g. if both pancard and pincode are
    // absent the message names pancard.
    missingId: {
      id = R.id.aadharno;
      // findViewById searches rootView and its descendants and returns a generic type, so a view
      // with this id but of another class fails here with ClassCastException rather than returning
      // null.
      EditText aadharno = rootView.findViewById(id);
      if (aadharno == null) {
        break missingId;
      }

      id = R.id.btn_editpro;
      Button btnEditpro = rootView.findViewById(id);
      if (btnEditpro == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.editpro_address1;
      EditText editproAddress1 = rootView.findViewById(id);
      if (editproAddress1 == null) {
        break missingId;
      }

      id = R.id.editpro_firm;
      TextView editproFirm = rootView.findViewById(id);
      if (editproFirm == null) {
        break missingId;
      }

      id = R.id.editpro_fname;
      EditText editproFname = rootView.findViewById(id);
      if (editproFname == null) {
        break missingId;
      }

      id = R.id.editpro_lname;
      EditText editproLname = rootView.findViewById(id);
      if (editproLname == null) {
        break missingId;
      }

      id = R.id.pancard;
      EditText pancard = rootView.findViewById(id);
      if (pancard == null) {
        break missingId;
      }

      id = R.id.pincode;
      EditText pincode = rootView.findViewById(id);
      if (pincode == null) {
        break missingId;
      }

      id = R.id.profile_pic1;
      RoundedImage profilePic1 = rootView.findViewById(id);
      if (profilePic1 == null) {
        break missingId;
      }

      id = R.id.sState;
      Spinner sState = rootView.findViewById(id);
      if (sState == null) {
        break missingId;
      }

      id = R.id.txtState;
      TextView txtState = rootView.findViewById(id);
      if (txtState == null) {
        break missingId;
      }

      id = R.id.txtcityname;
      EditText txtcityname = rootView.findViewById(id);
      if (txtcityname == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new EditprofileBinding((RelativeLayout) rootView, aadharno, btnEditpro, container1,
          editproAddress1, editproFirm, editproFname, editproLname, pancard, pincode, profilePic1,
          sState, txtState, txtcityname);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_editpro yields a name
    // ending in id/btn_editpro; the label and this local share a name legally, as Java keeps
    // labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
