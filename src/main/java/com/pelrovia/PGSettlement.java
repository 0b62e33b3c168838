/*
 * Lets the user move the available balance shown on screen either to the wallet or to a saved bank
 * account, using two server round trips. On creation the screen shows the stored balance from
 * ResponseString, fetches the saved banks into the bank spinner, and fills the payment-mode
 * spinner from a string array. Submit checks the amounts and selections. GetAEPSCommission then
 * posts a preview request, and its charge and transfer figures appear in a yes/no dialog; only a
 * yes makes SendAEPSRequest post the confirming request with the remarks. The radio touch
 * listeners and the bank spinner listener write bankSelectedId and paymentselectedmod, which both
 * requests read when built, and a successful confirm resets the form and refreshes the balance.
 */
package com.pelrovia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AdapterLib.AdapterStBank;
import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.STACCGESE;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for showProgressDialog, closeProgressDialog, isInternetConnected,
 * soapRequestdata and updateToolbarTitle. Each network call opens one progress dialog and closes
 * it from its response or error handler.
 */
public class PGSettlement extends BaseActivity {

    private EditText editAvAmount, editSAmount, editRemarks, editAcNo;
    private RadioButton radioWallet, rd_bank;
    private Spinner spinnerBank, spinnerPaymentMod;
    private LinearLayout bankLayout;
    private Button btnSubmit;
    /**
     * These are sent as BID and PAYMODE. Both start at 0; a wallet touch sets the mode to 5,
     * picking a bank sets the id, and GetAEPSCommission maps the mode from the spinner text.
     */
    private int bankSelectedId = 0, paymentselectedmod = 0;
    /**
     * Rows behind the bank spinner, indexed by spinner position. Each getBankList response
     * replaces the list.
     */
    private ArrayList<STACCGESE> settArray;

