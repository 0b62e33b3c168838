/*
 * Lets a user transfer a top-up amount to a member picked from an autocomplete list. Picking a
 * member stores its code, firm and mobile, then either opens walletSelection with two wallet
 * choices (when getDMR() is 0) or sets wallet 1 and calls selectCall directly, which fetches the
 * member's balance and outstanding through AsynctaskMemberOutstanding. Only a successful lookup
 * sets isSelectWallet and shows the info panel, and submit will not go further until then. Submit
 * validates the fields, asks for confirmation and sends the transfer through AsynctaskgetBalance;
 * request outcomes are read from the static ResponseString status and message.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.AsyncLib.AsynctaskMemberOutstanding;
import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.norvalia.BeansLib.MOutstandingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.MOutstandingCallback;
import com.norvalia.InterfaceLib.callback;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.AutoCompleteAdapter2;

import java.util.ArrayList;
import java.util.HashMap;

public class TopupTransfer extends BaseActivity implements clearControl {
    /**
     * Member suggestions for the autocomplete, replaced in onCreate by the GetList result; when
     * that result is null no adapter is attached.
     */
    ArrayList<AutocompletetextviewGeSe> name1 = null;
    DatabaseHelper db;
    EditText amnt, remarks, smspin;
    Button btnSubmit;
    AutoCompleteTextView memberView;
    AutoCompleteAdapter2 adapter;
    AlertDialog.Builder builder, infoBuilder;
    LinearLayout infoLayout;
    CheckBox chkVoucher;

    /**
     * Set only by a successful member-outstanding lookup, and cleared when a new member is picked
     * or a transfer succeeds; while it is false, submit shows the selectWallet message.
     */
    boolean isSelectWallet = false;

    TextView tvName, tvMob, tvBal, tvMcode, tvOutstanding, txt_bal;

    /**
     * selectedMcode stays empty until a member is picked, and submit rejects a null or empty code;
     * isVoucherGenerate is sent as "1" or "0" from the checkbox.
     */
    String selectedMcode = "", remark = "", isVoucherGenerate = "";
    /**
     * Parsed amount kept across presses; an empty amount box is not re-parsed, but the empty-text
     * check runs before the amount test, so a stale value never reaches the request.
     */
    double amont;
    HashMap<String, String> memberDetail;
    String selectedFirm;
    String selectedMob;
    TextInputLayout smspin_textInputLayout;
    /**
     * Balance label chosen in selectCall from the wallet, shown in the info panel and in the
     * confirmation text.
     */
    String txtBal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topuptransfer);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(this.getResources().getString(R.string.txt_topup));
        ImageView ib = (ImageView) this.findViewById(R.id.back);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        db = new DatabaseHelper(this);

        infoLayout = (LinearLayout) TopupTransfer.this.findViewById(R.id.topup_layout2);
        // INVISIBLE keeps the panel's space in the layout until a lookup fills it; after a
        // successful transfer it is set to GONE instead.
        infoLayout.setVisibility(View.INVISIBLE);

        memberView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        memberView.requestFocus();
        name1 = new ArrayList<AutocompletetextviewGeSe>();
        memberDetail = new HashMap<String, String>();

        amnt = (EditText) findViewById(R.id.topup_amnt);
        remarks = (EditText) findViewById(R.id.voucher_remarks);

        btnSubmit = (Button) findViewById(R.id.button);
        smspin = (EditText) findViewById(R.id.smspin);
        builder = new AlertDialog.Builder(this);
        infoBuilder = new AlertDialog.Builder(this);
        tvName = (TextView) findViewById(R.id.topup_name);
        tvMob = (TextView) findViewById(R.id.topup_mob);
        tvBal = (TextView) findViewById(R.id.topup_bal1);
        tvMcode = (TextView) findViewById(R.id.topup_mcode);
        tvOutstanding = (TextView) findViewById(R.id.topup_outstanding);
        txt_bal = (TextView) findViewById(R.id.txt_bal);

        chkVoucher = (CheckBox) findViewById(R.id.generate_voucher);
        // The same getRequiredSmsPin flag decides at submit whether the PIN is checked and, after
        // success, whether the PIN box is cleared.
        if (ResponseString.getRequiredSmsPin()) {
            smspin.setVisibility(View.VISIBLE);
        } else {
            smspin.setVisibility(View.GONE);
        }
        name1 = GetList(this, "");
        if (name1 != null) {
            adapter = new AutoCompleteAdapter2(this, R.layout.autocompletetextview_layout, name1);
            // Suggestions start after three typed characters.
            memberView.setThreshold(3);
            memberView.setAdapter(adapter);
        }
        memberView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getCount() > 0) {
                    closeKeyboard(TopupTransfer.this);
                    AutocompletetextviewGeSe member = adapter.getItem(position);
                    selectedFirm = member.getAfirm();
                    selectedMob = member.getAmob();
                    selectedMcode = member.getAmcode();
                    // Resets the flag so the earlier member's successful lookup cannot let a
                    // transfer go to this newly picked member.
                    isSelectWallet = false;
                    try {
                        // When getDMR() is 0 the user chooses between the two wallets through
                        // walletSelection; any other value fixes wallet 1 and looks the member up
                        // straight away.
                        if (ResponseString.getDMR() == 0) {
                            CharSequence[] inputSource = new CharSequence[]{"Regular Wallet", "AEPS Wallet"};
                            walletSelection(TopupTransfer.this, inputSource);
                        } else {
                            selectedWallet = 1;
                            selectCall(selectedWallet);
                        }
                    } catch (Exception e) {
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TopupTransfer.this));
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Parses only non-empty input, e.g. "12.5" becomes 12.5; an empty box skips
                // parsing and is caught by the empty-amount check that follows.
                if (!amnt.getText().toString().isEmpty()) {
                    // Non-numeric text is rejected here with a validation message.
                    try {
                        amont = Double.parseDouble(amnt.getText().toString());
                    } catch (NumberFormatException e) {
                        BasePage.toastValidationMessage(TopupTransfer.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                        amnt.requestFocus();
                        return;
                    }
                }

                // Checks run in order and stop at the first failure: member text, amount text,
                // amount above zero, then a picked member code. E.g. "0" or "-5" parse fine but
                // fail the amont <= 0 test, and typing member text without ever picking a
                // suggestion leaves selectedMcode empty and gives "Firm Name Not Valid".
                if (memberView.getText().toString().isEmpty()) {
                    BasePage.toastValidationMessage(TopupTransfer.this, getResources().getString(R.string.plsenterfirm), R.drawable.error);
                    memberView.requestFocus();
                } else if (amnt.getText().toString().isEmpty()) {
                    BasePage.toastValidationMessage(TopupTransfer.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    amnt.requestFocus();
                } else if (amont <= 0) {
                    BasePage.toastValidationMessage(TopupTransfer.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                    amnt.requestFocus();
                } else if (selectedMcode == null || selectedMcode.isEmpty()) {
                    BasePage.toastValidationMessage(TopupTransfer.this, "Firm Name Not Valid", R.drawable.error);
                    memberView.requestFocus();
                } else {

                    // When a PIN is required, checkSMSPin must accept it before anything is sent;
                    // a rejected PIN returns early and keeps all entered values.
                    if (ResponseString.getRequiredSmsPin()) {
                        String smspinNo = smspin.getText().toString();
                        if (!checkSMSPin(TopupTransfer.this, smspinNo)) {
                            BasePage.toastValidationMessage(TopupTransfer.this, BasePage.ErrorSMSPin, R.drawable.error);
                            smspin.requestFocus();
                            return;
                        }
                    }
                    if (chkVoucher.isChecked()) {
                        isVoucherGenerate = "1";
                    } else {
                        isVoucherGenerate = "0";
                    }

                    remark = remarks.getText().toString();

                    // True here means the balance label and value on screen came from a successful
                    // lookup for the member currently picked.
                    if (isSelectWallet) {
                        // The confirmation repeats code, firm, amount and the balance text
                        // currently shown, so the user confirms against the looked-up balance.
                        String msg = "Are you sure you want to transfer money? \n" + "MCode : " + selectedMcode + "\n" + "Firm : " + selectedFirm + "\n" + "Amount : " + amont + "\n" + txtBal + " : " + tvBal.getText();
                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.drawable.confirmation);
                        builder.setMessage(msg);
                        builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Connectivity is checked only when CONFIRM is pressed;
                                    // without a connection the checkinternet message is shown and
                                    // the form stays filled.
                                    if (isInternetConnected(TopupTransfer.this)) {

                                        // Sends the transfer with the picked code, amount, wallet,
                                        // voucher flag and remark; the callback reads its outcome
                                        // from ResponseString rather than from its result
                                        // argument.
                                        new AsynctaskgetBalance(TopupTransfer.this, new callback() {

                                            @Override
                                            public void run(String result) {
                                                // Status "0" is treated as success: the server
                                                // message is shown in a non-cancelable dialog whose
                                                // OK button resets the form.
                                                if ("0".equals(ResponseString.getStcode())) {

                                                    infoBuilder.setTitle(R.string.app_name);
                                                    infoBuilder.setMessage(ResponseString.getStmsg());
                                                    infoBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Resets the stored message, the inputs, the voucher
                                                            // box and the wallet to 1, hides the info panel and
                                                            // clears isSelectWallet, so the next transfer needs
                                                            // a fresh member pick.
                                                            ResponseString.setStmsg("");
                                                            memberView.setText("");
                                                            amnt.setText("");
                                                            remarks.setText("");
                                                            if (ResponseString.getRequiredSmsPin()) {
                                                                smspin.setText("");
                                                            }
                                                            selectedWallet = 1;
                                                            chkVoucher.setChecked(false);
                                                            infoLayout.setVisibility(View.GONE);
                                                            memberView.requestFocus();
                                                            isSelectWallet = false;
                                                        }
                                                    });
                                                    // Runs BasePage.updateHomeUI once per successful
                                                    // transfer, before the result dialog is shown.
                                                    BasePage.updateHomeUI(TopupTransfer.this);
                                                    infoBuilder.setCancelable(false);
                                                    infoBuilder.show();

                                                } else {
                                                    // Any other status shows the server message as an
                                                    // error toast and leaves the form and isSelectWallet
                                                    // as they were, so the same transfer can be
                                                    // confirmed again.
                                                    BasePage.toastValidationMessage(TopupTransfer.this, ResponseString.getStmsg(), R.drawable.error);
                                                }
                                                // Resets to wallet 1 after a successful reply; a
                                                // failure keeps the chosen wallet for a retry.
                                                if ("0".equals(ResponseString.getStcode())) {
                                                    selectedWallet = 1;
                                                }
                                            }
                                        }, selectedMcode, amont, selectedWallet, isVoucherGenerate,
                                                remark, "BALANCE", "DISCOUNT", "TRUE").onPreExecute("TopupTransfer");
                                    } else {
                                        BasePage.toastValidationMessage(TopupTransfer.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                                    }
                                } catch (Exception e) {
                                    Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TopupTransfer.this));
                                    e.printStackTrace();

                                }
                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                memberView.requestFocus();
                                // Cancel keeps the chosen wallet, so a retry uses the wallet whose
                                // label and balance are shown.
                                dialog.dismiss();
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        // Reached when no lookup has succeeded for the current member, including
                        // when it failed or its reply has not arrived yet.
                        BasePage.toastValidationMessage(TopupTransfer.this, getResources().getString(R.string.selectWallet), R.drawable.error);
                    }


                }
            }
        });

    }

    @Override
    public void onClearControl() {

    }

    //============ GetMemberOutstanding Api Calling =========
    private void webServiceCalling(Context context, int SelectedWallet) throws Exception {
        // Runs the lookup only when connected; otherwise it shows the checkinternet message and
        // isSelectWallet stays false.
        if (isInternetConnected(TopupTransfer.this)) {
            new AsynctaskMemberOutstanding(TopupTransfer.this, new MOutstandingCallback() {
                @Override
                public void run(ArrayList<MOutstandingGeSe> result) {
                    // On status "0" the panel is filled from the first entry of the result only,
                    // and isSelectWallet is set so submit may proceed; the remarks box is set from
                    // the stored remark field, which holds the text from the last submit, or empty
                    // before any.
                    if (ResponseString.getStcode().equals("0")) {
                        isSelectWallet = true;
                        txt_bal.setText(txtBal);
                        tvName.setText(selectedFirm);
                        tvMob.setText(selectedMob);
                        tvBal.setText(result.get(0).getBalance());
                        tvMcode.setText(selectedMcode);
                        tvOutstanding.setText(result.get(0).getOutstanding());
                        remarks.setText(remark);
                        infoLayout.setVisibility(View.VISIBLE);

                    } else {
                        // A failed lookup shows the server message and leaves the panel unchanged,
                        // so an earlier member's panel can stay visible while isSelectWallet is
                        // false.
                        BasePage.toastValidationMessage(TopupTransfer.this, ResponseString.getStmsg(), R.drawable.error);
                    }
                }
            }, selectedMcode, SelectedWallet, "MEMBERID", "MEMBERCODE", "FIRMNAME", "REFILL",
                    "RECEIVED", "DEBIT", "OUTSTANDING").onPreExecute("GetMemberOutstanding");
        } else {
            BasePage.toastValidationMessage(TopupTransfer.this, TopupTransfer.this.getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns to HomePage, clearing activities above it and passing backpage=home, in
        // place of the default back behaviour.
        TopupTransfer.this.finish();
        Intent intent = new Intent(TopupTransfer.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {
        // Calls the inherited closeProgressDialog every time the activity pauses, such as when
        // another screen opens over it.
        super.onPause();
        this.closeProgressDialog();
    }

    @Override
    public void selectCall(int wallet) {
        // Uses the inherited selectedWallet field, not the wallet parameter, both for the label
        // and for the wallet sent to the lookup; e.g. wallet 2 gives the dmr_bal label and a
        // wallet-2 lookup, and any other value gives the balance label.
        try {
            Log.d("Selected Wallet", "" + selectedWallet);
            if (selectedWallet == 2) {
                txtBal = getResources().getString(R.string.dmr_bal);
            } else {
                txtBal = getResources().getString(R.string.balance);
            }

            // Exceptions from the lookup call are only printed, and isSelectWallet stays false.
            webServiceCalling(TopupTransfer.this, selectedWallet);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
