/*
 * Binds the layout_new_kycupload layout to typed, final fields so callers reach its views without
 * repeated lookups. The flow matches LayoutKycuploadBinding: inflate builds the layout and passes
 * the root to bind, or bind is called directly on an existing tree. bind resolves eighteen child
 * ids in a fixed order and builds the object only when every one is found; the first absent id
 * ends the search and is reported by name. Compared with LayoutKycuploadBinding, this layout binds
 * no addproofspinner, drivinglyout, electionlyout, gstlyout, proofShopImage or proofUserImage.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

/**
 * Every public field is final and assigned once by the private constructor, so a binding always
 * refers to the same views it was created with.
 */
public final class LayoutNewKycuploadBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field order, constructor parameter order and lookup order in bind are the same, so a view
   * added to the layout needs a field, a parameter and a lookup in matching places.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteMember;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout memberLayou;

  @NonNull
  public final ImageView proofAadhaarcardImage;

  @NonNull
  public final EditText proofAadhaarcardNo;

  @NonNull
  public final ImageView proofAadhaarcardbackImage;

  @NonNull
  public final ImageView proofDrivingImage;

  @NonNull
  public final EditText proofDrivingNo;

  @NonNull
  public final ImageView proofElectionImage;

  @NonNull
  public final EditText proofElectionNo;

  @NonNull
  public final ImageView proofGstImage;

  @NonNull
  public final EditText proofGstNo;

  @NonNull
  public final ImageView proofPancardImage;

  @NonNull
  public final EditText proofPancardNo;

  /**
   * bind checks only that radioGroup, rdbRTL and rdbSelf each exist under the root, not how they
   * are nested.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdbRTL;

  @NonNull
  public final RadioButton rdbSelf;

  @NonNull
  public final Button submitBtn;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private LayoutNewKycuploadBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteMember, @NonNull LinearLayout container1,
      @NonNull LinearLayout memberLayou, @NonNull ImageView proofAadhaarcardImage,
      @NonNull EditText proofAadhaarcardNo, @NonNull ImageView proofAadhaarcardbackImage,
      @NonNull ImageView proofDrivingImage, @NonNull EditText proofDrivingNo,
      @NonNull ImageView proofElectionImage, @NonNull EditText proofElectionNo,
      @NonNull ImageView proofGstImage, @NonNull EditText proofGstNo,
      @NonNull ImageView proofPancardImage, @NonNull EditText proofPancardNo,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rdbRTL, @NonNull RadioButton rdbSelf,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.autoCompleteMember = autoCompleteMember;
    this.container1 = container1;
    this.memberLayou = memberLayou;
    this.proofAadhaarcardImage = proofAadhaarcardImage;
    this.proofAadhaarcardNo = proofAadhaarcardNo;
    this.proofAadhaarcardbackImage = proofAadhaarcardbackImage;
    this.proofDrivingImage = proofDrivingImage;
    this.proofDrivingNo = proofDrivingNo;
    this.proofElectionImage = proofElectionImage;
    this.proofElectionNo = proofElectionNo;
    this.proofGstImage = proofGstImage;
    this.proofGstNo = proofGstNo;
    this.proofPancardImage = proofPancardImage;
    this.proofPancardNo = proofPancardNo;
    this.radioGroup = radioGroup;
    this.rdbRTL = rdbRTL;
    this.rdbSelf = rdbSelf;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewKycuploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither given layout params from a
    // container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewKycuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root; with true the
    // inflater would return parent, and bind would then search parent instead.
    View root = inflater.inflate(R.layout.layout_new_kycupload, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewKycuploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call; the only normal exit from it is the
    // return at its end.
    missingId: {
      id = R.id.autoCompleteMember;
      // A null result passes the cast and is caught below; a view of the wrong type under this id
      // fails here with ClassCastException instead.
      AutoCompleteTextView autoCompleteMember = (AutoCompleteTextView) rootView.findViewById(id);
      if (autoCompleteMember == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = (LinearLayout) rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.memberLayou;
      LinearLayout memberLayou = (LinearLayout) rootView.findViewById(id);
      if (memberLayou == null) {
        break missingId;
      }

      id = R.id.proof_aadhaarcard_image;
      ImageView proofAadhaarcardImage = (ImageView) rootView.findViewById(id);
      if (proofAadhaarcardImage == null) {
        break missingId;
      }

      id = R.id.proof_aadhaarcard_no;
      EditText proofAadhaarcardNo = (EditText) rootView.findViewById(id);
      if (proofAadhaarcardNo == null) {
        break missingId;
      }

      id = R.id.proof_aadhaarcardback_image;
      ImageView proofAadhaarcardbackImage = (ImageView) rootView.findViewById(id);
      if (proofAadhaarcardbackImage == null) {
        break missingId;
      }

      id = R.id.proof_driving_image;
      ImageView proofDrivingImage = (ImageView) rootView.findViewById(id);
      if (proofDrivingImage == null) {
        break missingId;
      }

      id = R.id.proof_driving_no;
      EditText proofDrivingNo = (EditText) rootView.findViewById(id);
      if (proofDrivingNo == null) {
        break missingId;
      }

      id = R.id.proof_election_image;
      ImageView proofElectionImage = (ImageView) rootView.findViewById(id);
      if (proofElectionImage == null) {
        break missingId;
      }

      id = R.id.proof_election_no;
      EditText proofElectionNo = (EditText) rootView.findViewById(id);
      if (proofElectionNo == null) {
        break missingId;
      }

      id = R.id.proof_gst_image;
      ImageView proofGstImage = (ImageView) rootView.findViewById(id);
      if (proofGstImage == null) {
        break missingId;
      }

      id = R.id.proof_gst_no;
      EditText proofGstNo = (EditText) rootView.findViewById(id);
      if (proofGstNo == null) {
        break missingId;
      }

      id = R.id.proof_pancard_image;
      ImageView proofPancardImage = (ImageView) rootView.findViewById(id);
      if (proofPancardImage == null) {
        break missingId;
      }

      id = R.id.proof_pancard_no;
      EditText proofPancardNo = (EditText) rootView.findViewById(id);
      if (proofPancardNo == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdbRTL;
      RadioButton rdbRTL = (RadioButton) rootView.findViewById(id);
      if (rdbRTL == null) {
        break missingId;
      }

      id = R.id.rdbSelf;
      RadioButton rdbSelf = (RadioButton) rootView.findViewById(id);
      if (rdbSelf == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = (Button) rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; if the root is not a RelativeLayout, this
      // cast throws even though every child was found.
      return new LayoutNewKycuploadBinding((RelativeLayout) rootView, autoCompleteMember,
          container1, memberLayou, proofAadhaarcardImage, proofAadhaarcardNo,
          proofAadhaarcardbackImage, proofDrivingImage, proofDrivingNo, proofElectionImage,
          proofElectionNo, proofGstImage, proofGstNo, proofPancardImage, proofPancardNo,
          radioGroup, rdbRTL, rdbSelf, submitBtn);
    }
    // id holds the value set just before the failing break; for example, if rdbSelf is absent, the
    // message ends with a name of the form package:id/rdbSelf. An id unknown to the resources
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
