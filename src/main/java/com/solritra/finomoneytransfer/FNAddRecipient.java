/*
 * Android screen that adds a money-transfer beneficiary for the sender whose mobile number
 * FNSessionManager holds. Bank choices come from a local table, or from the server when that table
 * is empty or the user asks for a refresh, and picking a bank sets selectedbankID and a default
 * IFSC. Every action builds a request, wraps it with basePage.soapRequestdata and posts it to
 * DMRService.asmx. It then cuts the JSON object out of the reply and branches on MRRESP.STCODE,
 * where 0 means success. Submit either completes at once or opens an OTP sheet that needs
 * newRecpNo from its reply, and a past-beneficiary search can prefill the form through the
 * AddBeneficiaryInf callback.
 */
package com.solritra.finomoneytransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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
import com.solritra.finomoneytransfer.Beans.FNBankGeSe;
import com.solritra.finomoneytransfer.Beans.FNOLDRecepientDetailGeSe;
import com.solritra.finomoneytransfer.Beans.FNRecepientDetailGeSe;
import com.solritra.finomoneytransfer.DBHelper.FNDatabaseHelper;
import com.solritra.finomoneytransfer.Interface.AddBeneficiaryInf;
import com.solritra.finomoneytransfer.adapter.OldBeneficiaryAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form fields, the two bank lists and the ids returned by the server are shared by every button
 * handler and response callback below. A value one request stores, such as newRecpNo or
 * selectedbankID, is read later by whichever handler fires next.
 */
public class FNAddRecipient extends FNBasePage implements AddBeneficiaryInf {

    private EditText editAcNo, editIFSC, editRecName, editRecMobno, editOTP;
    private TextView resendOTPtxt, txt_verifycharge, txtupdateBank;
    private Button btnVerify, btnSubmit;
    private KMPAutoComplTextView autoCompleteBank;
    private BottomDialog btmOTPDialog;
    /**
     * Inflated once in onCreate and passed as the custom view of each OTP BottomDialog built in
     * the Submit reply, so editOTP and resendOTPtxt keep the listeners attached in onCreate across
     * every sheet shown.
     */
    private View otpCustomView;
    /**
     * bankArray and bankNameList are filled together in the same loop, so index i in one names the
     * same bank as index i in the other. bankNameList feeds the autocomplete popup, while
     * bankArray holds the id, IFSC value and verification flag that are looked up by name.
     */
    private ArrayList<FNBankGeSe> bankArray;
    private ArrayList<String> bankNameList;
    /**
     * Used only for soapRequestdata, whose result is posted as the body of every request on this
     * screen.
     */
    private BasePage basePage;
    /**
     * Recipient number taken from the Add Beneficiary reply's RNO when that reply asks for an OTP,
     * or "0" when it does not. The OTP submit and resend requests both send it, so they are
     * meaningful only after a Submit that asked for an OTP.
     */
    private String newRecpNo;
    /**
     * Beneficiary list from the latest successful add or OTP confirmation; each such reply
     * replaces the whole contents, and onBackPressed returns it to the caller when it holds at
     * least one entry.
     */
    private ArrayList<FNRecepientDetailGeSe> RecpArrayList;
    private ImageView btnoldbeneficiary;
    /**
     * Rebuilt as a new list on every successful past-beneficiary search and handed to the adapter
     * of the result dialog.
     */
    private ArrayList<FNOLDRecepientDetailGeSe> OLDRecpArrayList;
    /**
     * 0 means no bank is chosen, and Verify and Submit both refuse to send while it is 0. It is
     * set from bankArray on a popup pick or by bankdetails, and bankdetails resets it to 0 before
     * matching.
     */
    private int selectedbankID;
    int ifscNeed;
    FNSessionManager session;
    String sifsc;
    String tempmob = "";
    /**
     * Holds the result-list dialog created by viewbeneficiarylist so that bankdetails can dismiss
     * it once a row is chosen.
     */
    Dialog oldbeneficiarydilog;
    private String TAG = FNAddRecipient.class.getSimpleName();

