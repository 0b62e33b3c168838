/*
 * Holds typed references to the views of the layout_kycupload layout so callers can use them
 * without repeated id lookups. An instance comes either from inflate, which builds
 * R.layout.layout_kycupload and then passes the root to bind, or from calling bind directly on a
 * view tree that is already inflated. bind looks up twenty-four child views by id in a fixed
 * order. It constructs the object only when every lookup succeeds, and otherwise throws naming the
 * first id that was not found. All fields are final, so the references stay fixed once bind has
 * returned.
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
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot without knowing
 * which layout it holds; every public field is set once, by the private constructor.
 */
public final class LayoutKycuploadBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields, constructor parameters and lookups in bind all use the same order, so adding or
   * removing a view means changing all three together.
   */
  @NonNull
  public final Spinner addproofspinner;

  @NonNull
  public final AutoCompleteTextView autoCompleteMember;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout drivinglyout;

  @NonNull
  public final LinearLayout electionlyout;

  @NonNull
  public final LinearLayout gstlyout;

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

  @NonNull
  public final ImageView proofShopImage;

  @NonNull
  public final ImageView proofUserImage;

  /**
   * radioGroup, rdbRTL and rdbSelf are looked up separately; bind only checks that each id
   * resolves somewhere under the root, not that the two buttons sit inside radioGroup.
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
   * Private, so bind is the only way to build an instance, and bind passes an argument here only
   * after checking that it is non-null.
   */
  private LayoutKycuploadBinding(@NonNull RelativeLayout rootView, @NonNull Spinner addproofspinner,
      @NonNull AutoCompleteTextView autoCompleteMember, @NonNull LinearLayout container1,
      @NonNull LinearLayout drivinglyout, @NonNull LinearLayout electionlyout,
      @NonNull LinearLayout gstlyout, @NonNull LinearLayout memberLayou,
      @NonNull ImageView proofAadhaarcardImage, @NonNull EditText proofAadhaarcardNo,
      @NonNull ImageView proofAadhaarcardbackImage, @NonNull ImageView proofDrivingImage,
      @NonNull EditText proofDrivingNo, @NonNull ImageView proofElectionImage,
      @NonNull EditText proofElectionNo, @NonNull ImageView proofGstImage,
      @NonNull EditText proofGstNo, @NonNull ImageView proofPancardImage,
      @NonNull EditText proofPancardNo, @NonNull ImageView proofShopImage,
      @NonNull ImageView proofUserImage, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rdbRTL, @NonNull RadioButton rdbSelf, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.addproofspinner = addproofspinner;
    this.autoCompleteMember = autoCompleteMember;
    this.container1 = container1;
    this.drivinglyout = drivinglyout;
    this.electionlyout = electionlyout;
    this.gstlyout = gstlyout;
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
    this.proofShopImage = proofShopImage;
    this.proofUserImage = proofUserImage;
    this.radioGroup = radioGroup;
    this.rdbRTL = rdbRTL;
    this.rdbSelf = rdbSelf;
    this.submitBtn = submitBtn;
  }

  /**
   * Returns the very RelativeLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKycuploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKycuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater uses parent only to build layout params; with
    // true it would return the parent, and bind would search the wrong view, so attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.layout_kycupload, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKycuploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block sends any failed lookup straight to the error path after it; the block
    // ends in a return, so control leaves it normally only on success.
    missingId: {
      id = R.id.addproofspinner;
      // The cast assumes the id names a Spinner; a view of another type under this id fails with
      // ClassCastException instead of the missing-view error, while a null result passes through
      // the cast and is caught by the check.
      Spinner addproofspinner = (Spinner) rootView.findViewById(id);
      if (addproofspinner == null) {
        break missingId;
      }

      // Example: if addproofspinner is found but autoCompleteMember is not, id holds
      // R.id.autoCompleteMember when the break runs, so the message names autoCompleteMember and
      // none of the later lookups happen.
      id = R.id.autoCompleteMember;
      AutoCompleteTextView autoCompleteMember = (AutoCompleteTextView) rootView.findViewById(id);
      if (autoCompleteMember == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = (LinearLayout) rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.drivinglyout;
      LinearLayout drivinglyout = (LinearLayout) rootView.findViewById(id);
      if (drivinglyout == null) {
        break missingId;
      }

      id = R.id.electionlyout;
      LinearLayout electionlyout = (LinearLayout) rootView.findViewById(id);
      if (electionlyout == null) {
        break missingId;
      }

      id = R.id.gstlyout;
      LinearLayout gstlyout = (LinearLayout) rootView.findViewById(id);
      if (gstlyout == null) {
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

      id = R.id.proof_shop_image;
      ImageView proofShopImage = (ImageView) rootView.findViewById(id);
      if (proofShopImage == null) {
        break missingId;
      }

      id = R.id.proof_user_image;
      ImageView proofUserImage = (ImageView) rootView.findViewById(id);
      if (proofUserImage == null) {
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

      // Reached only when all twenty-four lookups succeeded; the root is cast to RelativeLayout
      // here, so a tree with a different root type fails at this point even though every child was
      // found.
      return new LayoutKycuploadBinding((RelativeLayout) rootView, addproofspinner,
          autoCompleteMember, container1, drivinglyout, electionlyout, gstlyout, memberLayou,
          proofAadhaarcardImage, proofAadhaarcardNo, proofAadhaarcardbackImage, proofDrivingImage,
          proofDrivingNo, proofElectionImage, proofElectionNo, proofGstImage, proofGstNo,
          proofPancardImage, proofPancardNo, proofShopImage, proofUserImage, radioGroup, rdbRTL,
          rdbSelf, submitBtn);
    }
    // id still holds the value assigned just before the failing break; getResourceName turns it
    // into a name of the form package:id/entry, and it throws Resources.NotFoundException for an
    // id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
