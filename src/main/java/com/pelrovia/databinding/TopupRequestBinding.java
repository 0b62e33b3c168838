/*
 * Binds the views of the topup_request layout to typed final fields, so callers reach each widget
 * without their own findViewById calls. A caller either uses one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or hands an already inflated root straight to
 * bind. bind casts the root to RelativeLayout, looks up nineteen child IDs in a fixed order, and
 * builds the object only when every one of them is found. Otherwise it throws, naming the first ID
 * it could not find. The root is exposed both through getRoot and through the Scroll field, which
 * refer to the same object.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class TopupRequestBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the exact view given to bind, so it is the top of the bound view
   * tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID. bind casts the root itself to RelativeLayout and passes it here, so this
   * is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout Scroll;

  @NonNull
  public final Spinner bankOption;

  @NonNull
  public final TextView banklable;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBankreference;

  @NonNull
  public final EditText etReference;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etSmspin;

  @NonNull
  public final Spinner paymentOption;

  /**
   * Typed as a LinearLayout, not a RadioGroup. The RadioGroup in this layout is the radioGroup1
   * field, found under its own ID.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioButton rdAdmin;

  @NonNull
  public final RadioButton rdDmr;

  @NonNull
  public final RadioButton rdParent;

  @NonNull
  public final RadioButton rdRegular;

  @NonNull
  public final ImageView receiptImage;

  @NonNull
  public final TextView setTrnFromdate;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final LinearLayout walletGroup;

  /**
   * The constructor is private, so every instance comes from bind, which passes each view only
   * after checking that it is non-null.
   */
  private TopupRequestBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout Scroll,
      @NonNull Spinner bankOption, @NonNull TextView banklable, @NonNull Button btnSubmit,
      @NonNull EditText etAmount, @NonNull EditText etBankreference, @NonNull EditText etReference,
      @NonNull EditText etRemarks, @NonNull EditText etSmspin, @NonNull Spinner paymentOption,
      @NonNull LinearLayout radioGroup, @NonNull RadioGroup radioGroup1,
      @NonNull RadioButton rdAdmin, @NonNull RadioButton rdDmr, @NonNull RadioButton rdParent,
      @NonNull RadioButton rdRegular, @NonNull ImageView receiptImage,
      @NonNull TextView setTrnFromdate, @NonNull LinearLayout uploadLayout,
      @NonNull LinearLayout walletGroup) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.bankOption = bankOption;
    this.banklable = banklable;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBankreference = etBankreference;
    this.etReference = etReference;
    this.etRemarks = etRemarks;
    this.etSmspin = etSmspin;
    this.paymentOption = paymentOption;
    this.radioGroup = radioGroup;
    this.radioGroup1 = radioGroup1;
    this.rdAdmin = rdAdmin;
    this.rdDmr = rdDmr;
    this.rdParent = rdParent;
    this.rdRegular = rdRegular;
    this.receiptImage = receiptImage;
    this.setTrnFromdate = setTrnFromdate;
    this.uploadLayout = uploadLayout;
    this.walletGroup = walletGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. When LayoutInflater attaches, it returns the parent
    // instead of the new layout. Passing parent still lets the root take layout params from it,
    // and adding the view by hand below keeps root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.topup_request, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id holding the first
    // ID that came back null. For example, if bankOption is found but banklable is not, the thrown
    // message names the banklable ID and the remaining seventeen lookups never run.
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout fails with
      // ClassCastException before any missing ID can be reported.
      RelativeLayout Scroll = (RelativeLayout) rootView;

      id = R.id.bankOption;
      // findViewById searches the root and its descendants. Its result is assigned to the declared
      // widget type, so a view with this ID but an unrelated type throws ClassCastException rather
      // than reaching the null check.
      Spinner bankOption = rootView.findViewById(id);
      if (bankOption == null) {
        break missingId;
      }

      id = R.id.banklable;
      TextView banklable = rootView.findViewById(id);
      if (banklable == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_bankreference;
      EditText etBankreference = rootView.findViewById(id);
      if (etBankreference == null) {
        break missingId;
      }

      id = R.id.et_reference;
      EditText etReference = rootView.findViewById(id);
      if (etReference == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_smspin;
      EditText etSmspin = rootView.findViewById(id);
      if (etSmspin == null) {
        break missingId;
      }

      id = R.id.paymentOption;
      Spinner paymentOption = rootView.findViewById(id);
      if (paymentOption == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      LinearLayout radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = rootView.findViewById(id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.rd_admin;
      RadioButton rdAdmin = rootView.findViewById(id);
      if (rdAdmin == null) {
        break missingId;
      }

      id = R.id.rd_dmr;
      RadioButton rdDmr = rootView.findViewById(id);
      if (rdDmr == null) {
        break missingId;
      }

      id = R.id.rd_parent;
      RadioButton rdParent = rootView.findViewById(id);
      if (rdParent == null) {
        break missingId;
      }

      id = R.id.rd_regular;
      RadioButton rdRegular = rootView.findViewById(id);
      if (rdRegular == null) {
        break missingId;
      }

      id = R.id.receipt_image;
      ImageView receiptImage = rootView.findViewById(id);
      if (receiptImage == null) {
        break missingId;
      }

      id = R.id.setTrnFromdate;
      TextView setTrnFromdate = rootView.findViewById(id);
      if (setTrnFromdate == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.walletGroup;
      LinearLayout walletGroup = rootView.findViewById(id);
      if (walletGroup == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as Scroll.
      return new TopupRequestBinding((RelativeLayout) rootView, Scroll, bankOption, banklable,
          btnSubmit, etAmount, etBankreference, etReference, etRemarks, etSmspin, paymentOption,
          radioGroup, radioGroup1, rdAdmin, rdDmr, rdParent, rdRegular, receiptImage,
          setTrnFromdate, uploadLayout, walletGroup);
    }
    // getResourceName turns the int ID into its resource name for the message, for example
    // "com.pelrovia:id/bankOption".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a null field, which matches the
    // @NonNull annotations on all the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