    /**
     * Wires the whole screen: binds the views, loads the bank list, prepares the OTP sheet and
     * attaches every click handler. No request is sent from here unless the local bank table
     * yields no rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fino_addrecepients);
        autoCompleteBank = findViewById(R.id.autoCompleteBank);
        // Focus starts on the bank field because every later check, in both Verify and Submit,
        // fails first when no bank is chosen.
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

        session = new FNSessionManager(FNAddRecipient.this);
        // The verification charge is read from the session as stored text and shown as it is; when
        // the key is absent the text ends right after "Rs. ".
        txt_verifycharge.setText("A/c Verify Charge Rs. " + session
                .getString(FNSessionManager.PREFS_Verify_Charge_KEY, ""));

        // This helper serves only the read below and is closed in the finally block;
        // GetFinoBankListServer opens a separate one for its asynchronous write.
        FNDatabaseHelper databaseHelper = new FNDatabaseHelper(this);
        try {
            // The loop reads each of these columns by name, so a column missing from this array
            // would make getColumnIndex return -1 and the read throw into the catch below.
            String[] from = {"BankID", "BankName", "IFSCStatus", "ACC_VER"};

            // Ordered by BankID ascending, so both lists and the popup follow id order rather than
            // name order.
            Cursor cursor = databaseHelper.GetDetail(DatabaseHelper.sqtable_FINOBank, from, null, null, "BankID ASC");
            // A null cursor or a table with no rows falls through to the server fetch, which fills
            // the lists and the popup only when its reply arrives.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        FNBankGeSe bankGeSe = new FNBankGeSe();
                        bankGeSe.setBankId(cursor.getInt(cursor.getColumnIndex("BankID")));
                        bankGeSe.setBankName(cursor.getString(cursor.getColumnIndex("BankName")));
                        bankGeSe.setIFSCCode(cursor.getString(cursor.getColumnIndex("IFSCStatus")));
                        // The verification flag is kept as an int; the popup listener treats 0 as
                        // "no verification" and any other value as allowed.
                        bankGeSe.setAccountVerification(cursor.getInt(cursor.getColumnIndex("ACC_VER")));
                        bankArray.add(bankGeSe);
                        bankNameList.add(cursor.getString(cursor.getColumnIndex("BankName")));
                    } while (cursor.moveToNext());
                }

                // The popup receives names only; the selection listener maps the chosen name back
                // to its bankArray entry.
                autoCompleteBank.setDatas(bankNameList);
            } else {
                GetFinoBankListServer();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closed in finally so the helper is released even when a column read throws.
            databaseHelper.close();
        }


        autoCompleteBank.setOnPopupItemClickListener(new KMPAutoComplTextView.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(CharSequence charSequence, int index) {
                if (bankArray.size() > 0) {
                    for (int i = 0; i < bankArray.size(); i++) {
                        if (bankArray.get(i).getBankName().equalsIgnoreCase(charSequence.toString())) {

                            selectedbankID = bankArray.get(i).getBankId();
                            // Prefills the IFSC field with the bank's stored IFSC value; the user
                            // can still edit it before Verify or Submit.
                            editIFSC.setText(bankArray.get(i).getIFSCCode());
                            // Account verification is offered only for banks whose flag is
                            // nonzero; a flag of 0 greys out Verify until another bank is picked.
                            if (bankArray.get(i).getAccountVerification() == 0) {
                                btnVerify.setEnabled(false);
                            } else {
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
                // Opens the account-number search; the found rows can then refill the form through
                // bankdetails.
                Getoldbeneficiarydialog();
            }
        });

        // The OTP sheet's view and its handlers are set up once here, before any Submit, so the
        // Submit reply only has to wrap this view in a new BottomDialog.
        try {
            LayoutInflater inflater = (LayoutInflater) FNAddRecipient.this.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            otpCustomView = inflater.inflate(R.layout.fino_otp_custom_layout, null);
            Button bottomDialog_cancel = otpCustomView.findViewById(R.id.bottomDialog_cancel);
            Button bottomDialog_submit = otpCustomView.findViewById(R.id.bottomDialog_submit);
            editOTP = otpCustomView.findViewById(R.id.benOTP);
            resendOTPtxt = otpCustomView.findViewById(R.id.resendOTPTxt);

            bottomDialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field keeps a stale OTP from appearing if the sheet opens
                    // again. btmOTPDialog is assigned in the Submit reply before the sheet is
                    // shown, so it is set whenever this button can be tapped.
                    editOTP.setText("");
                    btmOTPDialog.dismiss();
                }
            });

            // Confirms a pending add with the typed OTP; it relies on newRecpNo stored by the
            // Submit reply that opened this sheet.
            bottomDialog_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str_OTP = editOTP.getText().toString();

                    // The second test adds nothing to isEmpty; any non-empty text, spaces
                    // included, is sent as the OTP.
                    if (!str_OTP.isEmpty() && !str_OTP.equals("")) {
                        BasePage.showProgressDialog(FNAddRecipient.this);
                        // Sends the sender mobile from the session, newRecpNo from the earlier
                        // Submit reply and the typed OTP.
                        String requestOTPData = sRequestClass.getNTDDetail("FNDSABOTP",
                                session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY, ""), newRecpNo, str_OTP);
                        // The second argument names the remote operation, and the same text is
                        // used as the request tag so the call can be identified in the networking
                        // library.
                        String soapRequest = basePage.soapRequestdata(requestOTPData, "FND_SubmitABOTP");
                        AndroidNetworking.post(CommonSettingGeSe.getURL()
                                + "DMRService.asmx").setContentType("application/soap+xml")
                                .addByteBody(soapRequest.getBytes())
                                .setTag("FND_SubmitABOTP")
                                .setPriority(Priority.HIGH).build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);
                                        if (!response.isEmpty()) {
                                            try {
                                                BasePage.closeProgressDialog();
                                                // The reply is a SOAP envelope with a JSON object
                                                // inside; taking everything from the first "{" to
                                                // the last "}" keeps just that object. Example:
                                                // "<r>{"MRRESP":{"STCODE":0}}</r>" yields
                                                // "{"MRRESP":{"STCODE":0}}". With no "{" indexOf
                                                // gives -1, substring throws, and the catch shows
                                                // the generic error.
                                                int first = response.indexOf("{");
                                                int last = response.lastIndexOf("}");
                                                String jsonResponse = response.substring(first, last + 1);
                                                JSONObject jjobj = new JSONObject(jsonResponse);
                                                Log.d(TAG, "" + jjobj);

                                                JSONObject mrRESP = jjobj.getJSONObject("MRRESP");
                                                int errorcode = mrRESP.getInt("STCODE");

                                                // STCODE 0 is success; any other code shows STMSG as
                                                // the error text, so STMSG is read as a string on
                                                // failure and as beneficiary data on success.
                                                if (errorcode == 0) {
                                                    // The reply's list replaces whatever an earlier add
                                                    // stored rather than being appended to it.
                                                    RecpArrayList.clear();
                                                    Object stsmsg = mrRESP.get("STMSG");
                                                    // STMSG arrives as an array when there are several
                                                    // beneficiaries and as a single object when there is
                                                    // one; both shapes fill the same fields. Any other
                                                    // shape leaves the list empty while the success
                                                    // dialog still appears.
                                                    if (stsmsg instanceof JSONArray) {
                                                        JSONArray stmsgARR = mrRESP.getJSONArray("STMSG");
                                                        for (int j = 0; j < stmsgARR.length(); j++) {
                                                            JSONObject stmsg = stmsgARR.getJSONObject(j);
                                                            FNRecepientDetailGeSe recepientDetailGeSe = new FNRecepientDetailGeSe();
                                                            // Keys RNO, RID, RNM, RMNO, RBNM, RIFSC and RACNO
                                                            // are read as strings and ASTATUS as an int; a
                                                            // missing key throws and lands in the catch, leaving
                                                            // the sheet open.
                                                            recepientDetailGeSe.setRecepientNo(stmsg.getString("RNO"));
                                                            recepientDetailGeSe.setRecepientId(stmsg.getString("RID"));
                                                            recepientDetailGeSe.setRecepientName(stmsg.getString("RNM"));
                                                            recepientDetailGeSe.setRecepientMob(stmsg.getString("RMNO"));
                                                            recepientDetailGeSe.setRecepientBank(stmsg.getString("RBNM"));
                                                            recepientDetailGeSe.setRecepientIFSC(stmsg.getString("RIFSC"));
                                                            recepientDetailGeSe.setRecepientAcNo(stmsg.getString("RACNO"));
                                                            recepientDetailGeSe.setAPIStatus(stmsg.getInt("ASTATUS"));
                                                            RecpArrayList.add(recepientDetailGeSe);
                                                        }
                                                    } else if (stsmsg instanceof JSONObject) {
                                                        JSONObject stmsg = mrRESP.getJSONObject("STMSG");
                                                        FNRecepientDetailGeSe recepientDetailGeSe = new FNRecepientDetailGeSe();
                                                        recepientDetailGeSe.setRecepientNo(stmsg.getString("RNO"));
                                                        recepientDetailGeSe.setRecepientId(stmsg.getString("RID"));
                                                        recepientDetailGeSe.setRecepientName(stmsg.getString("RNM"));
                                                        recepientDetailGeSe.setRecepientMob(stmsg.getString("RMNO"));
                                                        recepientDetailGeSe.setRecepientBank(stmsg.getString("RBNM"));
                                                        recepientDetailGeSe.setRecepientIFSC(stmsg.getString("RIFSC"));
                                                        recepientDetailGeSe.setRecepientAcNo(stmsg.getString("RACNO"));
                                                        recepientDetailGeSe.setAPIStatus(stmsg.getInt("ASTATUS"));
                                                        RecpArrayList.add(recepientDetailGeSe);
                                                    }

                                                    // The form is cleared before the success dialog, so
                                                    // the screen holds no old entry if it stays open.
                                                    autoCompleteBank.setText("");
                                                    editAcNo.setText("");
                                                    editIFSC.setText("");
                                                    editRecMobno.setText("");
                                                    editRecName.setText("");
                                                    editOTP.setText("");

                                                    // Dismissed only after parsing succeeds; on any
                                                    // failure the sheet stays open so the user can retry
                                                    // the OTP or ask for a resend.
                                                    btmOTPDialog.dismiss();

                                                    // Non-cancelable, so the user must press OK, and
                                                    // that button finishes the screen.
                                                    new AwesomeSuccessDialog(FNAddRecipient.this)
                                                            .setTitle(CommonSettingGeSe.getAppName())
                                                            .setMessage("Beneficiary added successfully")
                                                            .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                                                            .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                                                            .setCancelable(false)
                                                            .setPositiveButtonText(FNAddRecipient.this.getString(R.string.dialog_ok_button))
                                                            .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                                                            .setPositiveButtonTextColor(R.color.white)
                                                            .setPositiveButtonClick(new Closure() {
                                                                @Override
                                                                public void exec() {
                                                                    // Finishes with RESULT_OK but no data; RecpArrayList
                                                                    // reaches the caller only through onBackPressed.
                                                                    setResult(RESULT_OK);
                                                                    finish();
                                                                }
                                                            })
                                                            .show();

                                                } else {
                                                    showErrorDialog(FNAddRecipient.this, mrRESP.getString("STMSG"));
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                // Any parse problem, missing key or missing brace
                                                // lands here, after the progress dialog was already
                                                // closed at the top of the try.
                                                showErrorDialog(FNAddRecipient.this, getResources()
                                                        .getString(R.string.common_error));
                                            }


                                        }
                                    }

                                    @Override
                                    public void onError(ANError anError) {

                                        // handle error
                                        if (anError.getErrorCode() != 0) {
                                            // received error from server
                                            // error.getErrorCode() - the error code from server
                                            // error.getErrorBody() - the error body from server
                                            // error.getErrorDetail() - just an error detail
                                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                        } else {
                                            // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                        }
                                        // Both error kinds end the same way: the progress dialog
                                        // closes and a generic message shows, with the details
                                        // only in the log.
                                        BasePage.closeProgressDialog();
                                        showErrorDialog(FNAddRecipient.this, getResources()
                                                .getString(R.string.common_error));

                                    }
                                });
                    } else {
                        showErrorDialog(FNAddRecipient.this, "Kindly Enter OTP");
                    }
                }
            });

            // Asks the server to send the OTP again for the same pending recipient.
            resendOTPtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasePage.showProgressDialog(FNAddRecipient.this);
                    // A resend carries an empty OTP argument but the same sender mobile and
                    // newRecpNo as the OTP submit.
                    String requestOTPData = sRequestClass.getNTDDetail("FNDROTP",
                            session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY, ""), newRecpNo, "");
                    String soapRequest = basePage.soapRequestdata(requestOTPData, "FND_ResendROTP");
                    AndroidNetworking.post(CommonSettingGeSe.getURL()
                            + "DMRService.asmx").setContentType("application/soap+xml")
                            .addByteBody(soapRequest.getBytes())
                            .setTag("FND_ResendROTP")
                            .setPriority(Priority.HIGH).build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d(TAG, response);
                                    if (!response.isEmpty()) {
                                        try {
                                            BasePage.closeProgressDialog();
                                            int first = response.indexOf("{");
                                            int last = response.lastIndexOf("}");
                                            String jsonResponse = response.substring(first, last + 1);
                                            JSONObject jjobj = new JSONObject(jsonResponse);
                                            Log.d(TAG, "" + jjobj);

                                            JSONObject mrRESP = jjobj.getJSONObject("MRRESP");
                                            int errorcode = mrRESP.getInt("STCODE");

                                            if (errorcode == 0) {
                                                // After one successful resend the link stays
                                                // disabled for the rest of this screen; nothing in
                                                // this class enables it again.
                                                resendOTPtxt.setEnabled(false);
                                            }
                                            // The server message is toasted whether or not STCODE
                                            // was 0, so resend failures show here rather than in
                                            // an error dialog.
                                            Toast.makeText(FNAddRecipient.this, mrRESP.getString("STMSG"), Toast.LENGTH_LONG).show();

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            showErrorDialog(FNAddRecipient.this, getResources()
                                                    .getString(R.string.common_error));
                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {

                                    // handle error
                                    if (anError.getErrorCode() != 0) {
                                        // received error from server
                                        // error.getErrorCode() - the error code from server
                                        // error.getErrorBody() - the error body from server
                                        // error.getErrorDetail() - just an error detail
                                        Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                        Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                    } else {
                                        // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                    }
                                    BasePage.closeProgressDialog();
                                    showErrorDialog(FNAddRecipient.this, getResources()
                                            .getString(R.string.common_error));

                                }
                            });
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // If inflating the OTP layout fails, the error shows at once, and none of the OTP
            // handlers above are attached.
            showErrorDialog(FNAddRecipient.this, getResources().getString(R.string.common_error));
        }

        txtupdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user force a fresh bank list even when the local table already has
                // rows; a successful reply replaces the table.
                GetFinoBankListServer();
            }
        });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_AcNo = editAcNo.getText().toString();
                String str_ifsc = editIFSC.getText().toString();
                String str_name = editRecName.getText().toString();
                String str_mobile = editRecMobno.getText().toString();

                // Verify checks, in order, the bank text, a picked bank id, the account number and
                // the IFSC; name and mobile are not needed. Typing a bank name without choosing
                // from the popup leaves selectedbankID at 0 and fails the second check.
                if (autoCompleteBank.getText().toString().isEmpty()) {
                    showErrorDialog(FNAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (selectedbankID == 0) {
                    showErrorDialog(FNAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (str_AcNo.length() <= 0) {
                    showErrorDialog(FNAddRecipient.this, "Please Enter Account No");
                    editAcNo.requestFocus();
                } else if (str_ifsc.length() <= 0) {
                    showErrorDialog(FNAddRecipient.this, "Please Enter IFSC Code");
                    editIFSC.requestFocus();
                } else {
                    try {
                        // The request is built and sent only when BasePage.isInternetConnected
                        // reports a connection.
                        if (BasePage.isInternetConnected(FNAddRecipient.this)) {
                            BasePage.showProgressDialog(FNAddRecipient.this);
                            // Sends the sender mobile, the name typed so far (which may be empty),
                            // the bank id, the account number and the IFSC.
                            String requestVerifyData = sRequestClass.getVerifyDetail
                                    ("FNDVB", session.getString(FNSessionManager
                                            .PREFS_Sender_Mob_No_KEY, ""), str_name, selectedbankID, str_AcNo, str_ifsc);
                            String soapRequest = basePage.soapRequestdata(requestVerifyData, "FND_VerifyBeneficiary");
                            // Only this request sets its own client, with connect, read and write
                            // timeouts of three minutes each; every other request here keeps the
                            // library's default client.
                            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                                    .connectTimeout(3, TimeUnit.MINUTES)
                                    .readTimeout(3, TimeUnit.MINUTES)
                                    .writeTimeout(3, TimeUnit.MINUTES)
                                    .build();
                            AndroidNetworking.post(CommonSettingGeSe.getURL()
                                    + "DMRService.asmx").setContentType("application/soap+xml")
                                    .addByteBody(soapRequest.getBytes())
                                    .setTag("FND_VerifyBeneficiary")
                                    .setOkHttpClient(okHttpClient)
                                    .setPriority(Priority.HIGH).build()
                                    .getAsString(new StringRequestListener() {
                                        @Override
                                        public void onResponse(String response) {
                                            Log.d(TAG, response);
                                            if (!response.isEmpty()) {
                                                try {
                                                    BasePage.closeProgressDialog();
                                                    int first = response.indexOf("{");
                                                    int last = response.lastIndexOf("}");
                                                    String jsonResponse = response.substring(first, last + 1);
                                                    JSONObject jjobj = new JSONObject(jsonResponse);
                                                    Log.d(TAG, "" + jjobj);

                                                    JSONObject mrRESP = jjobj.getJSONObject("MRRESP");
                                                    int errorcode = mrRESP.getInt("STCODE");

                                                    // A success shows STMSG in a success dialog; any
                                                    // other code shows it as an error, and the name
                                                    // field is left as it was.
                                                    if (errorcode == 0) {
                                                        showSuccessDialog(FNAddRecipient.this, mrRESP.getString("STMSG"));
                                                        // The verified account holder name from the reply's
                                                        // RNM overwrites the name field, which Submit then
                                                        // sends.
                                                        editRecName.setText(mrRESP.getString("RNM"));
                                                    } else {
                                                        showErrorDialog(FNAddRecipient.this, mrRESP.getString("STMSG"));
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                    // The progress dialog is closed a second time here;
                                                    // the close at the top of the try has already run,
                                                    // so this repeat has no further effect.
                                                    BasePage.closeProgressDialog();
                                                    showErrorDialog(FNAddRecipient.this, getResources()
                                                            .getString(R.string.common_error));
                                                }


                                            }
                                        }

                                        @Override
                                        public void onError(ANError anError) {

                                            // handle error
                                            if (anError.getErrorCode() != 0) {
                                                // received error from server
                                                // error.getErrorCode() - the error code from server
                                                // error.getErrorBody() - the error body from server
                                                // error.getErrorDetail() - just an error detail
                                                Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                                Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                            } else {
                                                // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                            }
                                            // As in the other handlers, a network failure ends
                                            // with the progress dialog closed and the generic
                                            // error shown.
                                            BasePage.closeProgressDialog();
                                            showErrorDialog(FNAddRecipient.this, getResources()
                                                    .getString(R.string.common_error));
                                        }
                                    });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_AcNo = editAcNo.getText().toString();
                String str_ifsc = editIFSC.getText().toString();
                String str_name = editRecName.getText().toString();
                String str_mobile = editRecMobno.getText().toString();


                // Submit checks, in order, the bank text, the bank id, the account number, the
                // name, a mobile of exactly 10 characters and the IFSC. Example: "98765" fails the
                // mobile check, and an 11-character mobile fails it too.
                if (autoCompleteBank.getText().toString().isEmpty()) {
                    showErrorDialog(FNAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (selectedbankID == 0) {
                    showErrorDialog(FNAddRecipient.this, getResources().getString(R.string.plsselectbank));
                    autoCompleteBank.requestFocus();
                } else if (str_AcNo.length() <= 0) {
                    showErrorDialog(FNAddRecipient.this, "Please Enter Account No");
                    editAcNo.requestFocus();
                } else if (str_name.length() <= 0) {
                    showErrorDialog(FNAddRecipient.this, "Please Enter Recepient Name");
                    editRecName.requestFocus();
                } else if (str_mobile.length() != 10) {
                    showErrorDialog(FNAddRecipient.this, "Please Enter Recepient Mobile No");
                    editRecMobno.requestFocus();
                } else if (str_ifsc.length() <= 0) {
                    showErrorDialog(FNAddRecipient.this, "Please Enter IFSC Code");
                    editIFSC.requestFocus();
                } else if (ifscNeed == 4 && str_ifsc.length() <= 0){

                    BasePage.toastValidationMessage(FNAddRecipient.this, "Please Enter IFSC Code", R.drawable.error);
                    editIFSC.requestFocus();

                } else if (str_ifsc.length() == 11 ) {

                    // ifscvalid needs four capital letters, the digit 0, then six capital letters
                    // or digits: "ABCD0A1B2C3" passes, while "ABCD1123456" fails at the fifth
                    // character and "abcd0123456" fails on case.
                    if (!ifscvalid(str_ifsc)) {
                        showErrorDialog(FNAddRecipient.this, "Please Enter valid IFSC Code");
                        editIFSC.requestFocus();

                    } else {
                        try {
                            if (BasePage.isInternetConnected(FNAddRecipient.this)) {
                                BasePage.showProgressDialog(FNAddRecipient.this);
                                // The sender mobile comes from the session, the bank id from the
                                // popup or bankdetails, and the last argument is passed as an
                                // empty string.
                                String requestAddBeneficiary = sRequestClass.getBeneficiaryDetail("FNDAB",
                                        session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY, ""),
                                        str_name, str_mobile, str_AcNo, str_ifsc, selectedbankID, "");
                                String soapRequest = basePage.soapRequestdata(requestAddBeneficiary, "FND_AddBeneficiary");
                                AndroidNetworking.post(CommonSettingGeSe.getURL()
                                        + "DMRService.asmx").setContentType("application/soap+xml")
                                        .addByteBody(soapRequest.getBytes())
                                        .setTag("FND_AddBeneficiary")
                                        .setPriority(Priority.HIGH).build()
                                        .getAsString(new StringRequestListener() {
                                            @Override
                                            public void onResponse(String response) {
                                                // The response may carry the OTP, so it is not logged
                                                if (!response.isEmpty()) {
                                                    try {
                                                        // Closed before parsing, so the progress dialog is
                                                        // gone whether the reply opens the OTP sheet, shows
                                                        // success or shows an error.
                                                        BasePage.closeProgressDialog();
                                                        int first = response.indexOf("{");
                                                        int last = response.lastIndexOf("}");
                                                        String jsonResponse = response.substring(first, last + 1);
                                                        JSONObject jjobj = new JSONObject(jsonResponse);

                                                        JSONObject mrRESP = jjobj.getJSONObject("MRRESP");
                                                        int errorcode = mrRESP.getInt("STCODE");

                                                        if (errorcode == 0) {
                                                            // OTPREQ 1 means the add waits for an OTP; the
                                                            // reply's RNO is kept in newRecpNo for the OTP
                                                            // submit and resend requests.
                                                            if (mrRESP.getInt("OTPREQ") == 1) {
                                                                newRecpNo = mrRESP.getString("RNO");
                                                                // When the reply carries an OTP it is placed in the
                                                                // field ahead of time; otherwise the field is
                                                                // cleared for typing.
                                                                editOTP.setText(mrRESP.has("OTP") ? mrRESP.getString("OTP") : "");
                                                                // A new non-cancelable sheet is built on each such
                                                                // reply around the one otpCustomView, so it closes
                                                                // only through its cancel button or a successful OTP
                                                                // submit.
                                                                btmOTPDialog = new BottomDialog
                                                                        .Builder(FNAddRecipient.this)
                                                                        .setTitle("Add Beneficiary OTP")
                                                                        .setIcon(CommonSettingGeSe.getAppIcon())
                                                                        .setCancelable(false)
                                                                        .setCustomView(otpCustomView)
                                                                        .build();

                                                                btmOTPDialog.show();
                                                            } else {
                                                                // No OTP is needed, so the add is final: the pending
                                                                // id is reset to "0" and the reply's beneficiary
                                                                // list is taken the same way as in the OTP path.
                                                                newRecpNo = "0";
                                                                RecpArrayList.clear();
                                                                Object stsmsg = mrRESP.get("STMSG");
                                                                if (stsmsg instanceof JSONArray) {
                                                                    JSONArray stmsgARR = mrRESP.getJSONArray("STMSG");
                                                                    for (int j = 0; j < stmsgARR.length(); j++) {
                                                                        JSONObject stmsg = stmsgARR.getJSONObject(j);
                                                                        FNRecepientDetailGeSe recepientDetailGeSe = new FNRecepientDetailGeSe();
                                                                        recepientDetailGeSe.setRecepientNo(stmsg.getString("RNO"));
                                                                        recepientDetailGeSe.setRecepientId(stmsg.getString("RID"));
                                                                        recepientDetailGeSe.setRecepientName(stmsg.getString("RNM"));
                                                                        recepientDetailGeSe.setRecepientMob(stmsg.getString("RMNO"));
                                                                        recepientDetailGeSe.setRecepientBank(stmsg.getString("RBNM"));
                                                                        recepientDetailGeSe.setRecepientIFSC(stmsg.getString("RIFSC"));
                                                                        recepientDetailGeSe.setRecepientAcNo(stmsg.getString("RACNO"));
                                                                        recepientDetailGeSe.setAPIStatus(stmsg.getInt("ASTATUS"));
                                                                        RecpArrayList.add(recepientDetailGeSe);
                                                                    }
                                                                } else if (stsmsg instanceof JSONObject) {
                                                                    JSONObject stmsg = mrRESP.getJSONObject("STMSG");
                                                                    FNRecepientDetailGeSe recepientDetailGeSe = new FNRecepientDetailGeSe();
                                                                    recepientDetailGeSe.setRecepientNo(stmsg.getString("RNO"));
                                                                    recepientDetailGeSe.setRecepientId(stmsg.getString("RID"));
                                                                    recepientDetailGeSe.setRecepientName(stmsg.getString("RNM"));
                                                                    recepientDetailGeSe.setRecepientMob(stmsg.getString("RMNO"));
                                                                    recepientDetailGeSe.setRecepientBank(stmsg.getString("RBNM"));
                                                                    recepientDetailGeSe.setRecepientIFSC(stmsg.getString("RIFSC"));
                                                                    recepientDetailGeSe.setRecepientAcNo(stmsg.getString("RACNO"));
                                                                    recepientDetailGeSe.setAPIStatus(stmsg.getInt("ASTATUS"));
                                                                    RecpArrayList.add(recepientDetailGeSe);
                                                                }

                                                                // Same reset as after an OTP confirmation, so the
                                                                // screen holds no old entry if it stays open.
                                                                autoCompleteBank.setText("");
                                                                editAcNo.setText("");
                                                                editIFSC.setText("");
                                                                editRecMobno.setText("");
                                                                editRecName.setText("");
                                                                editOTP.setText("");


                                                                new AwesomeSuccessDialog(FNAddRecipient.this)
                                                                        .setTitle(CommonSettingGeSe.getAppName())
                                                                        .setMessage("Beneficiary added successfully")
                                                                        .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                                                                        .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                                                                        .setCancelable(false)
                                                                        .setPositiveButtonText(FNAddRecipient.this.getString(R.string.dialog_ok_button))
                                                                        .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                                                                        .setPositiveButtonTextColor(R.color.white)
                                                                        .setPositiveButtonClick(new Closure() {
                                                                            @Override
                                                                            public void exec() {
                                                                                // Same finish as the OTP path: RESULT_OK without
                                                                                // data.
                                                                                setResult(RESULT_OK);
                                                                                finish();
                                                                            }
                                                                        })
                                                                        .show();
                                                            }
                                                        } else {
                                                            // A non-zero STCODE shows the server's STMSG; the
                                                            // form keeps its values so the user can correct them
                                                            // and submit again.
                                                            showErrorDialog(FNAddRecipient.this, mrRESP.getString("STMSG"));
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                        showErrorDialog(FNAddRecipient.this, getResources()
                                                                .getString(R.string.common_error));
                                                    }


                                                }
                                            }

                                            @Override
                                            public void onError(ANError anError) {

                                                // handle error
                                                if (anError.getErrorCode() != 0) {
                                                    // received error from server
                                                    // error.getErrorCode() - the error code from server
                                                    // error.getErrorBody() - the error body from server
                                                    // error.getErrorDetail() - just an error detail
                                                    Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                                    Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                                } else {
                                                    // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                                }
                                                BasePage.closeProgressDialog();
                                                showErrorDialog(FNAddRecipient.this, getResources()
                                                        .getString(R.string.common_error));
                                            }
                                        });
                            }
                        } catch (Exception ex) {
                            // Exceptions while building or posting the request are logged here and
                            // no message is shown.
                            ex.printStackTrace();
                        }

                    }

                } else {
                    // Reached for any IFSC that is neither empty nor 11 characters long.
                    showErrorDialog(FNAddRecipient.this, "Please Enter valid IFSC Code");
                    editIFSC.requestFocus();
                }

            }

            // Returns false for null, and otherwise true only when the whole string is four
            // capital letters followed by seven digits. Example: "ABCD1234567" matches, while
            // "ABCD0A12345" does not because a letter follows the fifth character.
            public boolean validation(String str2) {
                Pattern regex;
                regex = Pattern.compile("^[A-Z]{4}[0-9]{7}$");
                if (str2 == null) {
                    return false;
                } else {
                    Matcher matcher = regex.matcher(str2);
                    return matcher.matches();
                }
            }
        });
    }


    /**
     * Same test as validation in the Submit listener: null gives false, else a full match of four
     * capital letters and seven digits. The pattern is compiled again on each call.
     */
    public boolean validation1(String str2) {
        Pattern regex;
        regex = Pattern.compile("^[A-Z]{4}[0-9]{7}$");
        if (str2 == null) {
            return false;
        } else {
            Matcher matcher = regex.matcher(str2);
            return matcher.matches();
        }

    }

