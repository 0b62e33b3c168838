/*
 * Runs a screen where a sender adds a money-transfer beneficiary. The user picks a bank, enters
 * the account, IFSC, name and mobile number, can verify the account, and then submits. The bank
 * list comes from a local SQLite table, or from the server when the table is empty or the user
 * asks for a refresh. Every server call wraps its request with basePage.soapRequestdata, posts it
 * to DMRService.asmx, cuts the JSON out of the reply and treats MRRESP.STCODE 0 as success. A
 * submit reply with OTPREQ 1 opens a bottom sheet whose submit and resend calls use the RNO saved
 * in newRecpNo. Past beneficiaries can be searched by account number, and a picked row comes back
 * through bankdetails to refill the form; selectedbankID, isve, verifiedDetail and RecpArrayList
 * are the state these handlers share.
 */
package com.solritra.cfmoneytransfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.solritra.cfmoneytransfer.Beans.CFBankGeSe;
import com.solritra.cfmoneytransfer.Beans.CFOLDRecepientDetailGeSe;
import com.solritra.cfmoneytransfer.Beans.CFRecepientDetailGeSe;
import com.solritra.cfmoneytransfer.DBHelper.CFDatabaseHelper;
import com.solritra.cfmoneytransfer.Interface.CFAddBeneficiaryInf;
import com.solritra.cfmoneytransfer.adapter.CFOldBeneficiaryAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CFAddBeneficiaryInf so that CFOldBeneficiaryAdapter, which receives this activity as
 * its last constructor argument, can call bankdetails when a past beneficiary is picked.
 * showErrorDialog and showSuccessDialog are not declared in this class, so they are inherited
 * through CFBasePage.
 */
public class CFAddRecipient extends CFBasePage implements CFAddBeneficiaryInf {

    /**
     * Bank picker fed by bankNameList through setDatas. Choosing a popup entry is what sets
     * selectedbankID, prefills the IFSC field and enables or disables Verify; typed text alone
     * changes none of these.
     */
    private KMPAutoComplTextView autoCompleteBank;
    /**
     * editOTP is not in the activity layout; it is found inside otpCustomView, the inflated
     * bottom-sheet view, and is cleared or prefilled by the submit and OTP handlers.
     */
    private EditText editAcNo, editIFSC, editRecName, editRecMobno,editOTP;
    /**
     * btnVerify follows the chosen bank's account-verification flag: disabled when it is 0,
     * enabled for any other value.
     */
    private Button btnVerify, btnSubmit;
    /**
     * Filled in the same order as bankNameList by both loaders and cleared together with it.
     * Lookups match on bank name rather than index, so the two lists are linked by name.
     */
    private ArrayList<CFBankGeSe> bankArray;
    /**
     * A separate BasePage instance used only for soapRequestdata; the progress, toast and
     * connectivity helpers are called statically on the class instead.
     */
    private BasePage basePage;
    /**
     * Holds the beneficiaries from the latest successful add reply, either direct or after OTP. It
     * is cleared before each refill, and onBackPressed attaches it to the result only when it is
     * not empty.
     */
    private ArrayList<CFRecepientDetailGeSe> RecpArrayList;
    /**
     * Built anew for each submit reply that asks for an OTP, always around the same otpCustomView.
     * The cancel and OTP-submit handlers dismiss it.
     */
    private BottomDialog btmOTPDialog;
    /**
     * Inflated once in onCreate; its cancel, submit and resend listeners are wired there, so later
     * dialogs reuse the same buttons and OTP field.
     */
    private View otpCustomView;
    /**
     * RNO from an add reply that needs an OTP; the OTP submit and resend requests both send it. It
     * is set to "0" when the add completes without an OTP.
     */
    private String newRecpNo;
    /**
     * resendOTPtxt is disabled after a resend reply with STCODE 0, and no code in this class
     * enables it again. txt_verifycharge shows the per-verification charge read from the session.
     */
    private TextView resendOTPtxt,txt_verifycharge;
    /**
     * Replaced with a new list on each successful search and handed to viewbeneficiarylist.
     */
    private ArrayList<CFOLDRecepientDetailGeSe> OLDRecpArrayList;
    /**
     * 0 means no bank is chosen; Verify and Submit both stop on 0. The popup click and a name
     * match in bankdetails are the two places that set it to a real id.
     */
    private int selectedbankID;
    /**
     * Source of the sender mobile number sent with every request and of the verify charge shown on
     * screen.
     */
    CFSessionManager session;
    /**
     * Opens the account-number search dialog for past beneficiaries.
     */
    private ImageView btnoldbeneficiary;
    /**
     * Kept as a field so that bankdetails can dismiss the list dialog. It is assigned only in
     * viewbeneficiarylist, so bankdetails relies on that dialog having been shown first.
     */
    Dialog oldbeneficiarydilog;

    /**
     * Sent as the last field of the add request. It becomes "1" only after the verify call returns
     * STCODE 0. Submit sends "0" instead when the bank, account or IFSC differ from the ones that
     * were verified.
     */
    String isve = "0";
    /**
     * Key of the last successful verify in the form "bankID|account|IFSC", for example
     * "12|1234567890|ABCD0123456". Submit rebuilds the same key from the form and compares the two
     * strings exactly.
     */
    String verifiedDetail = "";
    String tempmob = "";
    /**
     * Display names for the bank picker, rebuilt together with bankArray.
     */
    private ArrayList<String> bankNameList;
    private String TAG = CFAddRecipient.class.getSimpleName();
    /**
     * Tapping it reloads the bank list from the server and overwrites the local table.
     */
    private TextView txtupdateBank;
    String sifsc;
    int ifscNeed;

