/*
 * Enters a voucher for a member. The user picks a member from an autocomplete list, the member's
 * balance and outstanding for the chosen wallet are fetched and shown, and then the amount, date
 * and remarks are submitted. Selection and submission are linked through isSelectWallet, which
 * only a successful outstanding lookup sets to true, so a voucher is posted only after the member
 * panel has been filled for the current pick. Both server calls report success or failure through
 * the shared ResponseString status code and message. A successful voucher resets the form and the
 * dates to the creation-time date.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.AsyncLib.AsynctaskMemberOutstanding;
import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.norvalia.BeansLib.MOutstandingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.MOutstandingCallback;
import com.norvalia.InterfaceLib.callback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.AutoCompleteAdapter2;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherEntry extends BaseActivity implements clearControl {
    AutoCompleteTextView memberView;
    private DatePickerDialog toDatePickerDialog;
    AutoCompleteAdapter2 adapter;
    ArrayList<AutocompletetextviewGeSe> name1 = null;
    /**
     * These are static, so the chosen from-date and the date label are shared by every instance of
     * this screen. The month is stored 1-based, so March is 3.
     */
    static int fromyear, frommonth, fromday;
    static TextView voucherdate;
    /**
     * The to-date is set to the current date at creation and at reset; it is passed to
     * validateDate alongside the chosen from-date.
     */
    static int toyear, tomonth, today;
    LinearLayout infoLayout;
    Button voucher_button;
    TextView txt_bal, tvName, tvMob, tvBal, tvMcode, tvOutstanding;
    String currentdate;
    Calendar c;
    TextView removeVoucher;
    /**
     * Text captured from the form on each submit press. amnt is sent exactly as entered, while
     * amont is its parsed value and is used only for the positive-amount check.
     */
    String amnt = "", ref = "", remarks = "", vdate = "";
    EditText amount, refno, remark;
    int amont;
    /**
     * Member picked from the list. selectedMcode starts empty, so a submit made before any pick
     * fails the firm check.
     */
    String selectedFirm, selectedMob, selectedMcode = "";
    /**
     * True only after the outstanding lookup for the current pick succeeds; each new pick clears
     * it until that lookup returns.
     */
    boolean isSelectWallet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucherentry);

        this.updateToolbarTitle(getResources().getString(R.string.txt_voucher));

        ImageView backarrow = (ImageView) findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Wallet 1 is the default and is used directly when the DMR setting is not 2.
        selectedWallet = 1;

        memberView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        amount = (EditText) findViewById(R.id.voucher_amount);
        remark = (EditText) findViewById(R.id.voucher_remarks);
        voucherdate = (TextView) findViewById(R.id.setVoucherdate);
        voucher_button = (Button) findViewById(R.id.voucher_button);
        removeVoucher = (TextView) findViewById(R.id.removeVoucher);
        txt_bal = (TextView) findViewById(R.id.txt_bal);

        infoLayout = (LinearLayout) findViewById(R.id.topup_layout2);
        infoLayout.setVisibility(View.GONE);

        tvName = (TextView) findViewById(R.id.topup_name);
        tvOutstanding = (TextView) findViewById(R.id.topup_outstanding);

        tvMob = (TextView) findViewById(R.id.topup_mob);
        tvBal = (TextView) findViewById(R.id.topup_bal1);
        tvMcode = (TextView) findViewById(R.id.topup_mcode);

        memberView.requestFocus();

        name1 = new ArrayList<>();

        //Get current date by calender
        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added: in March Calendar.MONTH is 2 and frommonth
        // becomes 3.
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        //Set current date by calender
        currentdate = today + "/" + tomonth + "/" + toyear;
        // The label joins day, month and year with slashes and no zero padding, so day 5 of month
        // 3 reads 5/3/ followed by the year.
        voucherdate.setText(currentdate);

        // GetList supplies the member suggestions; if it returns null, no adapter is set and the
        // field offers no suggestions.
        name1 = GetList(this, "");

        if (name1 != null) {
            adapter = new AutoCompleteAdapter2(this, R.layout.autocompletetextview_layout, name1);
            // Suggestions appear only after three characters have been typed.
            memberView.setThreshold(3);
            memberView.setAdapter(adapter);
        }

        removeVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the voucher report input and tells it the request came from this screen.
                Intent myIntent = new Intent(VoucherEntry.this, VoucherReportsInput.class);
                myIntent.putExtra("activity_name", "VoucherEntry");
                startActivity(myIntent);
            }
        });

        memberView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getCount() > 0) {
                    closeKeyboard(VoucherEntry.this);
                    AutocompletetextviewGeSe mylist = adapter.getItem(position);
                    selectedFirm = mylist.getAfirm();
                    selectedMob = mylist.getAmob();
                    selectedMcode = mylist.getAmcode();
                    // Cleared on every new pick, so a voucher cannot be submitted with the
                    // previous member's wallet details while the new lookup is pending.
                    isSelectWallet = false;

                    try {

                        // When the DMR setting is 2, the user chooses between the two wallets in a
                        // dialog; otherwise wallet 1 is used and the outstanding lookup starts at
                        // once.
                        if (ResponseString.getDMR() == 2) {
                            //DMR Wallet =2
                            CharSequence[] cs = {"Regular Wallet", "DMR Wallet"};
                            walletSelection(VoucherEntry.this, cs);

                        } else {
                            //Main Wallet =1
                            selectedWallet = 1;
                            selectCall(selectedWallet);
                        }
                    } catch (Exception ex) {
                        // Failures here are not reported on screen; the catch only installs
                        // ExceptionHandler as the default handler for uncaught exceptions.
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(VoucherEntry.this));
                    }
                }
            }
        });

        voucherdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current from-date. frommonth is 1-based, so 1 is
                // subtracted for the picker, and 1 is added back to the picker's monthOfYear.
                toDatePickerDialog = new DatePickerDialog(VoucherEntry.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        fromday = dayOfMonth;
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        // The trailing space becomes part of the label text and is sent with the
                        // voucher date.
                        voucherdate.setText(fromday + "/" + frommonth + "/" + fromyear + " ");
                    }
                }, fromyear, frommonth - 1, fromday);
                toDatePickerDialog.show();
            }
        });

        //VOUCHER ENTRY
        voucher_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                amnt = amount.getText().toString();

                if (amnt.length() != 0) {
                    // Non-numeric or too-large input counts as 0 and is rejected below.
                    try {
                        amont = Integer.parseInt(amnt);
                    } catch (NumberFormatException e) {
                        amont = 0;
                    }
                }
                vdate = voucherdate.getText().toString();
                remarks = remark.getText().toString();

                // The checks run in this order and stop at the first failure, each moving focus to
                // the failing field. amont is tested only after the empty checks, so a blank
                // amount never reaches the parsed-value test.
                if (memberView.getText().toString().length() == 0) {
                    toastValidationMessage(VoucherEntry.this, getResources().getString(R.string.plsenterfirm), R.drawable.error);
                    memberView.requestFocus();
                } else if (amnt.length() == 0) {
                    toastValidationMessage(VoucherEntry.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    amount.requestFocus();
                } else if (vdate.length() == 0) {
                    toastValidationMessage(VoucherEntry.this, getResources().getString(R.string.plsenterdate), R.drawable.error);
                    voucherdate.requestFocus();
                } else if (remarks.length() == 0) {
                    toastValidationMessage(VoucherEntry.this, "Please Enter Remarks", R.drawable.error);
                    remark.requestFocus();
                } else if (amont <= 0) {
                    toastValidationMessage(VoucherEntry.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                    amount.requestFocus();
                } else if (selectedMcode.isEmpty() || selectedMcode == null) {
                    toastValidationMessage(VoucherEntry.this, "Firm name is not Valid", R.drawable.error);
                    memberView.requestFocus();

                } else {

                    try {

                        // Even with a picked member, the voucher is refused until the outstanding
                        // lookup for that pick has succeeded.
                        if (isSelectWallet) {

                            if (isInternetConnected(VoucherEntry.this)) {
                                // Checks the chosen from-date against the to-date; when
                                // validateDate returns false, nothing is sent.
                                boolean validate = validateDate(VoucherEntry.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate");

                                if (validate) {

                                    callback s = new callback() {
                                        @Override
                                        public void run(String response) {
                                            // The callback argument is not read. Success and the
                                            // message come from the shared ResponseString status,
                                            // where code "0" means the voucher was accepted.
                                            if (ResponseString.getStcode().equals("0")) {

                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(VoucherEntry.this);
                                                alertDialog.setTitle(R.string.app_name);
                                                alertDialog.setMessage(ResponseString.getStmsg());
                                                alertDialog.setPositiveButton("OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ResponseString.setStmsg("");
                                                                memberView.setText("");
                                                                // Clearing the date label makes the next submit fail
                                                                // the date check until a date is picked, even though
                                                                // the date fields are reset below.
                                                                voucherdate.setText("");
                                                                amount.setText("");
                                                                remark.setText("");
                                                                infoLayout.setVisibility(View.GONE);
                                                                selectedWallet = 1;
                                                                // Forces a new member and wallet selection before
                                                                // the next voucher.
                                                                isSelectWallet = false;
                                                                // c is the Calendar captured in onCreate, so the
                                                                // reset uses that creation-time date rather than the
                                                                // time of this click.
                                                                fromyear = c.get(Calendar.YEAR);
                                                                frommonth = c.get(Calendar.MONTH) + 1;
                                                                fromday = c.get(Calendar.DAY_OF_MONTH);
                                                                toyear = fromyear;
                                                                tomonth = frommonth;
                                                                today = fromday;
                                                                memberView.requestFocus();
                                                            }
                                                        });
                                                alertDialog.show();
                                            } else {

                                                toastValidationMessage(VoucherEntry.this, ResponseString.getStmsg(), R.drawable.error);
                                            }
                                        }
                                    };
                                    // Arguments in order: member code, an empty slot, the amount
                                    // text, the date text, remarks, the wallet number as text,
                                    // then three empty slots. The operation is named
                                    // MemberVoucherEntry.
                                    new AsyncTaskCommon(VoucherEntry.this, s, selectedMcode, "", amnt, vdate, remarks, selectedWallet + "", "", "", "").onPreExecute("MemberVoucherEntry");

                                }
                            } else {
                                toastValidationMessage(VoucherEntry.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                            }
                        } else {
                            //Select your wallet first.
                            toastValidationMessage(VoucherEntry.this, getResources().getString(R.string.selectWallet), R.drawable.error);
                        }
                    } catch (Exception ex) {
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(VoucherEntry.this));
                    }
                }
            }
        });
    }

    @Override
    public void selectCall(int wallet) {
        try {


            webServiceCalling(VoucherEntry.this, selectedWallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void webServiceCalling(Context context, int wallet) {

        if (isInternetConnected(VoucherEntry.this)) {

            // Runs when the lookup returns. On status "0" it marks the wallet as selected and
            // fills the member panel from the first entry of the list; any other status shows the
            // server message and leaves isSelectWallet false.
            MOutstandingCallback mq = new MOutstandingCallback() {
                @Override
                public void run(ArrayList<MOutstandingGeSe> response) {
                    if (ResponseString.getStcode().equals("0")) {
                        isSelectWallet = true;
                        // Wallet 2 labels the balance as the AEPS balance; every other wallet uses
                        // the standard balance label.
                        if (selectedWallet == 2) {
                            txt_bal.setText("AEPS Bal");
                        } else {
                            txt_bal.setText(R.string.balance);
                        }
                        tvName.setText(selectedFirm);
                        tvMob.setText(selectedMob);
                        tvBal.setText(response.get(0).getBalance());
                        tvMcode.setText(selectedMcode);
                        tvOutstanding.setText(response.get(0).getOutstanding());
                        infoLayout.setVisibility(View.VISIBLE);

                    } else {
                        toastValidationMessage(VoucherEntry.this, ResponseString.getStmsg(), R.drawable.error);
                    }
                }
            };

            // Requests GetMemberOutstanding for the picked member code and the given wallet.
            new AsynctaskMemberOutstanding(VoucherEntry.this, mq, selectedMcode, wallet,
                    "MEMBERID", "MEMBERCODE", "FIRMNAME", "REFILL",
                    "RECEIVED", "DEBIT", "OUTSTANDING").onPreExecute("GetMemberOutstanding");

        } else {
            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to HomePage with CLEAR_TOP and the backpage extra set to home, and finishes only
        // after HomePage has been started.
        Intent myIntent = new Intent(VoucherEntry.this, HomePage.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("backpage", "home");
        startActivity(myIntent);
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog left open by a pending request when the screen leaves the
        // foreground.
        closeProgressDialog();

    }

    @Override
    public void onClearControl() {
    }
}
