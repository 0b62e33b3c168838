/*
 * Binds the daily_registration layout: a LinearLayout root and twenty-four child views of several
 * widget types. These are an AutoCompleteTextView, two Buttons, two AppCompatCheckBoxes, an
 * EditText, two Spinners, table and linear containers, and ten TextViews. The inflate overloads
 * create the tree and pass its root to bind, and a caller with an already inflated view can call
 * bind itself. bind fetches each child by id in field order and constructs the object only when
 * all twenty-four are present. If any is absent it throws a NullPointerException naming the first
 * missing id, so no partly filled instance is returned.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class DailyRegistrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root view, not by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView bankList;

  @NonNull
  public final Button btnsubmit;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TableLayout cardTable2;

  /**
   * Typed as the AppCompat check box, so the view with this id must be that class or a subclass. A
   * view of another class would make the findViewById assignment throw ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox chkAgentConsent;

  @NonNull
  public final AppCompatCheckBox chkCustomerConsent;

  @NonNull
  public final EditText etWalletamount;

  @NonNull
  public final TextView fivehundred;

  @NonNull
  public final TextView hundred;

  @NonNull
  public final LinearLayout llbank;

  @NonNull
  public final LinearLayout llcheckbox;

  @NonNull
  public final LinearLayout lltvamtref1;

  @NonNull
  public final LinearLayout lltvamtref2;

  @NonNull
  public final Spinner serviceOption;

  @NonNull
  public final Spinner spTrntype;

  @NonNull
  public final TextView thousand;

  @NonNull
  public final TableRow trbankdetails;

  @NonNull
  public final TextView tvAdharno;

  @NonNull
  public final TextView tvMobileno;

  @NonNull
  public final TextView txnaction;

  @NonNull
  public final TextView txnbank;

  @NonNull
  public final TextView txtFivethousand;

  @NonNull
  public final TextView txtThreethousand;

  @NonNull
  public final TextView txtTwothousand;

  /**
   * Several parameters share a type, ten of them TextView, so swapping two in a call would still
   * compile and put views in the wrong fields. bind passes them in exactly this order.
   */
  private DailyRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView bankList, @NonNull Button btnsubmit,
      @NonNull Button buttonConfirm, @NonNull TableLayout cardTable2,
      @NonNull AppCompatCheckBox chkAgentConsent, @NonNull AppCompatCheckBox chkCustomerConsent,
      @NonNull EditText etWalletamount, @NonNull TextView fivehundred, @NonNull TextView hundred,
      @NonNull LinearLayout llbank, @NonNull LinearLayout llcheckbox,
      @NonNull LinearLayout lltvamtref1, @NonNull LinearLayout lltvamtref2,
      @NonNull Spinner serviceOption, @NonNull Spinner spTrntype, @NonNull TextView thousand,
      @NonNull TableRow trbankdetails, @NonNull TextView tvAdharno, @NonNull TextView tvMobileno,
      @NonNull TextView txnaction, @NonNull TextView txnbank, @NonNull TextView txtFivethousand,
      @NonNull TextView txtThreethousand, @NonNull TextView txtTwothousand) {
    this.rootView = rootView;
    this.bankList = bankList;
    this.btnsubmit = btnsubmit;
    this.buttonConfirm = buttonConfirm;
    this.cardTable2 = cardTable2;
    this.chkAgentConsent = chkAgentConsent;
    this.chkCustomerConsent = chkCustomerConsent;
    this.etWalletamount = etWalletamount;
    this.fivehundred = fivehundred;
    this.hundred = hundred;
    this.llbank = llbank;
    this.llcheckbox = llcheckbox;
    this.lltvamtref1 = lltvamtref1;
    this.lltvamtref2 = lltvamtref2;
    this.serviceOption = serviceOption;
    this.spTrntype = spTrntype;
    this.thousand = thousand;
    this.trbankdetails = trbankdetails;
    this.tvAdharno = tvAdharno;
    this.tvMobileno = tvMobileno;
    this.txnaction = txnaction;
    this.txnbank = txnbank;
    this.txtFivethousand = txtFivethousand;
    this.txtThreethousand = txtThreethousand;
    this.txtTwothousand = txtTwothousand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is required so the inflater returns the layout root that bind casts to LinearLayout;
    // with true it would return the parent instead.
    View root = inflater.inflate(R.layout.daily_registration, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRegistrationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // Example: a layout lacking only sp_trntype passes the first fourteen checks and breaks at the
    // fifteenth with id set to sp_trntype. The error then ends with that id's resource name.
    missingId: {
      id = R.id.bank_list;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth, not only as direct children.
      AutoCompleteTextView bankList = rootView.findViewById(id);
      if (bankList == null) {
        break missingId;
      }

      id = R.id.btnsubmit;
      Button btnsubmit = rootView.findViewById(id);
      if (btnsubmit == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.cardTable2;
      TableLayout cardTable2 = rootView.findViewById(id);
      if (cardTable2 == null) {
        break missingId;
      }

      id = R.id.chkAgentConsent;
      AppCompatCheckBox chkAgentConsent = rootView.findViewById(id);
      if (chkAgentConsent == null) {
        break missingId;
      }

      id = R.id.chkCustomerConsent;
      AppCompatCheckBox chkCustomerConsent = rootView.findViewById(id);
      if (chkCustomerConsent == null) {
        break missingId;
      }

      id = R.id.et_walletamount;
      // An EditText is itself a TextView subclass, but the layout must declare this view as
      // EditText or a subclass for this typed assignment to succeed.
      EditText etWalletamount = rootView.findViewById(id);
      if (etWalletamount == null) {
        break missingId;
      }

      id = R.id.fivehundred;
      TextView fivehundred = rootView.findViewById(id);
      if (fivehundred == null) {
        break missingId;
      }

      id = R.id.hundred;
      TextView hundred = rootView.findViewById(id);
      if (hundred == null) {
        break missingId;
      }

      id = R.id.llbank;
      LinearLayout llbank = rootView.findViewById(id);
      if (llbank == null) {
        break missingId;
      }

      id = R.id.llcheckbox;
      LinearLayout llcheckbox = rootView.findViewById(id);
      if (llcheckbox == null) {
        break missingId;
      }

      id = R.id.lltvamtref1;
      LinearLayout lltvamtref1 = rootView.findViewById(id);
      if (lltvamtref1 == null) {
        break missingId;
      }

      id = R.id.lltvamtref2;
      LinearLayout lltvamtref2 = rootView.findViewById(id);
      if (lltvamtref2 == null) {
        break missingId;
      }

      // Each Spinner is fetched the same way; if both service_option and sp_trntype were missing,
      // only service_option would be reported.
      id = R.id.service_option;
      Spinner serviceOption = rootView.findViewById(id);
      if (serviceOption == null) {
        break missingId;
      }

      id = R.id.sp_trntype;
      Spinner spTrntype = rootView.findViewById(id);
      if (spTrntype == null) {
        break missingId;
      }

      id = R.id.thousand;
      TextView thousand = rootView.findViewById(id);
      if (thousand == null) {
        break missingId;
      }

      id = R.id.trbankdetails;
      TableRow trbankdetails = rootView.findViewById(id);
      if (trbankdetails == null) {
        break missingId;
      }

      id = R.id.tv_adharno;
      TextView tvAdharno = rootView.findViewById(id);
      if (tvAdharno == null) {
        break missingId;
      }

      id = R.id.tv_mobileno;
      TextView tvMobileno = rootView.findViewById(id);
      if (tvMobileno == null) {
        break missingId;
      }

      id = R.id.txnaction;
      TextView txnaction = rootView.findViewById(id);
      if (txnaction == null) {
        break missingId;
      }

      id = R.id.txnbank;
      TextView txnbank = rootView.findViewById(id);
      if (txnbank == null) {
        break missingId;
      }

      id = R.id.txtFivethousand;
      TextView txtFivethousand = rootView.findViewById(id);
      if (txtFivethousand == null) {
        break missingId;
      }

      id = R.id.txtThreethousand;
      TextView txtThreethousand = rootView.findViewById(id);
      if (txtThreethousand == null) {
        break missingId;
      }

      id = R.id.txtTwothousand;
      TextView txtTwothousand = rootView.findViewById(id);
      if (txtTwothousand == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The root is cast to
      // LinearLayout, so a root of another type throws ClassCastException even after every lookup
      // has succeeded.
      return new DailyRegistrationBinding((LinearLayout) rootView, bankList, btnsubmit,
          buttonConfirm, cardTable2, chkAgentConsent, chkCustomerConsent, etWalletamount,
          fivehundred, hundred, llbank, llcheckbox, lltvamtref1, lltvamtref2, serviceOption,
          spTrntype, thousand, trbankdetails, tvAdharno, tvMobileno, txnaction, txnbank,
          txtFivethousand, txtThreethousand, txtTwothousand);
    }
    // Reached only by a break, when id holds the missing view's id. getResourceName yields the
    // full name in the form package:type/entry, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
