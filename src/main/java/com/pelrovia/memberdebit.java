/*
 * Debits an amount from a chosen member in three steps. Picking a suggestion stores the member's
 * code, firm and mobile and leads to a wallet choice. selectCall then fetches balance and
 * outstanding for that wallet and, on success, shows them and sets isSelectWallet. The submit
 * button checks the form and that flag before confirmDebit asks for confirmation and sends
 * MemberDebit. A successful reply calls BasePage.updateHomeUI and shows a message whose OK runs
 * onClearControl for the next debit.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.norvalia.InterfaceLib.MOutstandingCallback;
import com.norvalia.InterfaceLib.callback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.AutoCompleteAdapter2;

import java.util.ArrayList;

/**
 * Debits balance back from a child member (MemberDebit): pick the member, choose a wallet, see the
 * member's balance and outstanding, then confirm the amount and reason.
 */
public class memberdebit extends BaseActivity implements clearControl {
    /**
     * Members loaded for the suggestions; it may be null, in which case no adapter is set and
     * nothing can be picked.
     */
    ArrayList<AutocompletetextviewGeSe> name1;
    AutoCompleteTextView memberView;
    AutoCompleteAdapter2 adapter;
    EditText amnt, reason, smspin;
    Button btnSubmit;
    LinearLayout infoLayout;
    TextView tvName, tvMob, tvBal, tvMcode, tvOutstanding, txt_bal;
    AlertDialog.Builder builder, infoBuilder;

