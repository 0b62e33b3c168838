/*
 * Runs the screen where a sender adds a bank beneficiary. Every step posts a SOAP request to
 * DMRService.asmx and reads the JSON object inside the reply. Banks come from the local RPA bank
 * table, or from the server when that table is empty or Update Bank is tapped. Picking one sets
 * selectedbankID and the IFSC field, which both Verify and Submit require. Verify asks for an OTP,
 * then opens a dialog whose submit calls verifyBeneficiary, which fills the recipient name. Submit
 * sends the add request and either completes at once or opens an OTP dialog keyed by newRecpNo.
 */
package com.solritra.rpamoneytransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.refactor.kmpautotextview.KMPAutoComplTextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.solritra.rpamoneytransfer.Beans.RPABankGeSe;
import com.solritra.rpamoneytransfer.Beans.RPARecepientDetailGeSe;
import com.solritra.rpamoneytransfer.DBHelper.RPADatabaseHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends RPABasePage, from which the unqualified showErrorDialog and showSuccessDialog calls are
 * inherited. All requests are asynchronous, and each reply handler reads and writes the fields
 * declared below.
 */
public class RPAAddRecipient extends RPABasePage {

    /**
     * Log tag for the raw replies and error details of the requests below.
     */
    private String TAG = RPAAddRecipient.class.getSimpleName();
    private Button btnVerify, btnSubmit;
    /**
     * The bank picker. Its popup data is bankNameList, set by either load path. Before any request
     * its text is checked against selectedbankID.
     */
    private KMPAutoComplTextView autoCompleteBank;
    private EditText editAcNo, editIFSC, editRecName, editRecMobno;
    /**
     * bankArray and bankNameList are filled in the same loop, so index i of each describes the
     * same bank. The popup shows only names, and the click handler maps a name back to its bank by
     * searching bankArray.
     */
    private ArrayList<RPABankGeSe> bankArray;
    private ArrayList<String> bankNameList;
    /**
     * Beneficiaries returned by the server after a successful add. onBackPressed hands this list
     * back to the caller under the extra "Beneficiary".
     */
    private ArrayList<RPARecepientDetailGeSe> RecpArrayList;
    /**
     * Instance used for soapRequestdata and some connectivity checks. The progress dialog helpers
     * are called statically on BasePage instead.
     */
    private BasePage basePage;
    /**
     * Built anew each time an add reply asks for an OTP, always around the single otpCustomView
     * inflated in onCreate. The cancel and submit handlers of that view dismiss whichever instance
     * is current.
     */
    private BottomDialog btmOTPDialog;
    /**
     * OTP field inside otpCustomView. It is prefilled from the add reply when that reply carries
     * an OTP, and it is cleared on cancel and on success.
     */
    private EditText editOTP;
    /**
     * Id of the bank picked from the popup. It stays 0 until a popup item matches, and both Verify
     * and Submit treat 0, or a shown name that differs from that bank's name, as "no bank chosen".
     */
    private int selectedbankID;
    private View otpCustomView;
    /**
     * txt_verifycharge shows the verification charge read from the session. txtupdateBank forces a
     * server bank reload. resendOTPtxt lives in otpCustomView and is disabled after one successful
     * resend.
     */
    private TextView txt_verifycharge, txtupdateBank, resendOTPtxt;
    /**
     * Recipient number from the add reply: the reply's RNO when an OTP is required, otherwise "0".
     * The OTP submit and resend requests both send it, so they depend on a successful add request
     * coming first.
     */
    private String newRecpNo;
    RPASessionManager session;
    private View biometricCustomView;
    /**
     * Dialog of the Verify flow. A successful verifyBeneficiary reply dismisses it, while an error
     * leaves it open for another try.
     */
    private BottomDialog fingerVerificationDialog;
    /**
     * State shared between the Verify steps. The txt* values are copied from the form when Verify
     * is tapped, OTPREF is stored by each successful generateOTP reply, and OTP is read from the
     * dialog at submit time; all of them go into verifyBeneficiary. Editing the form after Verify
     * does not change what gets verified until Verify is tapped again. NPRDCI keeps its empty
     * initial value in this class.
     */
    String OTPREF = "", OTP = "", NPRDCI = "", txtRecName = "", txtRecMobNo = "", txtIFSC = "", txtAcNo = "";
    /**
     * Views of the most recently inflated verification dialog. showFingerprintDialog rebinds both
     * on every call.
     */
    EditText etOTPKYC;
    TextView tvKycSubmit;

