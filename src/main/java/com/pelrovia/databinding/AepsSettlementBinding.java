/*
 * Binds the aeps_settlement layout, whose root is a ScrollView, to fourteen typed public fields:
 * EditTexts, Spinners, radio controls, layouts, a Button and a TextView. inflate creates the view
 * tree and hands the root to bind. bind casts the root, then finds thirteen children by id in a
 * fixed order and passes them all to the private constructor. The first child id not found ends
 * bind with a NullPointerException that names it.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class AepsSettlementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final ScrollView Scroll;

  @NonNull
  public final EditText acno;

  @NonNull
  public final EditText avamount;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final Spinner bankOption;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final Spinner paymentmode;

  /**
   * Typed LinearLayout despite its name; the field that holds a RadioGroup is radioGroup1.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioButton rdBank;

  @NonNull
  public final RadioButton rdWallet;

  /**
   * remarks is an EditText here, while the row layouts bind a TextView under the same
   * R.id.remarks. Each lookup searches only its own root, so the shared id does not clash.
   */
  @NonNull
  public final EditText remarks;

  @NonNull
  public final EditText samount;

  @NonNull
  public final TextView selfbank;

  private AepsSettlementBinding(@NonNull ScrollView rootView, @NonNull ScrollView Scroll,
      @NonNull EditText acno, @NonNull EditText avamount, @NonNull LinearLayout bankLayout,
      @NonNull Spinner bankOption, @NonNull Button buttonSubmit, @NonNull Spinner paymentmode,
      @NonNull LinearLayout radioGroup, @NonNull RadioGroup radioGroup1,
      @NonNull RadioButton rdBank, @NonNull RadioButton rdWallet, @NonNull EditText remarks,
      @NonNull EditText samount, @NonNull TextView selfbank) {
    this.rootView = rootView;
    this.Scroll = Scroll;
    this.acno = acno;
    this.avamount = avamount;
    this.bankLayout = bankLayout;
    this.bankOption = bankOption;
    this.buttonSubmit = buttonSubmit;
    this.paymentmode = paymentmode;
    this.radioGroup = radioGroup;
    this.radioGroup1 = radioGroup1;
    this.rdBank = rdBank;
    this.rdWallet = rdWallet;
    this.remarks = remarks;
    this.samount = samount;
    this.selfbank = selfbank;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. attachToParent true adds the root through
    // parent.addView, so parent must not be null then.
    View root = inflater.inflate(R.layout.aeps_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsSettlementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casting first means a root that is not a ScrollView throws ClassCastException before any
      // child is looked up, unlike the layouts whose root cast comes last.
      ScrollView Scroll = (ScrollView) rootView;

      // Lookups run in this order and stop at the first miss, so with both acno and samount absent
      // only acno is reported.
      id = R.id.acno;
      EditText acno = rootView.findViewById(id);
      if (acno == null) {
        break missingId;
      }

      id = R.id.avamount;
      EditText avamount = rootView.findViewById(id);
      if (avamount == null) {
        break missingId;
      }

      id = R.id.bankLayout;
      LinearLayout bankLayout = rootView.findViewById(id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bankOption;
      Spinner bankOption = rootView.findViewById(id);
      if (bankOption == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.paymentmode;
      Spinner paymentmode = rootView.findViewById(id);
      if (paymentmode == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // The declared type must match the view in the layout; a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      LinearLayout radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = rootView.findViewById(id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.rd_bank;
      RadioButton rdBank = rootView.findViewById(id);
      if (rdBank == null) {
        break missingId;
      }

      id = R.id.rd_wallet;
      RadioButton rdWallet = rootView.findViewById(id);
      if (rdWallet == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.samount;
      EditText samount = rootView.findViewById(id);
      if (samount == null) {
        break missingId;
      }

      id = R.id.selfbank;
      TextView selfbank = rootView.findViewById(id);
      if (selfbank == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as Scroll, so getRoot and Scroll return
      // one view.
      return new AepsSettlementBinding((ScrollView) rootView, Scroll, acno, avamount, bankLayout,
          bankOption, buttonSubmit, paymentmode, radioGroup, radioGroup1, rdBank, rdWallet, remarks,
          samount, selfbank);
    }
    // id still holds the failed lookup's id, for example R.id.rd_wallet, which getResourceName
    // renders in the form package:id/rd_wallet for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