    /**
     * True only after a successful outstanding lookup for the current member; submit refuses to go
     * on while it is false.
     */
    boolean isSelectWallet = false;
    /**
     * selectedMcode starts empty so the submit check can tell that no member was picked; txtBal
     * holds the label for the balance shown in the confirmation.
     */
    String selectedMcode = "", selectedFirm, selectedMob, txtBal;
    /**
     * Parsed debit amount, kept in a field because both the confirmation message and the request
     * read it.
     */
    double amont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberdebit);
        // Installs the crash handler only when the current default is not already one, so each new
        // screen does not replace it again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.txt_mdebit));
        ImageView ib = (ImageView) findViewById(R.id.back);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        infoLayout = (LinearLayout) findViewById(R.id.topup_layout2);
        // Member details stay hidden until a lookup succeeds; INVISIBLE keeps their space in the
        // layout.
        infoLayout.setVisibility(View.INVISIBLE);
        memberView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        amnt = (EditText) findViewById(R.id.topup_amnt);
        reason = (EditText) findViewById(R.id.reason);
        smspin = (EditText) findViewById(R.id.smspin);
        btnSubmit = (Button) findViewById(R.id.button);
        tvName = (TextView) findViewById(R.id.topup_name);
        tvMob = (TextView) findViewById(R.id.topup_mob);
        tvBal = (TextView) findViewById(R.id.topup_bal1);
        tvMcode = (TextView) findViewById(R.id.topup_mcode);
        tvOutstanding = (TextView) findViewById(R.id.topup_outstanding);
        txt_bal = (TextView) findViewById(R.id.txt_bal);
        builder = new AlertDialog.Builder(this);
        infoBuilder = new AlertDialog.Builder(this);

        // The PIN field appears only when the login requires an SMS PIN, matching the check made
        // on submit.
        smspin.setVisibility(ResponseString.getRequiredSmsPin() ? View.VISIBLE : View.GONE);

        // Members saved at login (GetMemberList); suggestions after three characters.
        name1 = GetList(this, "");
        if (name1 != null) {
            adapter = new AutoCompleteAdapter2(this, R.layout.autocompletetextview_layout, name1);
            memberView.setThreshold(3);
            memberView.setAdapter(adapter);
        }
        memberView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click arriving when the adapter holds no suggestions.
                if (adapter.getCount() > 0) {
                    closeKeyboard(memberdebit.this);
                    AutocompletetextviewGeSe member = adapter.getItem(position);
                    selectedFirm = member.getAfirm();
                    selectedMob = member.getAmob();
                    selectedMcode = member.getAmcode();
                    // Cleared first, so a lookup that succeeded for an earlier member cannot
                    // satisfy the submit check while the new one runs.
                    isSelectWallet = false;
                    // Same wallet rule as TopupTransfer: DMR 0 lets the user pick the wallet.
                    if (ResponseString.getDMR() == 0) {
                        walletSelection(memberdebit.this, new CharSequence[]{"Regular Wallet", "AEPS Wallet"});
                    } else {
                        // Without a choice, wallet 1 is used and the lookup starts at once, with
                        // no dialog.
                        selectedWallet = 1;
                        selectCall(selectedWallet);
                    }
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, focusing the field at
                // fault: member text, amount present, amount positive, member picked, SMS PIN,
                // then a finished wallet lookup.
                String amount = amnt.getText().toString();
                if (memberView.getText().toString().isEmpty()) {
                    BasePage.toastValidationMessage(memberdebit.this, getResources().getString(R.string.plsenterfirm), R.drawable.error);
                    memberView.requestFocus();
                    return;
                }
                if (amount.isEmpty()) {
                    BasePage.toastValidationMessage(memberdebit.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    amnt.requestFocus();
                    return;
                }
                // Unparsable text becomes 0 so it fails the positive check below; for example
                // "abc" and "-5" are both refused, while "10.5" passes.
                try {
                    amont = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    amont = 0;
                }
                if (amont <= 0) {
                    BasePage.toastValidationMessage(memberdebit.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                    amnt.requestFocus();
                    return;
                }
                // Text typed without choosing a suggestion leaves selectedMcode empty, which is
                // caught here.
                if (selectedMcode == null || selectedMcode.isEmpty()) {
                    BasePage.toastValidationMessage(memberdebit.this, "Firm Name Not Valid", R.drawable.error);
                    memberView.requestFocus();
                    return;
                }
                if (ResponseString.getRequiredSmsPin() && !checkSMSPin(memberdebit.this, smspin.getText().toString())) {
                    BasePage.toastValidationMessage(memberdebit.this, BasePage.ErrorSMSPin, R.drawable.error);
                    smspin.requestFocus();
                    return;
                }
                if (!isSelectWallet) {
                    BasePage.toastValidationMessage(memberdebit.this, getResources().getString(R.string.selectWallet), R.drawable.error);
                    return;
                }
                confirmDebit();
            }
        });
    }

    private void confirmDebit() {
        // The message repeats member code, firm, amount and the balance currently on screen,
        // labelled by txtBal from the last selectCall.
        String msg = "Are you sure you want to debit money? \n" + "MCode : " + selectedMcode + "\n" + "Firm : "
                + selectedFirm + "\n" + "Amount : " + amont + "\n" + txtBal + " : " + tvBal.getText();
        // The same builder is reused on every submit; setting the buttons again replaces the
        // listeners left from the previous confirmation.
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.confirmation);
        builder.setMessage(msg);
        builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checked again here because the connection may have dropped while the dialog was
                // open.
                if (!isInternetConnected(memberdebit.this)) {
                    BasePage.toastValidationMessage(memberdebit.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    return;
                }
                // MSGTYPE carries the reason.
                new AsynctaskgetBalance(memberdebit.this, new callback() {
                    @Override
                    public void run(String result) {
                        // Status "0" means the debit went through: the reply message is shown in a
                        // dialog that cannot be cancelled, and only its OK clears the form.
                        if ("0".equals(ResponseString.getStcode())) {
                            infoBuilder.setTitle(R.string.app_name);
                            infoBuilder.setMessage(ResponseString.getStmsg());
                            infoBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onClearControl();
                                }
                            });
                            BasePage.updateHomeUI(memberdebit.this);
                            infoBuilder.setCancelable(false);
                            infoBuilder.show();
                        } else {
                            // Any other status leaves the form filled so the user can correct it
                            // and try again.
                            BasePage.toastValidationMessage(memberdebit.this, ResponseString.getStmsg(), R.drawable.error);
                        }
                    }
                }, selectedMcode, amont, selectedWallet, reason.getText().toString().trim(), "",
                        "BALANCE", "DISCOUNT", "TRUE").onPreExecute("MemberDebit");
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onClearControl() {
        // ResponseString is shared state, so its message is emptied along with the form fields.
        ResponseString.setStmsg("");
        memberView.setText("");
        amnt.setText("");
        reason.setText("");
        smspin.setText("");
        selectedMcode = "";
        // The wallet returns to 1 and the flag to false, so the next debit needs a new member and
        // a new lookup; the details panel is hidden with GONE, unlike the INVISIBLE used at start.
        selectedWallet = 1;
        infoLayout.setVisibility(View.GONE);
        isSelectWallet = false;
        memberView.requestFocus();
    }

    @Override
    public void selectCall(int wallet) {
        // The label follows the selectedWallet field rather than the wallet argument: 2 gives
        // dmr_bal, any other value gives balance.
        txtBal = getResources().getString(selectedWallet == 2 ? R.string.dmr_bal : R.string.balance);
        if (!isInternetConnected(memberdebit.this)) {
            BasePage.toastValidationMessage(memberdebit.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        new AsynctaskMemberOutstanding(memberdebit.this, new MOutstandingCallback() {
            @Override
            public void run(ArrayList<MOutstandingGeSe> result) {
                // Success needs status "0" and at least one row; only the first row's balance and
                // outstanding are shown, and only then does submit become possible.
                if (ResponseString.getStcode().equals("0") && result.size() > 0) {
                    isSelectWallet = true;
                    txt_bal.setText(txtBal);
                    tvName.setText(selectedFirm);
                    tvMob.setText(selectedMob);
                    tvBal.setText(result.get(0).getBalance());
                    tvMcode.setText(selectedMcode);
                    tvOutstanding.setText(result.get(0).getOutstanding());
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    // On failure isSelectWallet stays false and the details panel keeps its
                    // previous visibility.
                    BasePage.toastValidationMessage(memberdebit.this, ResponseString.getStmsg(), R.drawable.error);
                }
            }
        }, selectedMcode, selectedWallet, "MEMBERID", "MEMBERCODE", "FIRMNAME", "REFILL",
                "RECEIVED", "DEBIT", "OUTSTANDING").onPreExecute("GetMemberOutstanding");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog left by a running request so it is not left showing once the
        // screen is paused.
        closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen and opens HomePage with CLEAR_TOP, so screens above an
        // existing HomePage are removed; the backpage extra is set to "home".
        finish();
        Intent intent = new Intent(memberdebit.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