    /**
     * Binds the views, loads banks, then wires the popup, the past-beneficiary button, the OTP
     * sheet, refresh, Verify and Submit. All views must be found before the listeners that use
     * them are attached, and otpCustomView must be inflated here before any submit reply tries to
     * show the OTP sheet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_addrecepients);
        autoCompleteBank = findViewById(R.id.autoCompleteBank);
        // Puts focus on the bank picker so that the bank is chosen first.
        autoCompleteBank.requestFocus();
        editAcNo = findViewById(R.id.acno);
        editIFSC = findViewById(R.id.ifsc);
        editRecName = findViewById(R.id.rec_name);
        editRecMobno = findViewById(R.id.rec_mobno);
        btnVerify = findViewById(R.id.btnVerify);
        btnSubmit = findViewById(R.id.btnSubmit);
        txt_verifycharge = findViewById(R.id.txt_verifycharge);
        txtupdateBank = findViewById(R.id.updateBank);
        btnoldbeneficiary = findViewById(R.id.btnoldbeneficiary);
        bankArray = new ArrayList<>();
        basePage = new BasePage();
        RecpArrayList = new ArrayList<>();
        bankNameList = new ArrayList<>();
        session = new CFSessionManager(this);

        // Reads the verify charge from the session with "" as the default, so with no stored value
        // the label ends right after "Rs. ".
        txt_verifycharge.setText("A/c Verify Charge Rs. " + session.getString(CFSessionManager.PREFS_Verify_Charge_KEY, ""));

        // Local database helper, closed in the finally block whether the table was read or the
        // server fetch was started.
        CFDatabaseHelper db = new CFDatabaseHelper(this);
        try {
            String[] FromFields = new String[]{"BankID", "BankName", "IFSCStatus","ACC_VER"};
            // Rows are sorted by BankID ascending, so the picker lists banks in id order rather
            // than alphabetically.
            Cursor cursor = db.GetDetail(DatabaseHelper.sqtable_CFBank, FromFields, null, null, "BankID ASC");
            // A table with rows fills both lists right away. An empty table starts an asynchronous
            // server fetch, whose callback fills the lists and the table later.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CFBankGeSe bank = new CFBankGeSe();
                        int bankID = cursor.getInt(cursor.getColumnIndex("BankID"));
                        String bankNM = cursor.getString(cursor.getColumnIndex("BankName"));
                        String IFSCcode = cursor.getString(cursor.getColumnIndex("IFSCStatus"));
                        // ACC_VER is stored as an integer flag; the popup handler disables Verify
                        // when it is 0.
                        int accountverify = cursor.getInt(cursor.getColumnIndex("ACC_VER"));
                        bank.setBankId(bankID);
                        bank.setBankName(bankNM);
                        bank.setIFSCCode(IFSCcode);
                        bank.setAccountVerification(accountverify);
                        bankArray.add(bank);
                        // Reads BankName a second time, so bankNameList gets the same names in the
                        // same order as bankArray.
                        bankNameList.add(cursor.getString(cursor.getColumnIndex("BankName")));
                    } while (cursor.moveToNext());
                }
                // The picker receives the whole list once, after the loop has finished.
                autoCompleteBank.setDatas(bankNameList);

            } else {
                // Asynchronous: the picker stays empty until GetCFBankListServer's reply arrives.
                GetCFBankListServer();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            db.close();
        }

        // Finds the picked name in bankArray with a case-insensitive match, then sets
        // selectedbankID, the IFSC prefill and the Verify button state from that entry.
        autoCompleteBank.setOnPopupItemClickListener(new KMPAutoComplTextView.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(CharSequence text, int position) {
                if (bankArray.size() > 0) {
                    // The loop does not stop at the first match, so if two entries share a name
                    // the later one decides the id and IFSC.
                    for (int i = 0; i < bankArray.size(); i++) {
                        if (bankArray.get(i).getBankName().equalsIgnoreCase(text.toString())) {
                            selectedbankID = bankArray.get(i).getBankId();
                            // Prefills the bank's stored IFSC, which the server list calls
                            // MASTERIFSC. The user can still edit it before Verify or Submit
                            // checks it.
                            editIFSC.setText(bankArray.get(i).getIFSCCode());
                            // Example: a bank with flag 0 disables Verify, so the account can only
                            // be added without verification, and isve stays as it was.
                            if(bankArray.get(i).getAccountVerification() == 0){
                                btnVerify.setEnabled(false);
                            }else {
                                btnVerify.setEnabled(true);
                            }
                        }
                    }
                }
            }
        });

        btnoldbeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the search dialog; the server lookup starts only when its button is
                // pressed.
                Getoldbeneficiarydialog();
            }
        });

        try {
            // The OTP view is inflated once and reused by every BottomDialog built later.
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null parent means the root's layout params are not applied here; the view is
            // attached when BottomDialog sets it as its custom view.
            otpCustomView = inflater.inflate(R.layout.cf_otp_custom_layout, null);

            //call the control of custom bottom dialog to click it and perform action we want...
            Button btnBottomDialogCancel = otpCustomView.findViewById(R.id.bottomDialog_cancel);
            Button btnBottomDialogSubmit = otpCustomView.findViewById(R.id.bottomDialog_submit);
            editOTP = otpCustomView.findViewById(R.id.benOTP);
            resendOTPtxt = otpCustomView.findViewById(R.id.resendOTPTxt);

            //handle custom bottom dialog cancel button click
            btnBottomDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the typed OTP so a later sheet opens empty, unless the next add reply
                    // prefills it.
                    editOTP.setText("");
                    btmOTPDialog.dismiss();
                }
            });

            //handle custom bottom dialog submit button click
            btnBottomDialogSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String benOTP = editOTP.getText().toString();

                    // An empty OTP stops here with an error, before any progress dialog or
                    // request.
                    if (benOTP.isEmpty() || benOTP.equals("")) {
                        showErrorDialog(CFAddRecipient.this, "Kindly Enter OTP");
                        return;
                    }


                    // Shown before the request; onResponse closes it for a non-empty body and
                    // onError closes it on failure.
                    BasePage.showProgressDialog(CFAddRecipient.this);

                    // Request type CFBPOTP carries the sender mobile, the RNO saved from the add
                    // reply and the typed OTP. newRecpNo must already be set by an OTPREQ 1 reply.
                    String sBenOTPDetail = sRequestClass.getNTDDetail("CFBPOTP",
                            session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY, ""),
                            newRecpNo, benOTP);

                    // Wraps the detail string in a SOAP envelope for the CFBP_SubmitABOTP method.
                    String otprequest = basePage.soapRequestdata(sBenOTPDetail, "CFBP_SubmitABOTP");

                    // All calls in this class post the SOAP bytes to the same service path under
                    // the configured base URL; the tag names the method for the networking
                    // library.
                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(otprequest.getBytes())
                            .setTag("CFBP_SubmitABOTP")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d(TAG, response);

                                    // Only a non-empty body is parsed.
                                    if (!response.isEmpty()) {
                                        try {
                                            BasePage.closeProgressDialog();

                                            // Keeps the text from the first "{" to the last "}"
                                            // inclusive, dropping the SOAP envelope around the
                                            // JSON. For example "<r>{"MRRESP":{"STCODE":0}}</r>"
                                            // becomes "{"MRRESP":{"STCODE":0}}". With no brace,
                                            // indexOf gives -1, substring throws and the catch
                                            // shows the common error.
                                            response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                            JSONObject jsonObject = new JSONObject(response);
                                            Log.d(TAG, "" + jsonObject);

                                            // Every reply in this class carries its status and
                                            // payload inside MRRESP: STCODE 0 means success and
                                            // STMSG holds either data or an error message.
                                            JSONObject jSTMSG = jsonObject.getJSONObject("MRRESP");
                                            int statuscode = jSTMSG.getInt("STCODE");
                                            if (statuscode == 0) {
                                                // Cleared first, so the list holds only the
                                                // beneficiaries from this reply.
                                                RecpArrayList.clear();
                                                Object object = jSTMSG.get("STMSG");
                                                // STMSG may come as an array of beneficiaries or as
                                                // a single object, and both are read with the same
                                                // keys. Any other type, such as a plain string,
                                                // leaves the list empty while the add is still
                                                // reported as a success.
                                                if (object instanceof JSONArray) {

                                                    JSONArray jsonRecArray = jSTMSG.getJSONArray("STMSG");
                                                    for (int i = 0; i < jsonRecArray.length(); i++) {

                                                        JSONObject jRecipient = jsonRecArray.getJSONObject(i);
                                                        CFRecepientDetailGeSe RecpData = new CFRecepientDetailGeSe();

                                                        RecpData.setRecepientNo(jRecipient.getString("RNO"));
                                                        RecpData.setRecepientId(jRecipient.getString("RID"));
                                                        RecpData.setRecepientName(jRecipient.getString("RNM"));
                                                        RecpData.setRecepientMob(jRecipient.getString("RMNO"));
                                                        RecpData.setRecepientBank(jRecipient.getString("RBNM"));
                                                        RecpData.setRecepientIFSC(jRecipient.getString("RIFSC"));
                                                        RecpData.setRecepientAcNo(jRecipient.getString("RACNO"));
                                                        RecpData.setAPIStatus(jRecipient.getInt("ASTATUS"));

                                                        RecpArrayList.add(RecpData);
                                                    }
                                                } else if (object instanceof JSONObject) {

                                                    JSONObject jRecipient = jSTMSG.getJSONObject("STMSG");
                                                    CFRecepientDetailGeSe RecpData = new CFRecepientDetailGeSe();

                                                    RecpData.setRecepientNo(jRecipient.getString("RNO"));
                                                    RecpData.setRecepientId(jRecipient.getString("RID"));
                                                    RecpData.setRecepientName(jRecipient.getString("RNM"));
                                                    RecpData.setRecepientMob(jRecipient.getString("RMNO"));
                                                    RecpData.setRecepientBank(jRecipient.getString("RBNM"));
                                                    RecpData.setRecepientIFSC(jRecipient.getString("RIFSC"));
                                                    RecpData.setRecepientAcNo(jRecipient.getString("RACNO"));
                                                    RecpData.setAPIStatus(jRecipient.getInt("ASTATUS"));

                                                    RecpArrayList.add(RecpData);
                                                }
                                                // Clears the form and the OTP field before the
                                                // success dialog, so nothing from this beneficiary
                                                // remains if the screen stays open.
                                                autoCompleteBank.setText("");
                                                editAcNo.setText("");
                                                editIFSC.setText("");
                                                editRecMobno.setText("");
                                                editRecName.setText("");
                                                editOTP.setText("");
                                                btmOTPDialog.dismiss();

                                                // The dialog cannot be cancelled. Its OK button sets
                                                // RESULT_OK without an intent and finishes, so this
                                                // path does not attach RecpArrayList; only
                                                // onBackPressed does.
                                                new AwesomeSuccessDialog(CFAddRecipient.this)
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
                                                // For a non-zero STCODE, STMSG is read as a string
                                                // and shown as the error text.
                                                String msg = jSTMSG.getString("STMSG");
                                                showErrorDialog(CFAddRecipient.this, msg);
                                            }
                                        } catch (Exception ex) {
                                            // Missing keys, bad JSON or a failed substring all end
                                            // here with the common error message.
                                            ex.printStackTrace();
                                            showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {

                                    // A non-zero error code is an HTTP status returned by the
                                    // server; the else branch covers failures with no HTTP status,
                                    // where only the detail is logged.
                                    if (anError.getErrorCode() != 0) {
                                        // received error from server
                                        Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                        Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                    } else {
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                    }
                                    // Closes the progress dialog before the error dialog, so the
                                    // two never stay on screen together.
                                    BasePage.closeProgressDialog();
                                    showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                }
                            });
                }
            });

            resendOTPtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows progress for the resend; the reply handler closes it for a non-empty
                    // body.
                    BasePage.showProgressDialog(CFAddRecipient.this);

                    // Request type CFBPROTP uses the same sender mobile and RNO as the OTP submit,
                    // with an empty OTP slot.
                    String sResendOTPtDetail = sRequestClass.getNTDDetail("CFBPROTP",
                            session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY, ""),
                            newRecpNo, "");

                    String resendotprequest = basePage.soapRequestdata(sResendOTPtDetail, "CFBP_ResendROTP");

                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(resendotprequest.getBytes())
                            .setTag("CFBP_ResendROTP")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d(TAG, response);

                                    if (!response.isEmpty()) {
                                        try {
                                            BasePage.closeProgressDialog();

                                            response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                            JSONObject jsonObject1 = new JSONObject(response);
                                            Log.d(TAG, "" + jsonObject1);

                                            JSONObject jSTMSG1 = jsonObject1.getJSONObject("MRRESP");

                                            int statuscode1 = jSTMSG1.getInt("STCODE");
                                            // A successful resend disables the link to stop
                                            // repeated requests; a failure leaves it enabled for
                                            // another try.
                                            if (statuscode1 == 0) {
                                                resendOTPtxt.setEnabled(false);
                                            }
                                            // STMSG is shown as a toast after both success and
                                            // failure, since for this call it is read as a message
                                            // string either way.
                                            String msg = jSTMSG1.getString("STMSG");
                                            Toast.makeText(CFAddRecipient.this, msg, Toast.LENGTH_LONG).show();

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {

                                    if (anError.getErrorCode() != 0) {
                                        // received error from server
                                        Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                        Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                    } else {
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                    }
                                    BasePage.closeProgressDialog();
                                    showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
        }

        txtupdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refetches the bank list; the reply also clears the account, IFSC and name
                // fields.
                GetCFBankListServer();
            }
        });

        // Checks the bank, account and IFSC, then asks the server to verify the account. A success
        // marks these details as verified and fills the name returned by the bank.
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String acNo = editAcNo.getText().toString();
                String ifscCode = editIFSC.getText().toString();
                String recername = editRecName.getText().toString();
                String recermobno = editRecMobno.getText().toString();

                // Empty picker text stops the verify. The id check below also catches a name that
                // was typed but never picked from the popup, since the id stays 0.
                if (autoCompleteBank.getText().toString().isEmpty()) {
                    showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                    return;
                }

                if (selectedbankID == 0) {
                    showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                    return;
                }

                // Only emptiness is checked for the account number; its length and characters go
                // to the server as typed.
                if (acNo.length() <= 0) {
                    showErrorDialog(CFAddRecipient.this, "Please Enter Account No");
                    editAcNo.requestFocus();
                    return;
                }


                // The IFSC must be exactly 11 characters and pass ifscvalid. For example
                // "ABCD0123456" passes, while "ABCD1123456" fails because the fifth character must
                // be 0. Errors here use a toast, not the dialog Submit uses.
                if (ifscCode.length() == 11) {
                    if( !ifscvalid(ifscCode) ) {
                        BasePage.toastValidationMessage(CFAddRecipient.this,"Please Enter valid IFSC Code",R.drawable.error);
                        editIFSC.requestFocus();
                        return;
                    }
                } else {
                    BasePage.toastValidationMessage(CFAddRecipient.this,"Please Enter valid IFSC Code",R.drawable.error);
                    editIFSC.requestFocus();
                    return;
                }

                // Captured as final for the callback; it holds the exact key Submit compares
                // against later, e.g. "5|00112233|ABCD0123456".
                final String verifyDetail = selectedbankID + "|" + acNo + "|" + ifscCode;
                try {
                    // With no connection nothing further happens: no progress dialog and no
                    // message.
                    if (BasePage.isInternetConnected(CFAddRecipient.this)) {
                        BasePage.showProgressDialog(CFAddRecipient.this);

                        // Request type CFBPVB sends the sender mobile, the typed recipient name,
                        // the bank id, the account number and the IFSC.
                        String sVerifyDetail = sRequestClass.getVerifyDetail("CFBPVB",
                                session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY, ""),
                                recername, selectedbankID, acNo, ifscCode);

                        String request = basePage.soapRequestdata(sVerifyDetail, "CFBP_VerifyBeneficiary");

                        // Verify alone gets its own OkHttp client with 180-second connect, read
                        // and write timeouts; the other calls use the library's default client.
                        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                                .connectTimeout(180, TimeUnit.SECONDS)
                                .readTimeout(180, TimeUnit.SECONDS)
                                .writeTimeout(180, TimeUnit.SECONDS)
                                .build();

                        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(request.getBytes())
                                .setTag("CFBP_VerifyBeneficiary")
                                .setOkHttpClient(okHttpClient)
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);

                                        if (!response.isEmpty()) {
                                            try {
                                                BasePage.closeProgressDialog();

                                                response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                JSONObject jsonObject2 = new JSONObject(response);
                                                Log.d(TAG, "" + jsonObject2);

                                                JSONObject jSTMSG2 = jsonObject2.getJSONObject("MRRESP");
                                                int statuscode2 = jSTMSG2.getInt("STCODE");
                                                if (statuscode2 == 0) {
                                                    // Both fields are set only on STCODE 0. A failed
                                                    // verify leaves any earlier isve and verifiedDetail
                                                    // untouched, and Submit's key comparison decides
                                                    // whether they still apply.
                                                    isve = "1";
                                                    verifiedDetail = verifyDetail;
                                                    String msg = jSTMSG2.getString("STMSG");
                                                    showSuccessDialog(CFAddRecipient.this, msg);
                                                    // Replaces whatever name was typed with the name in
                                                    // the reply's RNM key.
                                                    editRecName.setText(jSTMSG2.getString("RNM"));

                                                } else {
                                                    String msg = jSTMSG2.getString("STMSG");
                                                    showErrorDialog(CFAddRecipient.this, msg);
                                                }

                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                // Closes progress again in case the exception came
                                                // before the close at the top of the try.
                                                BasePage.closeProgressDialog();
                                                showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                        if (anError.getErrorCode() != 0) {
                                            // received error from server
                                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                        } else {
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                        }
                                        BasePage.closeProgressDialog();
                                        showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                    }
                                });
                    }
                } catch (Exception ex) {
                    // Errors while building the request are only printed; the progress dialog may
                    // already be showing.
                    ex.printStackTrace();
                }
            }
        });

        // Validates every field, then posts the add request. The reply either completes the add or
        // asks for an OTP through the bottom sheet.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String acNo = editAcNo.getText().toString();
                String ifscCode = editIFSC.getText().toString();
                String recername = editRecName.getText().toString();
                String recermobno = editRecMobno.getText().toString();

                if (autoCompleteBank.getText().toString().isEmpty()) {
                    showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                    return;
                }

                if (selectedbankID == 0) {
                    showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                    return;
                }

                if (acNo.length() <= 0) {
                    showErrorDialog(CFAddRecipient.this, "Please Enter Account No");
                    editAcNo.requestFocus();
                    return;
                }

                // The name is required here. A successful Verify fills it from the bank's reply,
                // or the user types it.
                if (recername.length() <= 0) {
                    showErrorDialog(CFAddRecipient.this, "Please Enter Recepient Name");
                    editRecName.requestFocus();
                    return;
                }

                // Only the length is checked: exactly 10 characters, so "98765" fails and any
                // 10-character entry passes this check.
                if (recermobno.length() != 10) {
                    showErrorDialog(CFAddRecipient.this, "Please Enter Recepient Mobile No");
                    editRecMobno.requestFocus();
                    return;
                }

                // An empty IFSC gets its own message before the format check below, which would
                // otherwise report it as invalid.
                if(ifscCode.length() <= 0) {
                    showErrorDialog(CFAddRecipient.this, "Please Enter IFSC Code");
                    editIFSC.requestFocus();
                    return;
                }

                if(ifscNeed == 4) {
                    if(ifscCode.length() <= 0) {
                        BasePage.toastValidationMessage(CFAddRecipient.this,"Please Enter IFSC Code",R.drawable.error);
                        editIFSC.requestFocus();
                        return;
                    }
                }

                // Same 11-character rule and pattern as Verify, but errors show in a dialog
                // instead of a toast.
                if (ifscCode.length() == 11) {
                    if( !ifscvalid(ifscCode) ) {
                        showErrorDialog(CFAddRecipient.this, "Please Enter valid IFSC Code");
                        editIFSC.requestFocus();
                        return;
                    }
                } else {
                    showErrorDialog(CFAddRecipient.this, "Please Enter valid IFSC Code");
                    editIFSC.requestFocus();
                    return;
                }
                try {
                    // With no connection nothing is sent and no message appears.
                    if(BasePage.isInternetConnected(CFAddRecipient.this)){
                        BasePage.showProgressDialog(CFAddRecipient.this);

                        // isve tells the server whether this account passed Verify earlier in the
                        // activity; it only counts for the bank, account and IFSC that were verified.
                        String sentIsve = (selectedbankID + "|" + acNo + "|" + ifscCode).equals(verifiedDetail) ? isve : "0";
                        // Request type CFBPAB; the arguments go in this order: sender mobile,
                        // name, mobile, account, IFSC, bank id, and the verified flag computed
                        // above.
                        String sBenDetail = sRequestClass.getCFBeneficiaryDetail("CFBPAB",
                                 session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY, ""),
                                recername,recermobno,acNo, ifscCode, selectedbankID,sentIsve);

                        // Wraps the request for the CFBP_AddBeneficiary method.
                        String request = basePage.soapRequestdata(sBenDetail, "CFBP_AddBeneficiary");

                        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(request.getBytes())
                                .setTag("CFBP_AddBeneficiary")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);

                                        if (!response.isEmpty()) {
                                            try {
                                                BasePage.closeProgressDialog();

                                                response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                JSONObject jsonObject2 = new JSONObject(response);
                                                Log.d(TAG, "" + jsonObject2);

                                                JSONObject jSTMSG2 = jsonObject2.getJSONObject("MRRESP");
                                                int statuscode2 = jSTMSG2.getInt("STCODE");
                                                if (statuscode2 == 0) {

                                                    // OTPREQ 1 means the server wants an OTP before the
                                                    // add completes; any other value means the add is
                                                    // already done and STMSG holds the beneficiary list.
                                                    int OTPSTATUS = jSTMSG2.getInt("OTPREQ");
                                                    if (OTPSTATUS == 1) {
                                                        // Saved for the OTP submit and resend handlers,
                                                        // which send it back with the OTP.
                                                        newRecpNo = jSTMSG2.getString("RNO");

                                                        // The OTP field is prefilled when the reply has an
                                                        // OTP key; otherwise it is set to empty text, so a
                                                        // leftover code is cleared.
                                                        String temp = "";
                                                        if (jSTMSG2.has("OTP")) {
                                                            temp = jSTMSG2.getString("OTP");
                                                        }
                                                        editOTP.setText(temp);

                                                        // A new non-cancellable sheet is built around the
                                                        // shared otpCustomView. It closes through the cancel
                                                        // button or a successful OTP submit.
                                                        btmOTPDialog =
                                                                new BottomDialog.Builder(CFAddRecipient.this)
                                                                        .setTitle("Add Beneficiary OTP")
                                                                        .setIcon(CommonSettingGeSe.getAppIcon())
                                                                        .setCancelable(false)
                                                                        .setCustomView(otpCustomView)
                                                                        .build();

                                                        btmOTPDialog.show();
                                                    } else {
                                                        // "0" marks that no OTP step is pending for this
                                                        // add.
                                                        newRecpNo = "0";
                                                        // Same parsing as the OTP-submit success path: array
                                                        // or single object, with the same keys.
                                                        RecpArrayList.clear();
                                                        Object object = jSTMSG2.get("STMSG");
                                                        if (object instanceof JSONArray) {

                                                            JSONArray jsonRecArray2 = jSTMSG2.getJSONArray("STMSG");
                                                            for (int i = 0; i < jsonRecArray2.length(); i++) {

                                                                JSONObject jRecipient2 = jsonRecArray2.getJSONObject(i);
                                                                CFRecepientDetailGeSe RecpData2 = new CFRecepientDetailGeSe();

                                                                RecpData2.setRecepientNo(jRecipient2.getString("RNO"));
                                                                RecpData2.setRecepientId(jRecipient2.getString("RID"));
                                                                RecpData2.setRecepientName(jRecipient2.getString("RNM"));
                                                                RecpData2.setRecepientMob(jRecipient2.getString("RMNO"));
                                                                RecpData2.setRecepientBank(jRecipient2.getString("RBNM"));
                                                                RecpData2.setRecepientIFSC(jRecipient2.getString("RIFSC"));
                                                                RecpData2.setRecepientAcNo(jRecipient2.getString("RACNO"));
                                                                RecpData2.setAPIStatus(jRecipient2.getInt("ASTATUS"));


                                                                RecpArrayList.add(RecpData2);
                                                            }
                                                        }else if (object instanceof JSONObject) {

                                                            JSONObject jRecipient2 = jSTMSG2.getJSONObject("STMSG");
                                                            CFRecepientDetailGeSe RecpData2 = new CFRecepientDetailGeSe();

                                                            RecpData2.setRecepientNo(jRecipient2.getString("RNO"));
                                                            RecpData2.setRecepientId(jRecipient2.getString("RID"));
                                                            RecpData2.setRecepientName(jRecipient2.getString("RNM"));
                                                            RecpData2.setRecepientMob(jRecipient2.getString("RMNO"));
                                                            RecpData2.setRecepientBank(jRecipient2.getString("RBNM"));
                                                            RecpData2.setRecepientIFSC(jRecipient2.getString("RIFSC"));
                                                            RecpData2.setRecepientAcNo(jRecipient2.getString("RACNO"));
                                                            RecpData2.setAPIStatus(jRecipient2.getInt("ASTATUS"));

                                                            RecpArrayList.add(RecpData2);
                                                        }
                                                        // Clears the form, including the OTP field, before
                                                        // the success dialog.
                                                        autoCompleteBank.setText("");
                                                        editAcNo.setText("");
                                                        editIFSC.setText("");
                                                        editRecMobno.setText("");
                                                        editRecName.setText("");
                                                        editOTP.setText("");

                                                        // Non-cancellable success dialog; OK sets RESULT_OK
                                                        // without an intent and finishes.
                                                        new AwesomeSuccessDialog(CFAddRecipient.this)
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
                                                    // The server's STMSG is shown as the error text.
                                                    String msg = jSTMSG2.getString("STMSG");
                                                    showErrorDialog(CFAddRecipient.this, msg);
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ANError anError) {

                                        if (anError.getErrorCode() != 0) {
                                            // received error from server
                                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                        } else {
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                        }
                                        BasePage.closeProgressDialog();
                                        showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                    }
                                });
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true only for four uppercase letters followed by seven digits. For example
     * "ABCD1234567" matches, while "ABCD0A12345" and "abcd1234567" do not; null returns false.
     */
    public boolean validation1(String s){
        Pattern patt= Pattern.compile("^[A-Z]{4}[0-9]{7}$");
        if (s == null) {
            return false;
        } else {
            Matcher matcher = patt.matcher(s);
            return matcher.matches();
        }
    }

