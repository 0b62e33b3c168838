/*
 * Gives typed access to a large form under a LinearLayout root: four EditTexts, nine Buttons, two
 * Spinners, three TextViews, two RadioGroups, eight RadioButtons and two inner layouts. inflate
 * builds the tree and passes it to bind. bind looks up thirty view ids one after another and
 * builds the holder only if every one is found. The first missing id ends the search and is named
 * in a NullPointerException. The root itself is cast last.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

/**
 * The constructor is private, so instances come only from bind. Every field is final and set once,
 * so a binding always refers to the views found when bind ran.
 */
public final class ActivityMainMposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final Button appUpdate;

  @NonNull
  public final Button barcodeBtn;

  @NonNull
  public final Button btnVasSale;

  @NonNull
  public final Button cashBtn;

  /**
   * bind looks this up by R.id.cashbacckamount, so the layout id must keep this exact spelling for
   * the lookup to succeed.
   */
  @NonNull
  public final EditText cashbacckamount;

  @NonNull
  public final Button dailyTransactionSummary;

  @NonNull
  public final LinearLayout deviceselection;

  @NonNull
  public final Button getdeviceinfo;

  @NonNull
  public final EditText ipPort;

  /**
   * This is declared as a RelativeLayout. The view with id llRadio must be one, or the assignment
   * from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llRadio;

  @NonNull
  public final RadioButton me30s;

  @NonNull
  public final RadioButton miura;

  @NonNull
  public final RadioButton n3;

  @NonNull
  public final RadioButton n6;

  @NonNull
  public final RadioButton n910;

  @NonNull
  public final Spinner pairedProvider;

  @NonNull
  public final RadioButton qpos;

  @NonNull
  public final RadioButton radioBluetooth;

  /**
   * radioComm and radiodevice are held as RadioGroups; which of the eight RadioButtons sit in
   * which group is set by the layout, not by this code.
   */
  @NonNull
  public final RadioGroup radioComm;

  @NonNull
  public final RadioButton radioUSB;

  @NonNull
  public final RadioGroup radiodevice;

  @NonNull
  public final EditText referanceno;

  @NonNull
  public final Button samplePrinter;

  @NonNull
  public final Spinner spnPaymentMode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textpayment;

  @NonNull
  public final Button transactionReport;

  @NonNull
  public final Button trxnStatus;

  /**
   * Takes one parameter per public field, in the same order as the lookups in bind. A new view
   * needs a field, a parameter, an assignment here, a lookup in bind and an argument in the call
   * at the end of bind.
   */
  private ActivityMainMposBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull Button appUpdate, @NonNull Button barcodeBtn, @NonNull Button btnVasSale,
      @NonNull Button cashBtn, @NonNull EditText cashbacckamount,
      @NonNull Button dailyTransactionSummary, @NonNull LinearLayout deviceselection,
      @NonNull Button getdeviceinfo, @NonNull EditText ipPort, @NonNull RelativeLayout llRadio,
      @NonNull RadioButton me30s, @NonNull RadioButton miura, @NonNull RadioButton n3,
      @NonNull RadioButton n6, @NonNull RadioButton n910, @NonNull Spinner pairedProvider,
      @NonNull RadioButton qpos, @NonNull RadioButton radioBluetooth, @NonNull RadioGroup radioComm,
      @NonNull RadioButton radioUSB, @NonNull RadioGroup radiodevice,
      @NonNull EditText referanceno, @NonNull Button samplePrinter, @NonNull Spinner spnPaymentMode,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textpayment,
      @NonNull Button transactionReport, @NonNull Button trxnStatus) {
    this.rootView = rootView;
    this.amount = amount;
    this.appUpdate = appUpdate;
    this.barcodeBtn = barcodeBtn;
    this.btnVasSale = btnVasSale;
    this.cashBtn = cashBtn;
    this.cashbacckamount = cashbacckamount;
    this.dailyTransactionSummary = dailyTransactionSummary;
    this.deviceselection = deviceselection;
    this.getdeviceinfo = getdeviceinfo;
    this.ipPort = ipPort;
    this.llRadio = llRadio;
    this.me30s = me30s;
    this.miura = miura;
    this.n3 = n3;
    this.n6 = n6;
    this.n910 = n910;
    this.pairedProvider = pairedProvider;
    this.qpos = qpos;
    this.radioBluetooth = radioBluetooth;
    this.radioComm = radioComm;
    this.radioUSB = radioUSB;
    this.radiodevice = radiodevice;
    this.referanceno = referanceno;
    this.samplePrinter = samplePrinter;
    this.spnPaymentMode = spnPaymentMode;
    this.textView = textView;
    this.textView1 = textView1;
    this.textpayment = textpayment;
    this.transactionReport = transactionReport;
    this.trxnStatus = trxnStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, because addView is called on it. With a
    // null parent the root also gets no layout params from a parent during inflation.
    View root = inflater.inflate(R.layout.activity_main_mpos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMposBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id at
    // that view's id. For example, with amount present but appUpdate absent, the block stops at
    // the second step and the message ends in id/appUpdate.
    missingId: {
      id = R.id.amount;
      EditText amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.appUpdate;
      Button appUpdate = rootView.findViewById(id);
      if (appUpdate == null) {
        break missingId;
      }

      id = R.id.barcodeBtn;
      Button barcodeBtn = rootView.findViewById(id);
      if (barcodeBtn == null) {
        break missingId;
      }

      id = R.id.btn_vasSale;
      Button btnVasSale = rootView.findViewById(id);
      if (btnVasSale == null) {
        break missingId;
      }

      id = R.id.cashBtn;
      Button cashBtn = rootView.findViewById(id);
      if (cashBtn == null) {
        break missingId;
      }

      id = R.id.cashbacckamount;
      EditText cashbacckamount = rootView.findViewById(id);
      if (cashbacckamount == null) {
        break missingId;
      }

      id = R.id.dailyTransactionSummary;
      Button dailyTransactionSummary = rootView.findViewById(id);
      if (dailyTransactionSummary == null) {
        break missingId;
      }

      id = R.id.deviceselection;
      LinearLayout deviceselection = rootView.findViewById(id);
      if (deviceselection == null) {
        break missingId;
      }

      id = R.id.getdeviceinfo;
      Button getdeviceinfo = rootView.findViewById(id);
      if (getdeviceinfo == null) {
        break missingId;
      }

      // The layout id ip_port fills the field ipPort. btn_vasSale, paired_provider,
      // spn_payment_mode and trxn_status pair with camelCase fields the same way, so each pairing
      // must be kept when ids change.
      id = R.id.ip_port;
      EditText ipPort = rootView.findViewById(id);
      if (ipPort == null) {
        break missingId;
      }

      id = R.id.llRadio;
      RelativeLayout llRadio = rootView.findViewById(id);
      if (llRadio == null) {
        break missingId;
      }

      id = R.id.me30s;
      RadioButton me30s = rootView.findViewById(id);
      if (me30s == null) {
        break missingId;
      }

      id = R.id.miura;
      RadioButton miura = rootView.findViewById(id);
      if (miura == null) {
        break missingId;
      }

      id = R.id.n3;
      RadioButton n3 = rootView.findViewById(id);
      if (n3 == null) {
        break missingId;
      }

      id = R.id.n6;
      RadioButton n6 = rootView.findViewById(id);
      if (n6 == null) {
        break missingId;
      }

      id = R.id.n910;
      RadioButton n910 = rootView.findViewById(id);
      if (n910 == null) {
        break missingId;
      }

      // The lookup only confirms that the Spinner exists. bind sets no adapter or selection, so
      // the Spinner holds whatever the layout defines.
      id = R.id.paired_provider;
      Spinner pairedProvider = rootView.findViewById(id);
      if (pairedProvider == null) {
        break missingId;
      }

      id = R.id.qpos;
      RadioButton qpos = rootView.findViewById(id);
      if (qpos == null) {
        break missingId;
      }

      id = R.id.radioBluetooth;
      RadioButton radioBluetooth = rootView.findViewById(id);
      if (radioBluetooth == null) {
        break missingId;
      }

      id = R.id.radioComm;
      RadioGroup radioComm = rootView.findViewById(id);
      if (radioComm == null) {
        break missingId;
      }

      id = R.id.radioUSB;
      RadioButton radioUSB = rootView.findViewById(id);
      if (radioUSB == null) {
        break missingId;
      }

      id = R.id.radiodevice;
      RadioGroup radiodevice = rootView.findViewById(id);
      if (radiodevice == null) {
        break missingId;
      }

      id = R.id.referanceno;
      EditText referanceno = rootView.findViewById(id);
      if (referanceno == null) {
        break missingId;
      }

      id = R.id.samplePrinter;
      Button samplePrinter = rootView.findViewById(id);
      if (samplePrinter == null) {
        break missingId;
      }

      id = R.id.spn_payment_mode;
      Spinner spnPaymentMode = rootView.findViewById(id);
      if (spnPaymentMode == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textpayment;
      TextView textpayment = rootView.findViewById(id);
      if (textpayment == null) {
        break missingId;
      }

      id = R.id.transactionReport;
      Button transactionReport = rootView.findViewById(id);
      if (transactionReport == null) {
        break missingId;
      }

      id = R.id.trxn_status;
      Button trxnStatus = rootView.findViewById(id);
      if (trxnStatus == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The root cast to LinearLayout
      // comes last, so a wrong root type shows as ClassCastException only after every child was
      // found.
      return new ActivityMainMposBinding((LinearLayout) rootView, amount, appUpdate, barcodeBtn,
          btnVasSale, cashBtn, cashbacckamount, dailyTransactionSummary, deviceselection,
          getdeviceinfo, ipPort, llRadio, me30s, miura, n3, n6, n910, pairedProvider, qpos,
          radioBluetooth, radioComm, radioUSB, radiodevice, referanceno, samplePrinter,
          spnPaymentMode, textView, textView1, textpayment, transactionReport, trxnStatus);
    }
    // getResourceName resolves the failed int id to its full package:type/entry name, and the
    // message carries that name instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