    /**
     * Binds the form, loads the bank list and wires every button. The OTP view and its handlers
     * are set up here once, before any request can need them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpa_addrecepients);
        autoCompleteBank = findViewById(R.id.autoCompleteBank);
        autoCompleteBank.requestFocus();
        editAcNo = (EditText) findViewById(R.id.acno);
        editIFSC = (EditText) findViewById(R.id.ifsc);
        editRecName = (EditText) findViewById(R.id.rec_name);
        editRecMobno = (EditText) findViewById(R.id.rec_mobno);
        btnVerify = findViewById(R.id.btnVerify);
        btnSubmit = findViewById(R.id.btnSubmit);
        txt_verifycharge = findViewById(R.id.txt_verifycharge);
        txtupdateBank = findViewById(R.id.updateBank);
        bankArray = new ArrayList<>();
        basePage = new BasePage();
        RecpArrayList = new ArrayList<>();
        bankNameList = new ArrayList<>();
        session = new RPASessionManager(RPAAddRecipient.this);
        // The charge is whatever string the session holds. With no stored value, the label ends in
        // "Rs. " with nothing after it.
        txt_verifycharge.setText("A/c Verify Charge Rs. " + session.getString(RPASessionManager.PREFS_Verify_Charge_KEY,""));

        RPADatabaseHelper db = new RPADatabaseHelper(this);
        // The recipient mobile field starts with the sender's own number, which Submit accepts as
        // long as it is 10 characters long.
        editRecMobno.setText(session.getString(RPASessionManager.PREFS_Sender_Mob_No_KEY,""));

        try {
            String[] bankColumns = {"BankID", "BankName", "IFSCStatus", "ACC_VER"};
            // Reads every cached bank ordered by BankID, so the popup lists them in id order.
            // IFSCStatus is read into the bank's IFSC code, which a popup click copies into the
            // IFSC field.
            Cursor bankCursor = db.GetDetail(DatabaseHelper.sqtable_RPABank, bankColumns, null, null, "BankID ASC");

            // A missing or empty table falls through to a server fetch, which fills the popup
            // itself when its reply arrives.
            if (bankCursor != null && bankCursor.getCount() > 0) {
                if (bankCursor.moveToFirst()) {
                    do {
                        RPABankGeSe bankBillerGeSe = new RPABankGeSe();

                        bankBillerGeSe.setBankId(bankCursor.getInt(bankCursor.getColumnIndex("BankID")));
                        bankBillerGeSe.setBankName(bankCursor.getString(bankCursor.getColumnIndex("BankName")));
                        bankBillerGeSe.setIFSCCode(bankCursor.getString(bankCursor.getColumnIndex("IFSCStatus")));
                        bankBillerGeSe.setAccountVerification(bankCursor.getInt(bankCursor.getColumnIndex("ACC_VER")));
                        bankArray.add(bankBillerGeSe);
                        bankNameList.add(bankCursor.getString(bankCursor.getColumnIndex("BankName")));
                    } while (bankCursor.moveToNext());
                }
                // The names go to the picker only after the loop, so the popup receives the
                // complete list.
                autoCompleteBank.setDatas(bankNameList);
            } else {
                // The reply of this fetch fills the popup asynchronously, so the picker stays
                // empty until it arrives.
                GetrpaBankListServer();
            }
            bankCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This helper serves only the local read. GetrpaBankListServer opens its own instance,
            // because its reply arrives after this one has been closed.
            db.close();
        }


        // Maps the chosen name back to a bank by exact text match over bankArray. The loop has no
        // break, so if two entries share a name the later one wins: with ids 4 and 9 under the
        // same name, selectedbankID ends as 9, and the IFSC and Verify state follow bank 9. Typing
        // a name without choosing it from the popup leaves selectedbankID unchanged.
        autoCompleteBank.setOnPopupItemClickListener(new KMPAutoComplTextView.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(CharSequence obj, int position) {
                // With no banks loaded, a click changes nothing.
                if (!bankArray.isEmpty()) {

                    for (int i = 0; i < bankArray.size(); i++) {
                        if (bankArray.get(i).getBankName().equals(obj.toString())) {
                            selectedbankID = bankArray.get(i).getBankId();
                            editIFSC.setText(bankArray.get(i).getIFSCCode());
                            // A bank whose account-verification flag is 0 disables Verify; any
                            // other value enables it. The button keeps this state until another
                            // bank is chosen.
                            if(bankArray.get(i).getAccountVerification()==0){
                                btnVerify.setEnabled(false);
                            }
                            else{
                                btnVerify.setEnabled(true);
                            }
                        }
                    }

                }
            }
        });

        try {

            // Inflated once with no parent. Every OTP dialog built later in the Submit reply
            // reuses this same view and the listeners bound here.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            otpCustomView = inflater.inflate(R.layout.rpa_otp_custom_layout, null);

            Button btmDialogCancel = (Button) otpCustomView.findViewById(R.id.bottomDialog_cancel);
            Button btmDialogSubmit = (Button) otpCustomView.findViewById(R.id.bottomDialog_submit);
            editOTP = (EditText) otpCustomView.findViewById(R.id.benOTP);
            resendOTPtxt = (TextView) otpCustomView.findViewById(R.id.resendOTPTxt);

            btmDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the field before dismissing means a reopened dialog starts empty
                    // unless the next add reply prefills it.
                    editOTP.setText("");
                    btmOTPDialog.dismiss();
                }
            });



            btmDialogSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String enterOTP = editOTP.getText().toString();
                    // isEmpty already covers the equals check. Either way, an empty field stops
                    // here before any request is sent.
                    if (enterOTP.isEmpty() || enterOTP.equals("")) {
                        showErrorDialog(RPAAddRecipient.this, "Kindly Enter OTP");
                    } else {
                        BasePage.showProgressDialog(RPAAddRecipient.this);
                        // Sends the sender mobile from the session, newRecpNo from the earlier add
                        // reply and the typed OTP. This only makes sense after Submit's reply has
                        // opened this dialog.
                        String jsonRequest = sRequestClass.getrpaDetail("NSABOTP", session.getString(RPASessionManager.PREFS_Sender_Mob_No_KEY,""), newRecpNo, enterOTP, RPAMTSend.sAPIbankname);
                        String soapRequest = basePage.soapRequestdata(jsonRequest, "RPA_SubmitABOTP");

                        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapRequest.getBytes())
                                .setTag("RPA_SubmitABOTP")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new StringRequestListener() {

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);
                                        // Only a non-empty body is parsed; an empty one leads to
                                        // no further action in this handler.
                                        if (!response.isEmpty()) {
                                            try {
                                                // Closed before parsing, so a reply that throws
                                                // below still leaves the screen usable.
                                                BasePage.closeProgressDialog();
                                                // Keeps the text from the first '{' to the last '}',
                                                // which strips the SOAP envelope around the JSON.
                                                // For a body like <x>{"MRRESP":{...}}</x>, only the
                                                // braces and their content remain. A reply with no
                                                // brace makes substring throw, and the catch below
                                                // shows the common error.
                                                String events = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                JSONObject JO = new JSONObject(events);
                                                Log.d(TAG, "" + JO);
                                                JSONObject jObjMain = JO.getJSONObject("MRRESP");
                                                int Statuscode = jObjMain.getInt("STCODE");

                                                // STCODE 0 means success. Any other value shows
                                                // STMSG as the error text.
                                                if (Statuscode == 0) {
                                                    RecpArrayList.clear();
                                                    Object checkObject = jObjMain.get("STMSG");
                                                    // STMSG may be an array of beneficiaries or a single
                                                    // object, and both are copied into RecpArrayList.
                                                    // Any other type leaves the list empty after the
                                                    // clear above.
                                                    if (checkObject instanceof JSONArray) {
                                                        JSONArray jsonArray = jObjMain.getJSONArray("STMSG");

                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject innerJO = jsonArray.getJSONObject(i);

                                                            RPARecepientDetailGeSe rpaRecepientDetailGeSe = new RPARecepientDetailGeSe();

                                                            rpaRecepientDetailGeSe.setRecepientNo(innerJO.getString("RNO"));
                                                            rpaRecepientDetailGeSe.setRecepientId(innerJO.getString("RID"));
                                                            rpaRecepientDetailGeSe.setRecepientName(innerJO.getString("RNM"));
                                                            rpaRecepientDetailGeSe.setRecepientMob(innerJO.getString("RMNO"));
                                                            rpaRecepientDetailGeSe.setRecepientBank(innerJO.getString("RBNM"));
                                                            rpaRecepientDetailGeSe.setRecepientIFSC(innerJO.getString("RIFSC"));
                                                            rpaRecepientDetailGeSe.setRecepientAcNo(innerJO.getString("RACNO"));
                                                            rpaRecepientDetailGeSe.setAPIStatus(innerJO.getInt("ASTATUS"));

                                                            RecpArrayList.add(rpaRecepientDetailGeSe);
                                                        }
                                                    } else if (checkObject instanceof JSONObject) {

                                                        JSONObject JO_REM = jObjMain.getJSONObject("STMSG");


                                                        RPARecepientDetailGeSe rpaRecepientDetailGeSe = new RPARecepientDetailGeSe();

                                                        rpaRecepientDetailGeSe.setRecepientNo(JO_REM.getString("RNO"));
                                                        rpaRecepientDetailGeSe.setRecepientId(JO_REM.getString("RID"));
                                                        rpaRecepientDetailGeSe.setRecepientName(JO_REM.getString("RNM"));
                                                        rpaRecepientDetailGeSe.setRecepientMob(JO_REM.getString("RMNO"));
                                                        rpaRecepientDetailGeSe.setRecepientBank(JO_REM.getString("RBNM"));
                                                        rpaRecepientDetailGeSe.setRecepientIFSC(JO_REM.getString("RIFSC"));
                                                        rpaRecepientDetailGeSe.setRecepientAcNo(JO_REM.getString("RACNO"));
                                                        rpaRecepientDetailGeSe.setAPIStatus(JO_REM.getInt("ASTATUS"));

                                                        RecpArrayList.add(rpaRecepientDetailGeSe);
                                                    }

                                                    // Clearing the bank text also makes Verify and
                                                    // Submit stop at the empty-bank check, even though
                                                    // selectedbankID keeps its old value.
                                                    autoCompleteBank.setText("");
                                                    editAcNo.setText("");
                                                    editIFSC.setText("");
                                                    editRecMobno.setText("");
                                                    editRecName.setText("");
                                                    editOTP.setText("");

                                                    // The OTP dialog is dismissed before the success
                                                    // dialog opens, so the two are not stacked.
                                                    btmOTPDialog.dismiss();

                                                    // The dialog cannot be cancelled, so the only way on
                                                    // is its button, which finishes with RESULT_OK and
                                                    // no data. RecpArrayList reaches the caller only
                                                    // through onBackPressed.
                                                    new AwesomeSuccessDialog(RPAAddRecipient.this)
                                                            .setTitle(CommonSettingGeSe.getAppName())
                                                            .setMessage("Beneficiary added successfully")
                                                            .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                                                            .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                                                            .setCancelable(false)
                                                            .setPositiveButtonText(getString(R.string.dialog_ok_button))
                                                            .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                                                            .setPositiveButtonTextColor(R.color.white)
                                                            .setPositiveButtonClick(new Closure() {
                                                                @Override
                                                                public void exec() {
                                                                    setResult(Activity.RESULT_OK);
                                                                    finish();
                                                                }
                                                            })
                                                            .show();
                                                } else {
                                                    showErrorDialog(RPAAddRecipient.this, jObjMain.getString("STMSG"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // Covers missing keys and unparsable text. A failed
                                                // reply's STMSG is shown only when parsing got as
                                                // far as reading STCODE.
                                                showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                        // A non-zero error code comes with a response body, so the
                                        // code, body and detail are logged; otherwise only the
                                        // detail is logged. The user sees the common error message
                                        // in both cases.
                                        if (anError.getErrorCode() != 0) {
                                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                        } else {
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                        }
                                        BasePage.closeProgressDialog();
                                        showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                    }
                                });
                    }
                }
            });

            resendOTPtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BasePage.showProgressDialog(RPAAddRecipient.this);
                    // Uses the same newRecpNo as the OTP submit, with an empty OTP slot.
                    String jsonRequest = sRequestClass.getrpaDetail("NROTP", session.getString(RPASessionManager.PREFS_Sender_Mob_No_KEY,""), newRecpNo, "", RPAMTSend.sAPIbankname);
                    String soapRequest = basePage.soapRequestdata(jsonRequest, "RPA_ResendROTP");

                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(soapRequest.getBytes())
                            .setTag("RPA_ResendROTP")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {

                                @Override
                                public void onResponse(String response) {
                                    Log.d(TAG, response);
                                    if (!response.isEmpty()) {
                                        try {
                                            BasePage.closeProgressDialog();
                                            String events = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                            JSONObject JO = new JSONObject(events);
                                            Log.d(TAG, "" + JO);
                                            JSONObject jObjMain = JO.getJSONObject("MRRESP");
                                            int Statuscode = jObjMain.getInt("STCODE");

                                            // A successful resend disables the link. Since
                                            // otpCustomView is reused and nothing here re-enables
                                            // the link, no further resend is possible on this
                                            // screen.
                                            if (Statuscode == 0) {
                                                resendOTPtxt.setEnabled(false);
                                            }

                                            // STMSG is shown as a toast for success and failure
                                            // alike.
                                            Toast.makeText(RPAAddRecipient.this, jObjMain.getString("STMSG"), Toast.LENGTH_LONG).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {
                                    if (anError.getErrorCode() != 0) {
                                        Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                        Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                    } else {
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                    }
                                    BasePage.closeProgressDialog();
                                    showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Failing to inflate or bind the OTP view shows the common error; the OTP steps of
            // Submit then cannot work.
            showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
        }

        // Forces a fresh server bank list even when the local table has rows. The cached rows are
        // replaced only if the reply succeeds.
        txtupdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetrpaBankListServer();
            }
        });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is copied into the shared txt* fields here. Those copies, not the live
                // fields, are what the verification dialog later sends.
                txtAcNo = editAcNo.getText().toString();
                txtIFSC = editIFSC.getText().toString();
                txtRecName = editRecName.getText().toString();
                txtRecMobNo = editRecMobno.getText().toString();
                // The checks run in order and stop at the first failure, focusing the field to
                // fix: bank text, a chosen bank matching that text, account number, IFSC. Name and
                // mobile are not needed to verify.
                if (autoCompleteBank.getText().toString().isEmpty()) {
                    showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (selectedbankID == 0 || !isSelectedBankShown()) {
                    showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (txtAcNo.length() <= 0) {
                    showErrorDialog(RPAAddRecipient.this, "Please Enter Account No");
                    editAcNo.requestFocus();
                } else if (txtIFSC.length() <= 0) {
                    showErrorDialog(RPAAddRecipient.this, "Please Enter IFSC Code");
                    editIFSC.requestFocus();
                } else {
                    // Passing false makes a successful OTP reply open the verification dialog.
                    generateOTP(false);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String recAcNo = editAcNo.getText().toString();
                String recIFSC = editIFSC.getText().toString();
                String recName = editRecName.getText().toString();
                String recMobNo = editRecMobno.getText().toString();
                // Uses the same order as Verify for the bank, then checks account number, name, a
                // mobile of exactly 10 characters, and IFSC. A 9- or 11-character mobile number
                // fails; its content is not checked beyond length.
                if (autoCompleteBank.getText().toString().isEmpty()) {
                    showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (selectedbankID == 0 || !isSelectedBankShown()) {
                    showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (recAcNo.length() <= 0) {
                    showErrorDialog(RPAAddRecipient.this, "Please Enter Account No");
                    editAcNo.requestFocus();
                } else if (recName.length() <= 0) {
                    showErrorDialog(RPAAddRecipient.this, "Please Enter Recepient Name");
                    editRecName.requestFocus();
                } else if (recMobNo.length() != 10) {
                    showErrorDialog(RPAAddRecipient.this, "Please Enter Recepient Mobile No");
                    editRecMobno.requestFocus();
                } else if (recIFSC.length() <= 0) {
                    showErrorDialog(RPAAddRecipient.this, "Please Enter IFSC Code");
                    editIFSC.requestFocus();
                } else {
                    try {

                        // Without a connection, nothing is sent and nothing is shown.
                        if (basePage.isInternetConnected(RPAAddRecipient.this)) {
                            BasePage.showProgressDialog(RPAAddRecipient.this);
                            // The bank is identified by selectedbankID rather than the shown text.
                            // The checks above make sure the two agree.
                            String jsonRequest = sRequestClass.getBeneficiaryDetail("NAB", session.getString(RPASessionManager.PREFS_Sender_Mob_No_KEY,""), recName, recMobNo, recAcNo, recIFSC, selectedbankID,RPAMTSend.sAPIbankname);
                            String soapRequest = basePage.soapRequestdata(jsonRequest, "RPA_AddBeneficiary");

                            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                    .setContentType("application/soap+xml")
                                    .addByteBody(soapRequest.getBytes())
                                    .setTag("RPA_AddBeneficiary")
                                    .setPriority(Priority.HIGH)
                                    .build()
                                    .getAsString(new StringRequestListener() {

                                        @Override
                                        public void onResponse(String response) {
                                            Log.d(TAG, response);
                                            if (!response.isEmpty()) {
                                                try {
                                                    BasePage.closeProgressDialog();
                                                    String events = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                    JSONObject JO = new JSONObject(events);
                                                    Log.d(TAG, "" + JO);
                                                    JSONObject jObjMain = JO.getJSONObject("MRRESP");
                                                    int Statuscode = jObjMain.getInt("STCODE");

                                                    if (Statuscode == 0) {

                                                        // OTPREQ 1 means the server wants an OTP before the
                                                        // beneficiary is final. Any other value means the
                                                        // beneficiary is already added, and STMSG carries
                                                        // the updated beneficiaries.
                                                        int OTPStatuscode = jObjMain.getInt("OTPREQ");

                                                        if (OTPStatuscode == 1) {

                                                            // Stored for the OTP submit and resend handlers in
                                                            // onCreate.
                                                            newRecpNo = jObjMain.getString("RNO");

                                                            // When the reply includes an OTP, it is prefilled
                                                            // into the dialog; otherwise the field is set empty.
                                                            String tempOTP=jObjMain.has("OTP")?jObjMain.getString("OTP"):"";

                                                            editOTP.setText(tempOTP);

                                                            // Not cancellable, so it closes only through its
                                                            // Cancel button or a successful OTP submit.
                                                            btmOTPDialog = new BottomDialog.Builder(RPAAddRecipient.this)
                                                                    .setTitle("Add Beneficiary OTP")
                                                                    .setIcon(CommonSettingGeSe.getAppIcon())
                                                                    .setCancelable(false)
                                                                    .setCustomView(otpCustomView)
                                                                    .build();
                                                            btmOTPDialog.show();
                                                        } else {
                                                            // No OTP step follows, so newRecpNo is set to "0"
                                                            // rather than kept from an earlier attempt.
                                                            newRecpNo = "0";
                                                            // Refilled below from STMSG, replacing the
                                                            // beneficiaries of any earlier add.
                                                            RecpArrayList.clear();
                                                            Object checkObject = jObjMain.get("STMSG");
                                                            if (checkObject instanceof JSONArray) {
                                                                JSONArray jsonArray = jObjMain.getJSONArray("STMSG");

                                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                                    JSONObject innerJO = jsonArray.getJSONObject(i);

                                                                    RPARecepientDetailGeSe rpaRecepientDetailGeSe = new RPARecepientDetailGeSe();

                                                                    rpaRecepientDetailGeSe.setRecepientNo(innerJO.getString("RNO"));
                                                                    rpaRecepientDetailGeSe.setRecepientId(innerJO.getString("RID"));
                                                                    rpaRecepientDetailGeSe.setRecepientName(innerJO.getString("RNM"));
                                                                    rpaRecepientDetailGeSe.setRecepientMob(innerJO.getString("RMNO"));
                                                                    rpaRecepientDetailGeSe.setRecepientBank(innerJO.getString("RBNM"));
                                                                    rpaRecepientDetailGeSe.setRecepientIFSC(innerJO.getString("RIFSC"));
                                                                    rpaRecepientDetailGeSe.setRecepientAcNo(innerJO.getString("RACNO"));
                                                                    rpaRecepientDetailGeSe.setAPIStatus(innerJO.getInt("ASTATUS"));

                                                                    RecpArrayList.add(rpaRecepientDetailGeSe);
                                                                }
                                                            } else if (checkObject instanceof JSONObject) {

                                                                JSONObject JO_REM = jObjMain.getJSONObject("STMSG");


                                                                RPARecepientDetailGeSe rpaRecepientDetailGeSe = new RPARecepientDetailGeSe();

                                                                rpaRecepientDetailGeSe.setRecepientNo(JO_REM.getString("RNO"));
                                                                rpaRecepientDetailGeSe.setRecepientId(JO_REM.getString("RID"));
                                                                rpaRecepientDetailGeSe.setRecepientName(JO_REM.getString("RNM"));
                                                                rpaRecepientDetailGeSe.setRecepientMob(JO_REM.getString("RMNO"));
                                                                rpaRecepientDetailGeSe.setRecepientBank(JO_REM.getString("RBNM"));
                                                                rpaRecepientDetailGeSe.setRecepientIFSC(JO_REM.getString("RIFSC"));
                                                                rpaRecepientDetailGeSe.setRecepientAcNo(JO_REM.getString("RACNO"));
                                                                rpaRecepientDetailGeSe.setAPIStatus(JO_REM.getInt("ASTATUS"));

                                                                RecpArrayList.add(rpaRecepientDetailGeSe);
                                                            }

                                                            autoCompleteBank.setText("");
                                                            editAcNo.setText("");
                                                            editIFSC.setText("");
                                                            editRecMobno.setText("");
                                                            editRecName.setText("");
                                                            editOTP.setText("");

                                                            // Finishes the same way as the OTP path: RESULT_OK
                                                            // without data.
                                                            new AwesomeSuccessDialog(RPAAddRecipient.this)
                                                                    .setTitle(CommonSettingGeSe.getAppName())
                                                                    .setMessage("Beneficiary added successfully")
                                                                    .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                                                                    .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                                                                    .setCancelable(false)
                                                                    .setPositiveButtonText(getString(R.string.dialog_ok_button))
                                                                    .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                                                                    .setPositiveButtonTextColor(R.color.white)
                                                                    .setPositiveButtonClick(new Closure() {
                                                                        @Override
                                                                        public void exec() {
                                                                            setResult(Activity.RESULT_OK);
                                                                            finish();
                                                                        }
                                                                    })
                                                                    .show();
                                                        }
                                                    } else {
                                                        // A failed add keeps the form as typed, so the user
                                                        // can correct it and submit again.
                                                        showErrorDialog(RPAAddRecipient.this, jObjMain.getString("STMSG"));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(ANError anError) {
                                            if (anError.getErrorCode() != 0) {
                                                Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                                Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                            } else {
                                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                            }
                                            BasePage.closeProgressDialog();
                                            showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        // Exceptions while building or sending the request are only printed, with
                        // no message to the user.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Returns true only when some bank in bankArray has both the selected id and exactly the text
     * now in the picker. For example, after choosing bank 12 named ABC Bank, editing the text to
     * ABC Ban makes this false, and Verify and Submit ask for a bank again. It also turns false if
     * a reload dropped the selected bank from bankArray.
     */
    private boolean isSelectedBankShown() {
        String shown = autoCompleteBank.getText().toString();
        for (RPABankGeSe bank : bankArray) {
            if (bank.getBankId() == selectedbankID && shown.equals(bank.getBankName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the full bank list and replaces both the cached table and the popup data with it.
     * Offline, nothing happens. The helper opened here is closed in the finally block that follows
     * handling of a non-empty reply.
     */
    private void GetrpaBankListServer() {
        RPADatabaseHelper db = new RPADatabaseHelper(this);
        if (basePage.isInternetConnected(this)) {
            BasePage.showProgressDialog(this);
            String jsonRequest = sRequestClass.getProof("NGBL");
            String soapRequest = basePage.soapRequestdata(jsonRequest, "RPA_GetBankList");

            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag("RPA_GetBankList")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {

                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    BasePage.closeProgressDialog();
                                    String events = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject JO = new JSONObject(events);
                                    Log.d(TAG, "" + JO);

                                    JSONObject jObjMain = JO.getJSONObject("MRRESP");
                                    int Statuscode = jObjMain.getInt("STCODE");

                                    // The lists are cleared only on success, so a failed reload
                                    // keeps the previous banks.
                                    if (Statuscode == 0) {
                                        bankNameList.clear();
                                        bankArray.clear();
                                        Object checkObject = jObjMain.get("STMSG");
                                        // A single bank may come back as a lone object instead of
                                        // an array. Both shapes fill bankArray and bankNameList in
                                        // step.
                                        if (checkObject instanceof JSONArray) {
                                            JSONArray jsonArray = jObjMain.getJSONArray("STMSG");

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject innerJO = jsonArray.getJSONObject(i);

                                                RPABankGeSe bankGeSe = new RPABankGeSe();

                                                bankGeSe.setBankId(innerJO.getInt("BANKID"));
                                                bankGeSe.setBankName(innerJO.getString("BANKNAME"));
                                                bankGeSe.setIFSCCode(innerJO.getString("MASTERIFSC"));
                                                bankGeSe.setAccountVerification(innerJO.getInt
                                                        ("ACCVERIFY"));

                                                bankArray.add(bankGeSe);
                                                bankNameList.add(innerJO.getString("BANKNAME"));
                                            }
                                        } else if (checkObject instanceof JSONObject) {

                                            JSONObject JO_REM = jObjMain.getJSONObject("STMSG");


                                            RPABankGeSe bankGeSe = new RPABankGeSe();

                                            bankGeSe.setBankId(JO_REM.getInt("BANKID"));
                                            bankGeSe.setBankName(JO_REM.getString("BANKNAME"));
                                            bankGeSe.setIFSCCode(JO_REM.getString("MASTERIFSC"));
                                            bankGeSe.setAccountVerification(JO_REM.getInt("ACCVERIFY"));

                                            bankArray.add(bankGeSe);
                                            bankNameList.add(JO_REM.getString("BANKNAME"));
                                        }
                                        // Deleting before inserting makes the cached table match
                                        // exactly this reply, so the next onCreate reads the same
                                        // list from disk.
                                        db.DeleteAllRows(DatabaseHelper.sqtable_RPABank);
                                        db.insertrpaBank(DatabaseHelper.sqtable_RPABank, bankArray);

                                        // The popup is refreshed last, after the cache write.
                                        // selectedbankID is not reset, and isSelectedBankShown
                                        // checks it against the new list.
                                        autoCompleteBank.setDatas(bankNameList);

                                    } else {
                                        // The server's message is shown, and the existing list and
                                        // cache stay as they were.
                                        showErrorDialog(RPAAddRecipient.this, jObjMain.getString("STMSG"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                } finally {
                                    db.close();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorCode() != 0) {
                                Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            } else {
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            }
                            BasePage.closeProgressDialog();
                            showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Beneficiaries from a successful add go back with RESULT_OK through the Serializable
        // overload of putExtra, so each element must be serializable when the intent is passed on.
        // A screen with no completed add returns RESULT_CANCELED.
        if (RecpArrayList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("Beneficiary", RecpArrayList);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Sends the verification request with the captured form values, the stored OTP reference and
     * the typed OTP. The bank comes from selectedbankID and the sender from the session, not from
     * the parameters. On success it shows STMSG, puts the server's RNM into the name field and
     * closes the verification dialog; on failure the dialog stays open so the user can retry.
     */
    public void verifyBeneficiary(String RNM, String RACNO, String
            RIFSC, String OTPREF, String NPRDCI, String ROTP, int
                                          OTPSEND) {
        try {
            // Offline, nothing is sent and the dialog stays open without a message.
            if (BasePage.isInternetConnected(RPAAddRecipient.this)) {
                BasePage.showProgressDialog(RPAAddRecipient.this);
                String jsonRequest = sRequestClass.getrpaVerifyDetail("NVB", session.getString(RPASessionManager.PREFS_Sender_Mob_No_KEY,""), RNM, selectedbankID, RACNO, RIFSC, NPRDCI, OTPREF, ROTP, OTPSEND, RPAMTSend.sAPIbankname);
                String soapRequest = basePage.soapRequestdata(jsonRequest, "RPA_VerifyBeneficiary");

                // A dedicated client with three-minute connect, read and write limits is attached
                // to this request only. Verification can therefore wait much longer than the other
                // calls, which use the library's default client.
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(3, TimeUnit.MINUTES)
                        .readTimeout(3, TimeUnit.MINUTES)
                        .writeTimeout(3, TimeUnit.MINUTES)
                        .build();

                AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(soapRequest.getBytes())
                        .setTag("RPA_VerifyBeneficiary")
                        .setOkHttpClient(client)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, response);
                                if (!response.isEmpty()) {
                                    try {
                                        BasePage.closeProgressDialog();
                                        String events = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject JO = new JSONObject(events);
                                        Log.d(TAG, "" + JO);
                                        JSONObject jObjMain = JO.getJSONObject("MRRESP");
                                        int Statuscode = jObjMain.getInt("STCODE");

                                        if (Statuscode == 0) {
                                            showSuccessDialog(RPAAddRecipient.this, jObjMain.getString("STMSG"));
                                            // The name field is overwritten with the name the
                                            // server returns for the account, so Submit later
                                            // sends that name unless the user edits it.
                                            editRecName.setText(jObjMain.getString("RNM"));
                                            fingerVerificationDialog.dismiss();
                                        } else {
                                            showErrorDialog(RPAAddRecipient.this, jObjMain.getString("STMSG"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BasePage.closeProgressDialog();
                                        showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                if (anError.getErrorCode() != 0) {
                                    Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                    Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                } else {
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                }
                                BasePage.closeProgressDialog();
                                showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void generateOTP(boolean isResend) {

        try {
            if (BasePage.isInternetConnected(RPAAddRecipient.this)) {
                BasePage.showProgressDialog(RPAAddRecipient.this);
                // Built inline as an XML string rather than through sRequestClass. The getMobno
                // and getSmspwd values are trimmed, while the location values and the sender
                // number go in as they are.
                String jsonRequest = "<MRREQ><REQTYPE>NGO</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                        "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><CUSTOMERNO>" + session.getString(RPASessionManager.PREFS_Sender_Mob_No_KEY,"") + "</CUSTOMERNO><LT>" +
                        ResponseString.getLatitude() + "</LT><LG>" +
                        ResponseString.getLongitude() + "</LG><GAC>" +
                        ResponseString.getAccurcy() + "</GAC><BNKPP>" + RPAMTSend.sAPIbankname + "</BNKPP></MRREQ>";

                String soapRequest = basePage.soapRequestdata(jsonRequest, "RPA_GenerateOTP");
                AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(soapRequest.getBytes())
                        .setTag("RPA_GenerateOTP")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, response);
                                if (!response.isEmpty()) {
                                    try {
                                        BasePage.closeProgressDialog();
                                        String events = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject JO = new JSONObject(events);
                                        Log.d("TAG", "" + JO);
                                        JSONObject jObjMain = JO.getJSONObject("MRRESP");
                                        int Statuscode = jObjMain.getInt("STCODE");

                                        if (Statuscode == 0) {
                                            // The new OTPREF overwrites the previous one. The
                                            // dialog's submit reads the field at click time, so
                                            // after a resend the next verification uses the latest
                                            // reference.
                                            OTPREF = jObjMain.getString("OTPREF");
                                            // A resend comes from the dialog that is already open,
                                            // so only the first request opens one.
                                            if (!isResend){
                                                showFingerprintDialog();
                                            }


                                        } else {
                                            // On failure, OTPREF keeps its previous value and no
                                            // dialog opens.
                                            showErrorDialog(RPAAddRecipient.this, jObjMain.getString("STMSG"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                if (anError.getErrorCode() != 0) {
                                    Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                    Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                } else {
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                }
                                BasePage.closeProgressDialog();
                                showErrorDialog(RPAAddRecipient.this, getResources().getString(R.string.common_error));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a fresh view on every call, rebinds etOTPKYC and tvKycSubmit to it, then shows a
     * cancellable dialog.
     */
    public void showFingerprintDialog() {
       LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        biometricCustomView = inflater.inflate(R.layout.rpa_biometric_dialog, null);

       TextView tv_resend_otp = biometricCustomView.findViewById(R.id.tv_resend_otp);
        etOTPKYC = biometricCustomView.findViewById(R.id.et_otp);
        tvKycSubmit = biometricCustomView.findViewById(R.id.tv_kyc_submit);
        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true means the reply only updates OTPREF and opens no second dialog.
                generateOTP(true);
            }
        });

       tvKycSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The text is trimmed, so an OTP of only spaces counts as empty and shows a field
               // error instead of sending.
               OTP = etOTPKYC.getText().toString().trim();

               if(OTP.isEmpty()){

                   etOTPKYC.setError("Please Enter OTP");

               }
               else {

                   // Sends the values copied when Verify was tapped, with OTPSEND 2 and the OTPREF
                   // of the latest successful generateOTP.
                   verifyBeneficiary(txtRecName, txtAcNo, txtIFSC, OTPREF, NPRDCI, OTP, 2);

               }
           }
       });

        // Unlike the add-OTP dialog, this one can be cancelled. Its reference is kept in
        // fingerVerificationDialog so that a successful verifyBeneficiary can dismiss it.
        fingerVerificationDialog = new BottomDialog.Builder(RPAAddRecipient.this)
                .setTitle("Verify")
                .setIcon(R.drawable.icon)
                .setCancelable(true)
                .setCustomView(biometricCustomView)
                .build();
        fingerVerificationDialog.show();
    }
}