    /**
     * Null gives false; a match needs exactly 11 characters as [A-Z]{4}, the digit 0 and then
     * [A-Z0-9]{6}, and matches() tests the whole string, so a trailing space fails.
     */
    public boolean ifscvalid(String ifsc) {
        Pattern regex;
        regex = Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$");
        if (ifsc == null) {
            return false;
        } else {
            Matcher matcher = regex.matcher(ifsc);
            return matcher.matches();
        }

    }

    /**
     * Fetches the bank list, replaces both in-memory lists and the local table with it, and
     * refreshes the popup. The helper is opened before the request and closed in the response
     * handler's finally block.
     */
    private void GetFinoBankListServer() {
        final FNDatabaseHelper db = new FNDatabaseHelper(this);
        // Without a connection nothing is sent and the lists stay as they were.
        if (BasePage.isInternetConnected(FNAddRecipient.this)) {
            BasePage.showProgressDialog(FNAddRecipient.this);
            // The request carries only its fixed request code; the bank list does not depend on
            // the sender.
            String requestGetData = sRequestClass.getProof("FNDGBL");
            String soapRequest = basePage.soapRequestdata(requestGetData, "FND_GetBankList");
            AndroidNetworking.post(CommonSettingGeSe.getURL()
                    + "DMRService.asmx").setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag("FND_GetBankList")
                    .setPriority(Priority.HIGH).build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    BasePage.closeProgressDialog();
                                    int first = response.indexOf("{");
                                    int last = response.lastIndexOf("}");
                                    String jsonResponse = response.substring(first, last + 1);
                                    JSONObject jjobj = new JSONObject(jsonResponse);
                                    Log.d(TAG, "" + jjobj);

                                    JSONObject mrRESP = jjobj.getJSONObject("MRRESP");
                                    int errorcode = mrRESP.getInt("STCODE");

                                    if (errorcode == 0) {
                                        // Cleared only once a success code arrives, so a failed
                                        // refresh keeps the previous banks in the lists and the
                                        // popup.
                                        bankNameList.clear();
                                        bankArray.clear();
                                        Object stsmsg = mrRESP.get("STMSG");
                                        if (stsmsg instanceof JSONArray) {
                                            JSONArray stmsgARR = mrRESP.getJSONArray("STMSG");
                                            for (int j = 0; j < stmsgARR.length(); j++) {
                                                JSONObject stmsg = stmsgARR.getJSONObject(j);
                                                FNBankGeSe bankGeSe = new FNBankGeSe();
                                                // Reply keys BANKID, BANKNAME, MASTERIFSC and
                                                // ACCVERIFY fill the same fields that the local
                                                // table supplies in onCreate.
                                                bankGeSe.setBankId(stmsg.getInt("BANKID"));
                                                bankGeSe.setBankName(stmsg.getString("BANKNAME"));
                                                bankGeSe.setIFSCCode(stmsg.getString("MASTERIFSC"));
                                                bankGeSe.setAccountVerification(stmsg.getInt("ACCVERIFY"));
                                                bankArray.add(bankGeSe);
                                                bankNameList.add(stmsg.getString("BANKNAME"));
                                            }

                                        } else if (stsmsg instanceof JSONObject) {
                                            JSONObject stmsg = mrRESP.getJSONObject("STMSG");
                                            FNBankGeSe bankGeSe = new FNBankGeSe();
                                            bankGeSe.setBankId(stmsg.getInt("BANKID"));
                                            bankGeSe.setBankName(stmsg.getString("BANKNAME"));
                                            bankGeSe.setIFSCCode(stmsg.getString("MASTERIFSC"));
                                            bankGeSe.setAccountVerification(stmsg.getInt("ACCVERIFY"));
                                            bankArray.add(bankGeSe);
                                            bankNameList.add(stmsg.getString("BANKNAME"));
                                        }

                                        // The table is emptied and rewritten from bankArray, so
                                        // the next onCreate reads this list and skips the server.
                                        db.DeleteAllRows(DatabaseHelper.sqtable_FINOBank);
                                        db.insertFINODBank(DatabaseHelper.sqtable_FINOBank, bankArray);

                                        // The popup gets the refreshed names; a bank chosen
                                        // earlier keeps its selectedbankID until the user picks
                                        // again.
                                        autoCompleteBank.setDatas(bankNameList);

                                    } else {
                                        // On a non-zero STCODE the server text is shown and the
                                        // lists, table and popup keep their earlier contents.
                                        showErrorDialog(FNAddRecipient.this, mrRESP.getString("STMSG"));
                                    }

                                    // These run for every parsed reply, whatever its STCODE:
                                    // account, IFSC and name are wiped, while the mobile and bank
                                    // text are left as typed.
                                    editAcNo.setText("");
                                    editIFSC.setText("");
                                    editRecName.setText("");

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    showErrorDialog(FNAddRecipient.this, getResources()
                                            .getString(R.string.common_error));
                                } finally {
                                    // Closed here because the request is asynchronous; closing
                                    // right after posting would leave this callback with a closed
                                    // helper.
                                    db.close();
                                }


                            }
                        }

                        @Override
                        public void onError(ANError anError) {

                            // handle error
                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                // error.getErrorCode() - the error code from server
                                // error.getErrorBody() - the error body from server
                                // error.getErrorDetail() - just an error detail
                                Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                            } else {
                                // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                            }
                            BasePage.closeProgressDialog();
                            showErrorDialog(FNAddRecipient.this, getResources()
                                    .getString(R.string.common_error));

                        }
                    });
        }
    }


    /**
     * Back returns RESULT_OK with the list under "Beneficiary" when an add on this screen filled
     * RecpArrayList, otherwise RESULT_CANCELED. Example: one add whose reply lists three
     * beneficiaries returns those three entries.
     */
    @Override
    public void onBackPressed() {
        if (RecpArrayList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("Beneficiary", RecpArrayList);
            setResult(RESULT_OK, intent);
        } else
            setResult(RESULT_CANCELED);

        finish();
        super.onBackPressed();
    }

    private void Getoldbeneficiarydialog() {
        // Shows the oldbenlist layout as a search form with the account field and the submit
        // button visible; viewbeneficiarylist reuses the same layout with those two views hidden.
        final Dialog ldbeneficiarydialog = new Dialog(this, R.style.DialogSlideAnim);
        ldbeneficiarydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ldbeneficiarydialog.setContentView(R.layout.oldbenlist);
        ldbeneficiarydialog.setCancelable(true);
        final EditText etaccountno = (EditText) ldbeneficiarydialog.findViewById(R.id.acno);
        final Button button = (Button) ldbeneficiarydialog.findViewById(R.id.btnSubmit);
        button.setVisibility(View.VISIBLE);
        etaccountno.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search dialog closes before the request is sent, and the results open in a
                // separate dialog.
                ldbeneficiarydialog.dismiss();
                // Trimmed, so surrounding spaces are not sent; an empty entry is still sent as the
                // account number.
                getoldbeneficiary(etaccountno.getText().toString().trim());
            }
        });
        ldbeneficiarydialog.show();
    }

    /**
     * Searches past beneficiaries by account number for the current sender and opens the result
     * list when at least one row comes back.
     */
    private void getoldbeneficiary(String accountno) {
        try {
            if (BasePage.isInternetConnected(FNAddRecipient.this)) {
                BasePage.showProgressDialog(FNAddRecipient.this);
                // Unlike the other requests, this XML is built inline: a request type, the mobile
                // number and SMS password from ResponseString, the sender mobile from the session
                // as CM, and the account number as AN.
                String senderDetail = "<MRREQ><REQTYPE>DSB</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><CM>" +
                        session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY, "").trim() + "</CM><AN>" + accountno + "</AN><CTN>Fino_Beneficiary</CTN></MRREQ>";
                String soapRequest = basePage.soapRequestdata(senderDetail, "DMR_SearchBeneficiary");
                AndroidNetworking.post(CommonSettingGeSe.getURL()
                        + "DMRService.asmx").setContentType("application/soap+xml")
                        .addByteBody(soapRequest.getBytes())
                        .setTag("DMR_SearchBeneficiary")
                        .setPriority(Priority.HIGH).build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, response);
                                if (!response.isEmpty()) {
                                    try {
                                        BasePage.closeProgressDialog();
                                        int first = response.indexOf("{");
                                        int last = response.lastIndexOf("}");
                                        String jsonResponse = response.substring(first, last + 1);
                                        JSONObject jjobj = new JSONObject(jsonResponse);
                                        Log.d(TAG, "" + jjobj);

                                        JSONObject mrRESP = jjobj.getJSONObject("MRRESP");
                                        int errorcode = mrRESP.getInt("STCODE");

                                        if (errorcode == 0) {
                                            // A fresh list on each search, so rows from an earlier
                                            // search never mix in.
                                            OLDRecpArrayList = new ArrayList<>();
                                            Object stsmsg = mrRESP.get("STMSG");
                                            if (stsmsg instanceof JSONArray) {
                                                JSONArray stmsgARR = mrRESP.getJSONArray("STMSG");
                                                for (int j = 0; j < stmsgARR.length(); j++) {
                                                    JSONObject stmsg = stmsgARR.getJSONObject(j);
                                                    FNOLDRecepientDetailGeSe recepientDetailGeSe = new FNOLDRecepientDetailGeSe();
                                                    recepientDetailGeSe.setRecepientName(stmsg.getString("BN"));
                                                    recepientDetailGeSe.setRecepientBank(stmsg.getString("BKN"));
                                                    recepientDetailGeSe.setRecepientIFSC(stmsg.getString("IFS"));
                                                    recepientDetailGeSe.setRecepientAcNo(stmsg.getString("ACN"));
                                                    // VER is read as a string here, unlike the integer
                                                    // ASTATUS read in the add replies.
                                                    recepientDetailGeSe.setAPIStatus(stmsg.getString("VER"));
                                                    // LTD is stored through setLsttrndate as it arrives;
                                                    // no date parsing happens here.
                                                    recepientDetailGeSe.setLsttrndate(stmsg.getString("LTD"));
                                                    OLDRecpArrayList.add(recepientDetailGeSe);
                                                }
                                            } else if (stsmsg instanceof JSONObject) {
                                                JSONObject stmsg = mrRESP.getJSONObject("STMSG");
                                                FNOLDRecepientDetailGeSe recepientDetailGeSe = new FNOLDRecepientDetailGeSe();
                                                recepientDetailGeSe.setRecepientName(stmsg.getString("BN"));
                                                recepientDetailGeSe.setRecepientBank(stmsg.getString("BKN"));
                                                recepientDetailGeSe.setRecepientIFSC(stmsg.getString("IFS"));
                                                recepientDetailGeSe.setRecepientAcNo(stmsg.getString("ACN"));
                                                recepientDetailGeSe.setAPIStatus(stmsg.getString("VER"));
                                                recepientDetailGeSe.setLsttrndate(stmsg.getString("LTD"));
                                                OLDRecpArrayList.add(recepientDetailGeSe);
                                            }
                                            // An empty result opens nothing and shows no message.
                                            if (OLDRecpArrayList.size() > 0) {
                                                viewbeneficiarylist(OLDRecpArrayList);
                                            }

                                        } else {
                                            // A non-zero STCODE shows the server text and opens no
                                            // list.
                                            showErrorDialog(FNAddRecipient.this, mrRESP.getString("STMSG"));
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        showErrorDialog(FNAddRecipient.this, getResources()
                                                .getString(R.string.common_error));
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError anError) {

                                // handle error
                                if (anError.getErrorCode() != 0) {
                                    // received error from server
                                    // error.getErrorCode() - the error code from server
                                    // error.getErrorBody() - the error body from server
                                    // error.getErrorDetail() - just an error detail
                                    Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                    Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                } else {
                                    // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                }
                                BasePage.closeProgressDialog();
                                showErrorDialog(FNAddRecipient.this, getResources()
                                        .getString(R.string.common_error));
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the results in the same layout with the search field and button hidden. The adapter
     * gets this activity as its AddBeneficiaryInf, and bankdetails dismisses oldbeneficiarydilog,
     * so the field must be set here before any row can be chosen.
     */
    private void viewbeneficiarylist(ArrayList<FNOLDRecepientDetailGeSe> oldRecpArrayList) {
        oldbeneficiarydilog = new Dialog(this, R.style.DialogSlideAnim);
        oldbeneficiarydilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        oldbeneficiarydilog.setContentView(R.layout.oldbenlist);
        oldbeneficiarydilog.setCancelable(true);
        RecyclerView benlist_lv = (RecyclerView) oldbeneficiarydilog.findViewById(R.id.benlist_lv);
        Button button = (Button) oldbeneficiarydilog.findViewById(R.id.btnSubmit);
        EditText etaccountno = (EditText) oldbeneficiarydilog.findViewById(R.id.acno);
        // The last argument hands this activity to the adapter as the callback whose bankdetails
        // method fills the form.
        OldBeneficiaryAdapter oldBeneficiaryAdapter = new OldBeneficiaryAdapter(FNAddRecipient.this, oldRecpArrayList, R.layout.oldbeneficiary_list, FNAddRecipient.this);
        benlist_lv.setLayoutManager(new LinearLayoutManager(this));
        benlist_lv.setItemAnimator(new DefaultItemAnimator());
        benlist_lv.setAdapter(oldBeneficiaryAdapter);
        button.setVisibility(View.GONE);
        etaccountno.setVisibility(View.GONE);
        oldbeneficiarydilog.show();
    }

    /**
     * Fills the form from a chosen past beneficiary. The IFSC, account and name fields are set on
     * every loop pass whether or not the name matches, so they are filled whenever bankArray has
     * rows. Without a match the bank text stays empty and selectedbankID stays 0, so Verify and
     * Submit then ask for a bank.
     */
    @Override
    public void bankdetails(String bankName, String MobileNumber, String accountno, String Name, String ifsccode) {
        oldbeneficiarydilog.dismiss();
        // Reset first so that a bank from an earlier pick does not stay selected when the new name
        // is absent from the list.
        selectedbankID = 0;
        autoCompleteBank.setText("");
        if (bankArray.size() > 0) {
            for (int i = 0; i < bankArray.size(); i++) {
                // Names are compared ignoring case and the loop runs to the end, so the last
                // matching bank sets the id and the text.
                if (bankName.equalsIgnoreCase(bankArray.get(i).getBankName())) {
                    selectedbankID = bankArray.get(i).getBankId();
                    editIFSC.setText(ifsccode);
                    editAcNo.setText(accountno);
                    editRecName.setText(Name);
                    autoCompleteBank.setText(bankName);
                } else {
                    editIFSC.setText(ifsccode);
                    editAcNo.setText(accountno);
                    editRecName.setText(Name);
                }
            }
        }
    }
}