    /**
     * Returns true only for four uppercase letters, a literal 0, then six uppercase letters or
     * digits: 11 characters in all. "SBIN0001234" matches, lowercase "sbin0001234" fails, and null
     * returns false. The pattern is compiled again on every call.
     */
    public boolean ifscvalid(String s){
        Pattern patt= Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$");
        if (s == null) {
            return false;
        } else {
            Matcher matcher = patt.matcher(s);
            return matcher.matches();
        }
    }



    /**
     * Fetches the full bank list, replaces both in-memory lists, rewrites the local bank table and
     * refreshes the picker. When the reply parses, the account, IFSC and name fields are cleared
     * whether or not it succeeded. With no connection nothing is sent and no message appears.
     */
    private void GetCFBankListServer() {

        // Final so that the reply callback can write to and close it; it is opened before the
        // request and closed in that callback's finally block.
        final CFDatabaseHelper db = new CFDatabaseHelper(this);
        if (BasePage.isInternetConnected(this)) {
            BasePage.showProgressDialog(this);

            // Request type CFBPGBL needs no fields besides those getProof adds.
            String sDetail = sRequestClass.getProof("CFBPGBL");

            String request = basePage.soapRequestdata(sDetail, "CFBP_GetBankList");

            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(request.getBytes())
                    .setTag("CFBP_GetBankList")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            if (!response.isEmpty()) {
                                try {
                                    BasePage.closeProgressDialog();

                                    response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObject = new JSONObject(response);
                                    Log.d(TAG, "" + jsonObject);

                                    JSONObject jSTMSG = jsonObject.getJSONObject("MRRESP");
                                    int statuscode = jSTMSG.getInt("STCODE");
                                    if (statuscode == 0) {
                                        // Cleared only on success, so a failed reply keeps the
                                        // list that was already loaded.
                                        bankNameList.clear();
                                        bankArray.clear();

                                        Object object = jSTMSG.get("STMSG");

                                        // STMSG may be an array of banks or a single bank object;
                                        // both are read with the same keys.
                                        if (object instanceof JSONArray) {

                                            JSONArray jBankSet = jSTMSG.getJSONArray("STMSG");
                                            for (int i = 0; i < jBankSet.length(); i++) {

                                                JSONObject jBank = jBankSet.getJSONObject(i);
                                                CFBankGeSe bankDetail = new CFBankGeSe();
                                                int bankid = jBank.getInt("BANKID");

                                                bankDetail.setBankId(bankid);
                                                bankDetail.setBankName(jBank.getString("BANKNAME"));
                                                // MASTERIFSC becomes the bank's IFSC prefill, and
                                                // ACCVERIFY becomes the flag that sets Verify's
                                                // enabled state.
                                                bankDetail.setIFSCCode(jBank.getString("MASTERIFSC"));
                                                bankDetail.setAccountVerification(jBank.getInt("ACCVERIFY"));
                                                bankArray.add(bankDetail);
                                                bankNameList.add(jBank.getString("BANKNAME"));
                                            }
                                        }else if (object instanceof JSONObject) {

                                            JSONObject jBank = jSTMSG.getJSONObject("STMSG");
                                            CFBankGeSe bankDetail = new CFBankGeSe();
                                            int bankid = jBank.getInt("BANKID");

                                            bankDetail.setBankId(bankid);
                                            bankDetail.setBankName(jBank.getString("BANKNAME"));
                                            bankDetail.setIFSCCode(jBank.getString("MASTERIFSC"));
                                            bankDetail.setAccountVerification(jBank.getInt("ACCVERIFY"));
                                            bankArray.add(bankDetail);
                                            bankNameList.add(jBank.getString("BANKNAME"));
                                        }

                                        // Deletes every row and then inserts the new list, so the
                                        // table mirrors this reply and onCreate reads it next time
                                        // without a server call.
                                        db.DeleteAllRows(DatabaseHelper.sqtable_CFBank);
                                        db.insertCFBank(DatabaseHelper.sqtable_CFBank, bankArray);

                                        // Pushes the new names to the picker.
                                        autoCompleteBank.setDatas(bankNameList);
                                    } else {
                                        String msg = jSTMSG.getString("STMSG");
                                        showErrorDialog(CFAddRecipient.this, msg);
                                    }

                                    // Runs after both the success and error branches, but not when
                                    // an exception skips ahead to the catch. The mobile field and
                                    // selectedbankID are not touched here.
                                    editAcNo.setText("");
                                    editIFSC.setText("");
                                    editRecName.setText("");


                                }  catch (Exception ex) {
                                    ex.printStackTrace();
                                    showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                } finally {
                                    // Closes the database helper once this reply has been handled,
                                    // including when parsing fails.
                                    db.close();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {

                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            } else {
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            }
                            // Closes the progress dialog before showing the common error.
                            BasePage.closeProgressDialog();

                            showErrorDialog(CFAddRecipient.this,
                                    getResources().getString(R.string.common_error));
                        }
                    });
        }
    }

    /**
     * Returns RecpArrayList under the "Beneficiary" extra with RESULT_OK when it holds entries;
     * otherwise the result is RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {

        if (RecpArrayList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("Beneficiary", RecpArrayList);
            setResult(RESULT_OK, intent);
        }else{
            setResult(RESULT_CANCELED);
        }
        finish();

        super.onBackPressed();
    }


    /**
     * Opens the search dialog from the cf_oldbenlist layout with its account field and button made
     * visible. The same layout is reused by viewbeneficiarylist with both hidden.
     */
    private void Getoldbeneficiarydialog(){
         // Local to this method and not stored, unlike the list dialog; only its own button
         // dismisses it in code.
         Dialog ldbeneficiarydialog = new  Dialog(this, R.style.DialogSlideAnim);
        ldbeneficiarydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ldbeneficiarydialog.setContentView(R.layout.cf_oldbenlist);
        ldbeneficiarydialog.setCancelable(true);
        final EditText etaccountno = ldbeneficiarydialog.findViewById(R.id.acno);
        Button button = ldbeneficiarydialog.findViewById(R.id.btnSubmit);
        button.setVisibility(View.VISIBLE);
        etaccountno.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first, then searches with the trimmed account number. An empty entry
                // is still sent as an empty AN value.
                ldbeneficiarydialog.dismiss();
                getoldbeneficiary(etaccountno.getText().toString().trim());
            }
        });
        ldbeneficiarydialog.show();

    }

    /**
     * Searches the server for past beneficiaries of this sender by account number and opens the
     * list dialog when any are found.
     */
    private void getoldbeneficiary(String acno) {

        try{

            if (BasePage.isInternetConnected(this)) {
                BasePage.showProgressDialog(this);


                // The XML is built by hand, and every variable value goes through
                // TextUtils.htmlEncode so characters such as & and < cannot break the markup. For
                // example "A&B" is sent as "A&amp;B". The user mobile and SMS password come from
                // ResponseString, and the sender mobile comes from the session.
                String xmldetails = "<MRREQ>" +
                        "<REQTYPE>DSB</REQTYPE>" +
                        "<MOBILENO>" + TextUtils.htmlEncode(ResponseString.getMobno().trim()) + "</MOBILENO>" +
                        "<SMSPWD>" + TextUtils.htmlEncode(ResponseString.getSmspwd().trim()) + "</SMSPWD>" +
                        "<CM>" + TextUtils.htmlEncode(session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY, "").trim()) + "</CM>" +
                        "<AN>"+TextUtils.htmlEncode(acno)+"</AN>" +
                        "<CTN>CashFreeBP_Beneficiary</CTN>" +
                        "</MRREQ>";

                // Wraps the XML for the DMR_SearchBeneficiary method.
                String sMRRequestDetail = basePage.soapRequestdata(xmldetails, "DMR_SearchBeneficiary");

                AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(sMRRequestDetail.getBytes())
                        .setTag("DMR_SearchBeneficiary")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, response);

                                if (!response.isEmpty()) {
                                    try {
                                        BasePage.closeProgressDialog();
                                        response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject jsonObject = new JSONObject(response);
                                        Log.d(TAG, "" + jsonObject);

                                        JSONObject jSTMSG = jsonObject.getJSONObject("MRRESP");
                                        int statuscode = jSTMSG.getInt("STCODE");
                                        if (statuscode == 0) {

                                            // A new list is made for each successful search, so
                                            // earlier results are not mixed in.
                                            OLDRecpArrayList = new ArrayList<>();

                                            Object object = jSTMSG.get("STMSG");
                                            // Past-beneficiary entries use different keys from the
                                            // add reply: BN, BKN, IFS, ACN, VER and LTD. VER is
                                            // read as a string here, while ASTATUS is read as an
                                            // int in the add reply.
                                            if (object instanceof JSONArray) {
                                                JSONArray jBeneficierySet = jSTMSG.getJSONArray("STMSG");

                                                for (int i = 0; i < jBeneficierySet.length(); i++) {

                                                    JSONObject jBeneficiery = jBeneficierySet.getJSONObject(i);

                                                    CFOLDRecepientDetailGeSe Recpdetail = new CFOLDRecepientDetailGeSe();
                                                    Recpdetail.setRecepientName(jBeneficiery.getString("BN"));
                                                    Recpdetail.setRecepientBank(jBeneficiery.getString("BKN"));
                                                    Recpdetail.setRecepientIFSC(jBeneficiery.getString("IFS"));
                                                    Recpdetail.setRecepientAcNo(jBeneficiery.getString("ACN"));
                                                    Recpdetail.setAPIStatus(jBeneficiery.getString("VER"));
                                                    Recpdetail.setLsttrndate(jBeneficiery.getString("LTD"));
                                                    OLDRecpArrayList.add(Recpdetail);
                                                }
                                            } else if (object instanceof JSONObject) {

                                                JSONObject jBeneficiery = jSTMSG.getJSONObject("STMSG");
                                                CFOLDRecepientDetailGeSe Recpdetail = new CFOLDRecepientDetailGeSe();
                                                Recpdetail.setRecepientName(jBeneficiery.getString("BN"));
                                                Recpdetail.setRecepientBank(jBeneficiery.getString("BKN"));
                                                Recpdetail.setRecepientIFSC(jBeneficiery.getString("IFS"));
                                                Recpdetail.setRecepientAcNo(jBeneficiery.getString("ACN"));
                                                Recpdetail.setAPIStatus(jBeneficiery.getString("VER"));
                                                Recpdetail.setLsttrndate(jBeneficiery.getString("LTD"));
                                                OLDRecpArrayList.add(Recpdetail);
                                            }

                                            // The list dialog opens only when at least one entry
                                            // was parsed; an empty success shows nothing at all.
                                            if (OLDRecpArrayList.size() > 0) {
                                                viewbeneficiarylist(OLDRecpArrayList);
                                            }
                                        }else{
                                            // A non-zero STCODE shows STMSG as the error text.
                                            String msg = jSTMSG.getString("STMSG");
                                            showErrorDialog(CFAddRecipient.this, msg);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                                    }
                                }

                            }

                            @Override
                            public void onError(ANError anError) {

                                if (anError.getErrorCode() != 0) {
                                    // received error from server
                                    Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                    Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                } else {
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                }
                                BasePage.closeProgressDialog();
                                showErrorDialog(CFAddRecipient.this, getResources().getString(R.string.common_error));
                            }
                        });

            }

        }catch (Exception e){
            // Errors while building the request are only printed.
            e.printStackTrace();
        }

    }

    /**
     * Shows the search results in the cf_oldbenlist layout with the search field and button
     * hidden. The adapter receives this activity as CFAddBeneficiaryInf, so picking a row calls
     * bankdetails, which dismisses the dialog through oldbeneficiarydilog.
     */
    private void viewbeneficiarylist(ArrayList<CFOLDRecepientDetailGeSe> oLDRecpArrayList) {

         // Stored in the field, not a local, because bankdetails needs it to dismiss the dialog.
         oldbeneficiarydilog = new  Dialog(this, R.style.DialogSlideAnim);
        oldbeneficiarydilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        oldbeneficiarydilog.setContentView(R.layout.cf_oldbenlist);
        oldbeneficiarydilog.setCancelable(true);

        RecyclerView lv_old_beneficiary = oldbeneficiarydilog.findViewById(R.id.benlist_lv);
        Button btnclose = oldbeneficiarydilog.findViewById(R.id.btnSubmit);
        EditText etaccountno = oldbeneficiarydilog.findViewById(R.id.acno);
        // The adapter takes the result list and the row layout, plus this activity as the callback
        // for picked rows.
        CFOldBeneficiaryAdapter adapter = new CFOldBeneficiaryAdapter(this, oLDRecpArrayList, R.layout.cf_oldbeneficiary_list, this);
        lv_old_beneficiary.setLayoutManager(new LinearLayoutManager(this));
        lv_old_beneficiary.setItemAnimator(new DefaultItemAnimator());
        lv_old_beneficiary.setAdapter(adapter);
        // Hides the controls that the search dialog used, so the layout shows only the list.
        btnclose.setVisibility(View.GONE);
        etaccountno.setVisibility(View.GONE);

        oldbeneficiarydilog.show();



    }

    /**
     * Fills the form from a chosen old beneficiary. The bank is matched by name without regard to
     * case. The recMob argument is not used, and selectedbankID changes only when a bank name
     * matches.
     */
    @Override
    public void bankdetails(String bankname, String recMob, String acno, String bankbeneficiaryname, String bankifsc) {
        // Dismisses the list first; oldbeneficiarydilog must have been set by viewbeneficiarylist.
        oldbeneficiarydilog.dismiss();
        // Cleared before the loop so that a bank name with no match leaves no stale id from an
        // earlier pick.
        selectedbankID = 0;
        autoCompleteBank.setText("");
        // With an empty bankArray the loop never runs, so no field is filled at all, not even the
        // account and IFSC.
        if (bankArray.size() > 0) {
            for (int i = 0; i < bankArray.size(); i++) {
                // Account, IFSC and name are filled on every pass of the loop, matched or not. The
                // bank field and selectedbankID are cleared first and set only on a name match, so
                // with no match Submit stops at 0.
                if (bankname.equalsIgnoreCase(bankArray.get(i).getBankName())) {
                    selectedbankID = bankArray.get(i).getBankId();
                    editIFSC.setText(bankifsc);
                    editAcNo.setText(acno);
                    editRecName.setText(bankbeneficiaryname);
                    autoCompleteBank.setText(bankname);
                }else {
                    editIFSC.setText(bankifsc);
                    editAcNo.setText(acno);
                    editRecName.setText(bankbeneficiaryname);

                }
            }
        }
    }
}
