/*
 * Gives typed access to the seventeen child views of the selfbankmaster layout, whose root is a
 * ScrollView. They are text inputs, an autocomplete field, a RecyclerView, a submit button, a
 * checkbox, three images with three layouts, and two labels. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves every child by id in declaration order and
 * builds the binding only if all seventeen are present. Otherwise it throws an exception naming
 * the first id that was not found.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class SelfbankmasterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText AccountName;

  @NonNull
  public final EditText AccountNo;

  @NonNull
  public final EditText accType;

  @NonNull
  public final AutoCompleteTextView bankList;

  /**
   * The id bankList_lv is also used by SelfbanklistBinding, but each binding searches only inside
   * its own root, so the two lists never get mixed up.
   */
  @NonNull
  public final RecyclerView bankListLv;

  @NonNull
  public final EditText branchName;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as AppCompatCheckBox. The generic findViewById result is cast on assignment in bind, so
   * a view of any other type under this id throws ClassCastException there rather than returning
   * null.
   */
  @NonNull
  public final AppCompatCheckBox chkdefalut;

  @NonNull
  public final EditText ifscCode;

  @NonNull
  public final ImageView imgbankpass;

  @NonNull
  public final ImageView imgbankstatment;

  @NonNull
  public final ImageView imgcancelled;

  @NonNull
  public final LinearLayout proof1Layout;

  @NonNull
  public final LinearLayout proof2Layout;

  @NonNull
  public final LinearLayout proof3Layout;

  @NonNull
  public final TextView selfbanklist;

  @NonNull
  public final TextView textone;

  /**
   * Receives references that bind has already checked for null. Argument order follows the field
   * order, so a new view must be added to both this constructor and the single call in bind.
   */
  private SelfbankmasterBinding(@NonNull ScrollView rootView, @NonNull EditText AccountName,
      @NonNull EditText AccountNo, @NonNull EditText accType,
      @NonNull AutoCompleteTextView bankList, @NonNull RecyclerView bankListLv,
      @NonNull EditText branchName, @NonNull Button btnSubmit,
      @NonNull AppCompatCheckBox chkdefalut, @NonNull EditText ifscCode,
      @NonNull ImageView imgbankpass, @NonNull ImageView imgbankstatment,
      @NonNull ImageView imgcancelled, @NonNull LinearLayout proof1Layout,
      @NonNull LinearLayout proof2Layout, @NonNull LinearLayout proof3Layout,
      @NonNull TextView selfbanklist, @NonNull TextView textone) {
    this.rootView = rootView;
    this.AccountName = AccountName;
    this.AccountNo = AccountNo;
    this.accType = accType;
    this.bankList = bankList;
    this.bankListLv = bankListLv;
    this.branchName = branchName;
    this.btnSubmit = btnSubmit;
    this.chkdefalut = chkdefalut;
    this.ifscCode = ifscCode;
    this.imgbankpass = imgbankpass;
    this.imgbankstatment = imgbankstatment;
    this.imgcancelled = imgcancelled;
    this.proof1Layout = proof1Layout;
    this.proof2Layout = proof2Layout;
    this.proof3Layout = proof3Layout;
    this.selfbanklist = selfbanklist;
    this.textone = textone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfbankmasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied to the
    // ScrollView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfbankmasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so root is the ScrollView itself rather than the parent;
    // with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.selfbankmaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfbankmasterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    // The checks run in a fixed order and stop at the first miss. If both ifscCode and textone
    // were absent, only ifscCode would be reported.
    missingId: {
      id = R.id.AccountName;
      EditText AccountName = rootView.findViewById(id);
      if (AccountName == null) {
        break missingId;
      }

      id = R.id.AccountNo;
      EditText AccountNo = rootView.findViewById(id);
      if (AccountNo == null) {
        break missingId;
      }

      id = R.id.accType;
      EditText accType = rootView.findViewById(id);
      if (accType == null) {
        break missingId;
      }

      id = R.id.bankList;
      AutoCompleteTextView bankList = rootView.findViewById(id);
      if (bankList == null) {
        break missingId;
      }

      id = R.id.bankList_lv;
      RecyclerView bankListLv = rootView.findViewById(id);
      if (bankListLv == null) {
        break missingId;
      }

      id = R.id.branchName;
      EditText branchName = rootView.findViewById(id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chkdefalut;
      AppCompatCheckBox chkdefalut = rootView.findViewById(id);
      if (chkdefalut == null) {
        break missingId;
      }

      id = R.id.ifscCode;
      EditText ifscCode = rootView.findViewById(id);
      if (ifscCode == null) {
        break missingId;
      }

      id = R.id.imgbankpass;
      ImageView imgbankpass = rootView.findViewById(id);
      if (imgbankpass == null) {
        break missingId;
      }

      id = R.id.imgbankstatment;
      ImageView imgbankstatment = rootView.findViewById(id);
      if (imgbankstatment == null) {
        break missingId;
      }

      id = R.id.imgcancelled;
      ImageView imgcancelled = rootView.findViewById(id);
      if (imgcancelled == null) {
        break missingId;
      }

      id = R.id.proof1Layout;
      LinearLayout proof1Layout = rootView.findViewById(id);
      if (proof1Layout == null) {
        break missingId;
      }

      id = R.id.proof2Layout;
      LinearLayout proof2Layout = rootView.findViewById(id);
      if (proof2Layout == null) {
        break missingId;
      }

      id = R.id.proof3Layout;
      LinearLayout proof3Layout = rootView.findViewById(id);
      if (proof3Layout == null) {
        break missingId;
      }

      id = R.id.selfbanklist;
      TextView selfbanklist = rootView.findViewById(id);
      if (selfbanklist == null) {
        break missingId;
      }

      id = R.id.textone;
      TextView textone = rootView.findViewById(id);
      if (textone == null) {
        break missingId;
      }

      // The root must really be a ScrollView; any other root type fails this cast with
      // ClassCastException after every child lookup has passed.
      return new SelfbankmasterBinding((ScrollView) rootView, AccountName, AccountNo, accType,
          bankList, bankListLv, branchName, btnSubmit, chkdefalut, ifscCode, imgbankpass,
          imgbankstatment, imgcancelled, proof1Layout, proof2Layout, proof3Layout, selfbanklist,
          textone);
    }
    // getResourceName turns the int id into its resource name for the message. The id here is the
    // one from the failed lookup, because each id is assigned just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