    String returnpage;
    /**
     * Filled once in onCreate. Each payment-mode label is keyed to its index as text;
     * paymentmpdearray holds the same labels in order and is what the spinner displays.
     */
    private HashMap<String, String> paymodhm = new HashMap<>();
    ArrayList<String> paymentmpdearray = new ArrayList<>();
    SpinnerAdapter sapaymentmode;
    TextView tvselfbank;
    ImageView backarrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aeps_settlement);
        // The handler is installed only if it is not already the default, so creating this screen
        // again does not replace a handler that is already in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.pgsettelment));

        Intent i = getIntent();
        // getStringExtra gives null when the starting intent has no "returnPage" extra.
        returnpage = i.getStringExtra("returnPage");
        editAvAmount = (EditText) findViewById(R.id.avamount);
        editSAmount = (EditText) findViewById(R.id.samount);
        editRemarks = (EditText) findViewById(R.id.remarks);
        editAcNo = (EditText) findViewById(R.id.acno);
        radioWallet = (RadioButton) findViewById(R.id.rd_wallet);
        rd_bank = (RadioButton) findViewById(R.id.rd_bank);
        spinnerBank = (Spinner) findViewById(R.id.bankOption);
        bankLayout = (LinearLayout) findViewById(R.id.bankLayout);
        spinnerPaymentMod = (Spinner) findViewById(R.id.paymentmode);
        btnSubmit = (Button) findViewById(R.id.buttonSubmit);
        tvselfbank = (TextView) findViewById(R.id.selfbank);


        // The bank layout starts visible, and the radio the layout leaves checked decides which
        // controls inside it stay shown.
        bankLayout.setVisibility(View.VISIBLE);
        if (rd_bank.isChecked()) {
            rd_bank.setChecked(true);
            rd_bank.setSelected(true);
            radioWallet.setSelected(false);
            radioWallet.setChecked(false);

        }
        // When the wallet radio starts checked, only the bank spinner is hidden here; the account
        // field and payment-mode spinner are hidden by the wallet touch listener once it is
        // touched.
        if (radioWallet.isChecked()) {
            spinnerBank.setVisibility(View.GONE);
            radioWallet.setChecked(true);
            radioWallet.setSelected(true);
            rd_bank.setSelected(false);
            rd_bank.setChecked(false);
        }

        // Touch listeners, not check listeners, switch the mode, so the body runs for each touch
        // event of a tap (down, up and so on). Returning false leaves the event unconsumed, so the
        // radio still handles the touch itself.
        radioWallet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                spinnerBank.setVisibility(View.GONE);
                spinnerBank.setSelection(0);
                // Wallet mode resets the bank id to 0 and the mode code to 5, the values sent as
                // BID and PAYMODE when no bank is used.
                bankSelectedId = 0;
                editAcNo.setVisibility(View.GONE);
                spinnerPaymentMod.setVisibility(View.GONE);
                spinnerPaymentMod.setSelection(0);
                paymentselectedmod = 5;
                radioWallet.setChecked(true);
                radioWallet.setSelected(true);
                rd_bank.setSelected(false);
                rd_bank.setChecked(false);
                return false;

            }
        });

        // Bank mode only shows the bank controls again and leaves bankSelectedId and
        // paymentselectedmod for the bank spinner listener and GetAEPSCommission to set.
        rd_bank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                spinnerBank.setVisibility(View.VISIBLE);
                editAcNo.setVisibility(View.VISIBLE);
                spinnerPaymentMod.setVisibility(View.VISIBLE);
                rd_bank.setChecked(true);
                rd_bank.setSelected(true);
                radioWallet.setSelected(false);
                radioWallet.setChecked(false);
                return false;

            }
        });

        tvselfbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens SelfBankMaster with the extra pagetype set to "PGSettlement".
                Intent intent = new Intent(PGSettlement.this, SelfBankMaster.class);
                intent.putExtra("pagetype", "PGSettlement");
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });

        // The balance string may carry a prefix separated by "|"; show only the part after it
        editAvAmount.setText(ResponseString.getBal().substring(ResponseString.getBal().indexOf("|") + 1));
        // If the balance holds no "|", indexOf returns -1 and substring(0) keeps the whole string.
        // The field is disabled so it only shows the server value.
        editAvAmount.setEnabled(false);


        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is ignored, so bankSelectedId and the account text keep their earlier
                // values. Any other position indexes settArray directly, because the spinner's
                // adapter is built from that list, and the account field is locked to that row's
                // saved number.
                if (position > 0) {
                    STACCGESE staccgese = settArray.get(position);
                    bankSelectedId = staccgese.getBankId();
                    editAcNo.setText(staccgese.getAccountno());
                    editAcNo.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The request runs asynchronously after the listener is attached, and the bank adapter is
        // set only when the response arrives.
        getBankList();


        // For a three-entry array, the entry at index 2 maps to "2" in paymodhm and is the third
        // spinner row.
        String[] pay_mode = getResources().getStringArray(R.array.pgpaymentmod);
        for (int i1 = 0; i1 < pay_mode.length; i1++) {
            paymodhm.put(pay_mode[i1], String.valueOf(i1));
            paymentmpdearray.add(pay_mode[i1]);
        }

        sapaymentmode = new SpinnerAdapter(PGSettlement.this, R.layout.listview_raw, R.id.desc, paymentmpdearray);
        spinnerPaymentMod.setAdapter(sapaymentmode);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first failure, focusing the field
                // concerned: empty values first, then number format, then minimum amount, then
                // available balance, then the bank-mode selections.
                String avamt = editAvAmount.getText().toString();
                String samt = editSAmount.getText().toString();
                String accno = editAcNo.getText().toString();

                if (avamt.isEmpty()) {
                    BasePage.toastValidationMessage(PGSettlement.this, "Current Available Amount Not Found", R.drawable.error);
                    editAvAmount.requestFocus();
                    return;
                } else if (samt.isEmpty()) {
                    BasePage.toastValidationMessage(PGSettlement.this, "Please Enter Settlement Amount", R.drawable.error);
                    editSAmount.requestFocus();
                    return;
                } else {

                    double _samt, _avamt;
                    try {
                        // Both strings are parsed, so text such as "12a" in either field shows the
                        // invalid-amount toast.
                        _samt = Double.parseDouble(samt);
                        _avamt = Double.parseDouble(avamt);
                    } catch (NumberFormatException e) {
                        BasePage.toastValidationMessage(PGSettlement.this, "Please Enter Valid Settlement Amount", R.drawable.error);
                        editSAmount.requestFocus();
                        return;
                    }
                    // The amount must be at least 1 and no more than the balance. For example, 0.5
                    // is rejected; with 500 available, 600 is rejected and 500 passes.
                    if (_samt < 1) {
                        BasePage.toastValidationMessage(PGSettlement.this, "Please Enter Valid Settlement Amount", R.drawable.error);
                        editSAmount.requestFocus();
                        return;
                    } else if (_avamt < _samt) {
                        BasePage.toastValidationMessage(PGSettlement.this, "Insufficient Available Amount for Settlement", R.drawable.error);
                        editSAmount.requestFocus();
                        return;
                    }else if(rd_bank.isChecked()&& spinnerBank.getSelectedItemPosition() == 0){
                        BasePage.toastValidationMessage(PGSettlement.this, "Please Select Bank", R.drawable.error);
                        spinnerBank.requestFocus();
                        return;
                    }else if (rd_bank.isChecked() && spinnerBank.getSelectedItemPosition() == 0) {
                        BasePage.toastValidationMessage(PGSettlement.this, "Please Select Bank", R.drawable.error);
                        spinnerBank.requestFocus();
                        return;
                    }else if (rd_bank.isChecked()&& spinnerPaymentMod.getSelectedItemPosition()==0){
                        BasePage.toastValidationMessage(PGSettlement.this, "Please select Payment Mode", R.drawable.error);
                        spinnerPaymentMod.requestFocus();
                        return;
                    }

                    else {
                        // Only the amount and account text are passed. STYPE, BID and PAYMODE are
                        // read from the radios and fields when the request is built.
                        GetAEPSCommission(_samt, accno);
                    }
                }

            }
        });
    }

    /**
     * First step of a settlement. It posts the preview request and, when STCODE is 0, shows the
     * charge, transfer amount and bank details in a confirmation dialog whose yes button calls
     * SendAEPSRequest. Any exception thrown while building the request is printed and dropped.
     */
    private void GetAEPSCommission(final double sAmt, final String AcNo) {
        try {

            // The selected spinner text is mapped to a code, for example "NEFT" to 4 and "RTGS" to
            // 13. Text that matches none of the cases leaves paymentselectedmod as it was, for
            // example the 5 set by a wallet touch.
            switch (spinnerPaymentMod.getSelectedItem().toString()) {
                case "IMPS":
                    paymentselectedmod = 5;
                    break;

                case "NEFT":
                    paymentselectedmod = 4;
                    break;

                case "RTGS":
                    paymentselectedmod = 13;
                    break;
            }

            // Without a connection, the method returns before any dialog is shown or request is
            // sent.
            if (!isInternetConnected(PGSettlement.this)) {
                BasePage.toastValidationMessage(PGSettlement.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            // The MRREQ fragment is the request body; soapRequestdata wraps it in a SOAP envelope
            // for the named method.
            String MethodName = "PG_SettlementRequest";
            StringBuilder sb = new StringBuilder();
            sb.append("<MRREQ>");
            sb.append("<REQTYPE>PGSR</REQTYPE>");
            sb.append("<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>");
            sb.append("<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>");
            // STYPE is "1" when the wallet radio is checked and "2" otherwise.
            sb.append("<STYPE>" + (radioWallet.isChecked() ? "1" : "2") + "</STYPE>");
            // A double is concatenated in Java's default form, so an entry of 250 is sent as
            // "250.0".
            sb.append("<SAMOUNT>" + sAmt + "</SAMOUNT>");
            sb.append("<BID>" + bankSelectedId + "</BID>");
            sb.append("<ACNO>" + AcNo + "</ACNO>");
            sb.append("<PAYMODE>" + paymentselectedmod + "</PAYMODE>");
            sb.append("</MRREQ>");


            String Envelope = soapRequestdata(sb.toString(), MethodName);
            // The envelope is sent as raw bytes in the platform default charset with a SOAP 1.2
            // content type, tagged with the method name.
            final ANRequest anRequest = AndroidNetworking.post("https://www.service.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(Envelope.getBytes()).setTag(MethodName).setPriority(Priority.HIGH).build();

            showProgressDialog(PGSettlement.this);
            anRequest.getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String resResult) {
                    // An empty body shows no message.
                    if (!resResult.isEmpty()) {
                        try {
                            // The JSON is cut from the first "{" to the last "}" inclusive, which
                            // drops the surrounding SOAP XML. A body with no "{" makes substring
                            // throw, and the catch below shows the common error.
                            String filteredResponse = resResult.substring(resResult.indexOf("{"), resResult.lastIndexOf("}") + 1);
                            JSONObject obj = new JSONObject(filteredResponse);
                            JSONObject jobj = obj.getJSONObject("MRRESP");
                            // getInt throws if STCODE is missing or not numeric, which also leads
                            // to the common error toast.
                            final int status = jobj.getInt("STCODE");

                            closeProgressDialog();
                            Log.d("DevLog", jobj.toString());
                            // On code 0, STMSG is an object carrying STYPE, CHG and TAMT.
                            // Otherwise it is read as a plain message string and shown as an
                            // error.
                            if (status == 0) {

                                String confirmationMsg = "";
                                JSONObject stmsg = jobj.getJSONObject("STMSG");
                                confirmationMsg += "Type : " + stmsg.getString("STYPE") + "\n"
                                        + "Amount : " + sAmt + "\n"
                                        + "Charge : " + stmsg.getString("CHG") + "\n"
                                        + "Transfer Amount : " + stmsg.getString("TAMT") + "\n";
                                // Bank lines are added only when the wallet radio is unchecked.
                                // The bank name comes from the settArray row at the spinner's
                                // current position.
                                if (!radioWallet.isChecked()) {
                                    confirmationMsg += "Bank Name : " + settArray.get(spinnerBank.getSelectedItemPosition()).getBankName() + "\n"
                                            + "Account No : " + AcNo;
                                }

                                // The yes button passes on the previewed amount and account. The
                                // radio state, bankSelectedId and paymentselectedmod are read
                                // again when the confirm request is built.
                                Closure positiveCallback = new Closure() {
                                    @Override
                                    public void exec() {
                                        SendAEPSRequest(sAmt, AcNo);
                                    }
                                };

                                ShowConfirmationDialog(PGSettlement.this, "", confirmationMsg, positiveCallback, null);
                            } else {
                                BasePage.toastValidationMessage(PGSettlement.this, jobj.getString("STMSG"), R.drawable.error);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            BasePage.toastValidationMessage(PGSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                        }
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // A nonzero error code comes with a response body, which is logged; a code of
                    // 0 has only the detail to log. Either way the dialog closes and the common
                    // error is shown.
                    if (anError.getErrorCode() != 0) {
                        Log.d("DevLog", "onError errorCode : " + anError.getErrorCode());
                        Log.d("DevLog", "onError errorBody : " + anError.getErrorBody());
                        Log.d("DevLog", "onError errorDetail : " + anError.getErrorDetail());
                    } else {
                        Log.d("DevLog", "onError errorDetail : " + anError.getErrorDetail());
                    }

                    closeProgressDialog();
                    BasePage.toastValidationMessage(PGSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step, reached only from the confirmation dialog's yes button. It sends the same
     * fields as the preview plus REMARKS under request type PGSCR. On STCODE 0 it stores the new
     * balance, clears the form and refreshes the balance.
     */
    private void SendAEPSRequest(final double amount, final String AcNo) {
        try {
            if (!isInternetConnected(PGSettlement.this)) {
                BasePage.toastValidationMessage(PGSettlement.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            String MethodName = "PG_SettlementConfirmRequest";
            StringBuilder sb = new StringBuilder();
            sb.append("<MRREQ>");
            sb.append("<REQTYPE>PGSCR</REQTYPE>");
            sb.append("<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>");
            sb.append("<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>");
            sb.append("<STYPE>" + (radioWallet.isChecked() ? "1" : "2") + "</STYPE>");
            sb.append("<SAMOUNT>" + amount + "</SAMOUNT>");
            sb.append("<BID>" + bankSelectedId + "</BID>");
            sb.append("<ACNO>" + AcNo + "</ACNO>");
            // htmlEncode escapes characters such as <, > and & in the remark so they cannot break
            // the XML request.
            sb.append("<REMARKS>" + TextUtils.htmlEncode(editRemarks.getText().toString()) + "</REMARKS>");
            sb.append("<PAYMODE>" + paymentselectedmod + "</PAYMODE>");
            sb.append("</MRREQ>");


            String Envelope = soapRequestdata(sb.toString(), MethodName);
            final ANRequest anRequest = AndroidNetworking.post("https://www.service.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(Envelope.getBytes()).setTag(MethodName).setPriority(Priority.HIGH).build();

            showProgressDialog(PGSettlement.this);
            anRequest.getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String resResult) {

                    if (!resResult.isEmpty()) {

                        try {
                            // The same JSON extraction and STCODE handling as the preview
                            // response.
                            String filteredResponse = resResult.substring(resResult.indexOf("{"), resResult.lastIndexOf("}") + 1);
                            JSONObject obj = new JSONObject(filteredResponse);
                            JSONObject jobj = obj.getJSONObject("MRRESP");
                            final int status = jobj.getInt("STCODE");

                            closeProgressDialog();
                            Log.d("DevLog", jobj.toString());

                            if (status == 0) {
                                BasePage.toastValidationMessage(PGSettlement.this, jobj.getString("STMSG"), R.drawable.success);

                                // Only the selected state is set here, not the checked state, so
                                // STYPE on the next submit still follows the radio's checked flag.
                                radioWallet.setSelected(true);
                                // BAL replaces the stored balance and is shown with the same "|"
                                // trimming used in onCreate.
                                ResponseString.setBal(jobj.getString("BAL"));
                                editAvAmount.setText(ResponseString.getBal().substring(ResponseString.getBal().indexOf("|") + 1));
                                editAvAmount.setEnabled(false);
                                spinnerBank.setSelection(0);
                                spinnerPaymentMod.setSelection(0);
                                // The mode code is reset to 0; the next preview maps it again from
                                // the spinner text.
                                paymentselectedmod = 0;
                                editAcNo.setText("");
                                editRemarks.setText("");

                                // The local field is already updated, and getBalance also
                                // refreshes the home screen's balance.
                                getBalance();
                            } else {
                                BasePage.toastValidationMessage(PGSettlement.this, jobj.getString("STMSG"), R.drawable.error);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            BasePage.toastValidationMessage(PGSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                        }

                    }
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorCode() != 0) {
                        Log.d("DevLog", "onError errorCode : " + anError.getErrorCode());
                        Log.d("DevLog", "onError errorBody : " + anError.getErrorBody());
                        Log.d("DevLog", "onError errorDetail : " + anError.getErrorDetail());
                    } else {
                        Log.d("DevLog", "onError errorDetail : " + anError.getErrorDetail());
                    }

                    closeProgressDialog();
                    BasePage.toastValidationMessage(PGSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved bank accounts into the bank spinner. STMSG may be an array, a single object
     * or a plain message, and each shape becomes a list of STACCGESE rows.
     */
    private void getBankList() {
        try {

                // The dialog is opened before the request is built and closed in each branch of
                // the response handler and in onError.
                showProgressDialog(PGSettlement.this);
                String MethodName = "GetBankList";
                StringBuilder sb = new StringBuilder();
                sb.append("<MRREQ>");
                sb.append("<REQTYPE>GBL</REQTYPE>");
                sb.append("<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>");
                sb.append("<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>");
                sb.append("<TYPE>15</TYPE>");
                sb.append("</MRREQ>");

                String Envelope = soapRequestdata(sb.toString(), MethodName);
                final ANRequest anRequest = AndroidNetworking.post("https://www.service.example/mRechargeWSA/Service.asmx").setContentType("application/soap+xml").addByteBody(Envelope.getBytes()).setTag(MethodName).setPriority(Priority.HIGH).build();

                anRequest.getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String resResult) {
                        try {
                            String filteredResponse = resResult.substring(resResult.indexOf("{"), resResult.lastIndexOf("}") + 1);
                            JSONObject jsonObject = new JSONObject(filteredResponse);
                            Log.d("jsonObject",""+jsonObject);
                            JSONObject jobj = jsonObject.getJSONObject("MRRESP");
                            // STCODE is kept in ResponseString as text and compared with "0".
                            ResponseString.setStcode(jobj.getString("STCODE"));
                            // The list is replaced on every response, so banks from an earlier
                            // load are never kept.
                            settArray = new ArrayList<STACCGESE>();
                            if (ResponseString.getStcode().equals("0")) {
                                settArray = new ArrayList<STACCGESE>();

                                // STMSG is an array for several banks, an object for one, or a plain message otherwise
                                Object checkStmsg = jobj.get("STMSG");
                                if (checkStmsg instanceof JSONArray) {
                                    JSONArray jsonArrayResponse = jobj.getJSONArray("STMSG");
                                    // One row per array element in response order, so spinner
                                    // position i is element i. The account name and IFSC are set
                                    // empty.
                                    for (int i = 0; i < jsonArrayResponse.length(); i++) {
                                        JSONObject jobj1 = jsonArrayResponse.getJSONObject(i);
                                        STACCGESE staccgese = new STACCGESE();
                                        staccgese.setBankId(jobj1.getInt("BANKID"));
                                        staccgese.setBankName(jobj1.getString("BANKNAME"));
                                        staccgese.setAccountname("");
                                        staccgese.setAccountno(jobj1.getString("ACNO"));
                                        staccgese.setMasterIFSC("");

                                        // When UPIID is present, the two UPI fields are set to
                                        // empty strings; the key's value is not copied.
                                        if (jobj1.has("UPIID")) {
                                            staccgese.setUpiid("");
                                            staccgese.setUpiAuto("");
                                        }
                                        settArray.add(staccgese);
                                    }
                                } else if (checkStmsg instanceof JSONObject) {
                                    JSONObject jobj1 = jobj.getJSONObject("STMSG");
                                    STACCGESE staccgese = new STACCGESE();
                                    staccgese.setBankId(jobj1.getInt("BANKID"));
                                    staccgese.setBankName(jobj1.getString("BANKNAME"));
                                    staccgese.setAccountname("");
                                    staccgese.setAccountno(jobj1.getString("ACNO"));
                                    staccgese.setMasterIFSC("");

                                    if (jobj1.has("UPIID")) {
                                        staccgese.setUpiid("");
                                        staccgese.setUpiAuto("");
                                    }
                                    settArray.add(staccgese);

                                } else {
                                    // A plain-text STMSG on success gives a single "Select" row
                                    // with bank id 0, and the message is kept in ResponseString.
                                    STACCGESE staccgese = new STACCGESE();
                                    staccgese.setBankId(0);
                                    staccgese.setBankName("Select");
                                    staccgese.setAccountname("");
                                    staccgese.setAccountno("");
                                    staccgese.setMasterIFSC("");
                                    settArray.add(staccgese);
                                    ResponseString.setStmsg(jobj.getString("STMSG"));

                                }

                                // settArray was assigned above, so the adapter is always set on
                                // this path.
                                if (settArray != null) {
                                    AdapterStBank adapterStBank = new AdapterStBank(PGSettlement.this, R.layout.listview_raw, settArray);
                                    spinnerBank.setAdapter(adapterStBank);
                                }
                                closeProgressDialog();
                            } else {
                                // A nonzero code gets the same single "Select" row so the spinner
                                // still has an entry, and the server message is kept in
                                // ResponseString.
                                STACCGESE staccgese = new STACCGESE();
                                staccgese.setBankId(0);
                                staccgese.setBankName("Select");
                                staccgese.setAccountname("");
                                staccgese.setAccountno("");
                                staccgese.setMasterIFSC("");
                                settArray.add(staccgese);
                                AdapterStBank adapterStBank = new AdapterStBank(PGSettlement.this, R.layout.listview_raw, settArray);
                                spinnerBank.setAdapter(adapterStBank);
                                ResponseString.setStmsg(jobj.getString("STMSG"));
                                closeProgressDialog();
                            }
                        } catch (Exception e) {
                            // A parse failure or a missing key closes the dialog and shows a
                            // generic message.
                            closeProgressDialog();
                            e.printStackTrace();
                            BasePage.toastValidationMessage(PGSettlement.this, "AEPSSettlement  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {

                        if (anError.getErrorCode() != 0) {
                            Log.d("DevLog", "onError errorCode : " + anError.getErrorCode());
                            Log.d("DevLog", "onError errorBody : " + anError.getErrorBody());
                            Log.d("DevLog", "onError errorDetail : " + anError.getErrorDetail());
                        } else {
                            Log.d("DevLog", "onError errorDetail : " + anError.getErrorDetail());
                        }

                        closeProgressDialog();
                        BasePage.toastValidationMessage(PGSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts AsynctaskgetBalance by calling its onPreExecute with "GetBalance". When the result
     * arrives, the callback refreshes the home UI through BasePage.updateHomeUI.
     */
    private void getBalance() {
        try {
            new AsynctaskgetBalance(PGSettlement.this, new callback() {
                @Override
                public void run(String result) {
                    BasePage.updateHomeUI(PGSettlement.this);
                }
            }, "", 0.00, 0, "", "", "BALANCE", "DISCOUNT", "FALSE").onPreExecute("GetBalance");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back navigation returns to HomePage with CLEAR_TOP and the extra backpage set to
        // "support", then finishes this screen so it is not left on the stack.
        Intent i = new Intent(PGSettlement.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "support");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    /**
     * Builds the yes/no dialog with the app name as title, message as the first text and message2
     * as the second. The dialog can be cancelled.
     */
    public void ShowConfirmationDialog(Context context, String message, String message2, Closure positiveCallback, Closure negativeCallback) {
        AwesomeInfoDialog dialog = new AwesomeInfoDialog(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setMessage2(message2)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true);
        // Yes runs positiveCallback and no runs negativeCallback; the preview step passes null for
        // the no callback.
        dialog.setPositiveButtonText(getString(R.string.dialog_yes_button))
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setNegativeButtonText(getString(R.string.dialog_no_button))
                .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setNegativeButtonTextColor(R.color.white)
                .setPositiveButtonClick(positiveCallback)
                .setNegativeButtonClick(negativeCallback)
                .show();
    }
}
