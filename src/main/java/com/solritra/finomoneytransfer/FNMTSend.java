/*
 * Runs a money-transfer screen: the user enters a sender mobile number, the activity logs that
 * sender in, lists the sender's beneficiaries and sends money to the one picked. Every server call
 * posts a SOAP body, built by sRequestClass and basePage.soapRequestdata, to DMRService.asmx. Each
 * handler keeps the JSON between the first '{' and the last '}' of the reply and reads
 * MRRESP.STCODE, where 0 means success. Three bottom-sheet views are inflated once and reattached
 * to new BottomDialogs. The fields stage, OTPType, selectedRecp and deleteRecpNo carry state
 * between taps, server callbacks and the adapter's onSendListener calls.
 */
package com.solritra.finomoneytransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.StateData;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.LocationPermissionActivity;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.solritra.finomoneytransfer.Beans.FNRecepientDetailGeSe;
import com.solritra.finomoneytransfer.Interface.onSendListener;
import com.solritra.finomoneytransfer.adapter.FNRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements onSendListener so FNRecyclerViewAdapter, which is constructed with this activity, can
 * report beneficiary taps, additions and deletions back through selectRecepient, verifyRecepient
 * and deleteRecepient.
 */
public class FNMTSend extends LocationPermissionActivity implements onSendListener
{

    /**
     * Wraps the beneficiary RecyclerView. It is hidden together with the list whenever a reply
     * leaves no beneficiaries, and shown again after a login that returns at least one.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private FNRecyclerViewAdapter adapter;
    /**
     * Submit button on the sender screen. Its animation runs startLoading, then either
     * loadingSuccessful followed by reset after 2000 ms, or loadingFailed, depending on how the
     * server reply is handled.
     */
    private LoadingButton btnSubmit;
    private TextView txtSenderName, txtSenderMob, txtSenderLimit, txtSenderRem, txtSenderUsed;
    /**
     * The bd_ fields live inside the inflated bottom-sheet views rather than the activity layout,
     * so they keep their text between dialog openings until a handler clears them.
     */
    private EditText editSenderMobile, editSenderOTP, bd_sendMob, bd_sendName, bd_db_sendOTP,
            bd_amount, bd_smspin;
    private LinearLayout senderInputLayout, senderDetailLayout;
    /**
     * Progress of the sender step. 0 means the next submit runs CustomerLogin, and 2 means the
     * server asked for OTP verification, so the next submit sends FND_VerifyCustomer. 1 is set
     * after a successful login. A failed or malformed login reply puts it back to 0.
     */
    private int stage = 0;
    private BasePage basePage;
    private FNBasePage nBasePage;

    /**
     * Beneficiaries of the logged-in sender, handed to the adapter through setItems. CustomerLogin
     * appends to it without clearing it, so paths that reload the same sender, such as
     * onActivityResult, clear it first.
     */
    private ArrayList<FNRecepientDetailGeSe> RecpArrayList;
    private ArrayList<StateData> stateArray;
    private String TAG = FNMTSend.class.getSimpleName();
    private static int birthDay, birthMonth, birthYear;
    private TextView txtNoRecp, txtSenderResendOTP, bd_db_txtResendOTP, summaryRecpName, summaryRecpAcNo, summaryRecpbank;
    private ImageView ivadd_recepient;
    private Calendar cal;
    /**
     * Each of these is rebuilt every time its sheet is shown, and the cancel, submit and success
     * handlers dismiss whichever instance was built last.
     */
    private BottomDialog bottomDialog, bdRegistration, btmOTPDialog;
    /**
     * Inflated once in onCreate with no parent, because BottomDialog hosts each one later. The bd_
     * and summary fields point into these views.
     */
    private View customView, registrationCustomView, otpCustomView;

    /**
     * setSenderDetail stores the login reply. Later code reads the sender mobile, the IMPS and
     * NEFT status flags and the location flag back from the session by key.
     */
    private FNSessionManager session;
    /**
     * Beneficiary number chosen for deletion. It is kept from deleteRecepient until the OTP
     * sheet's submit and resend handlers send it along with the stored sender mobile.
     */
    private String deleteRecpNo;
    /**
     * Charge text returned by FND_GetTransactionCharge and shown in the confirmation dialog. It is
     * reset to empty when the server rejects the quote.
     */
    private String TrnCharge = "";
    private TextView tvbeneficiarylist;
    /**
     * Counter passed to adapter.setColor on each pull-to-refresh. It cycles through 1 to 5.
     */
    private int color_2 = 0;
    private RadioButton rb_neft, rb_imps;
    /**
     * Starts true. A successful login sets it to false and calls invalidateOptionsMenu, so the
     * options menu is rebuilt.
     */
    private boolean isHideMenu = true;
    /**
     * Selects what the shared OTP sheet verifies. 1 is sender registration (FND_VerifyCustomer and
     * FND_ResendCOTP), 2 is beneficiary deletion, and 0 means nothing is pending. Every value
     * other than 1 takes the deletion branch in the sheet's handlers.
     */
    private int OTPType = 0;
    /**
     * Beneficiary picked in selectRecepient. GetTransactionCharge and FinalFInoDMTSend read its
     * number, name, bank, account and mobile, and the send sheet's cancel clears it.
     */
    private FNRecepientDetailGeSe selectedRecp;

    /**
     * Binds the sender screen, creates the helpers and session, and wires the submit and resend
     * handlers. It then inflates the three bottom-sheet views once, so their fields and listeners
     * exist before any dialog is built from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fino_mt_sendmoney);

        btnSubmit = findViewById(R.id.btnSubmit);
        editSenderMobile = findViewById(R.id.senderMob);
        senderInputLayout = findViewById(R.id.senderInputLayout);
        senderDetailLayout = findViewById(R.id.senderDetailLayout);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout_recycler_view);
        ivadd_recepient = findViewById(R.id.add_recepient);
        txtSenderName = findViewById(R.id.sender_name);
        txtSenderMob = findViewById(R.id.sender_mobile);
        txtSenderLimit = findViewById(R.id.sender_limit);
        txtSenderRem = findViewById(R.id.sender_rem);
        txtSenderUsed = findViewById(R.id.sender_used);
        txtNoRecp = findViewById(R.id.nofound);
        editSenderOTP = findViewById(R.id.senderOTP);
        txtSenderResendOTP = findViewById(R.id.resendOTPTxt);
        tvbeneficiarylist = findViewById(R.id.tvbeneficiarylist);
        basePage = new BasePage();
        session = new FNSessionManager(FNMTSend.this);
        RecpArrayList = new ArrayList<>();
        nBasePage = new FNBasePage();
        stateArray = new ArrayList<>();

        // Loads the state list from the local DatabaseHelper state table, replacing the empty list
        // created just above.
        stateArray = basePage.GetStateList(FNMTSend.this, DatabaseHelper.sqtable_StateInfo);


        // An empty mobile number stops before any request is made. Otherwise the button starts
        // loading and the current stage decides which call runs.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strSenderMob = editSenderMobile.getText().toString();

                if (strSenderMob.isEmpty() || strSenderMob.equals("")) {
                    nBasePage.showErrorDialog(FNMTSend.this, "Kindly Provide Sender Mobile No.");
                    return;
                } else {

                    btnSubmit.startLoading();
                    // Stage 0 is the first login attempt. The reply decides whether to show the
                    // sender details, offer registration or ask for an OTP.
                    if (stage == 0) {
                        CustomerLogin(strSenderMob);
                    } else {
                        // Stage 2 is reached only after a login answered with STCODE 3. The OTP
                        // typed on the main screen is verified, and success reruns CustomerLogin
                        // to load the sender.
                        if (stage == 2) {
                            if (editSenderOTP.getText().toString().length() == 0) {
                                nBasePage.showErrorDialog(FNMTSend.this, "Kindly Provide OTP");
                                btnSubmit.loadingFailed();
                                return;
                            } else {

                                // The last argument is passed as an empty string here, the same as
                                // in the OTP sheet's registration path.
                                final String request = sRequestClass.getCRegOTP("FNDVC", editSenderMobile.getText().toString(),
                                        editSenderOTP.getText().toString(), "");

                                final String soapRequest = basePage.soapRequestdata(request, "FND_VerifyCustomer");
                                AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                        .setContentType("application/soap+xml")
                                        .addByteBody(soapRequest.getBytes())
                                        .setTag("FND_VerifyCustomer")
                                        .setPriority(Priority.HIGH)
                                        .build()
                                        .getAsString(new StringRequestListener() {
                                            @Override
                                            public void onResponse(String response) {
                                                Log.d(TAG, response);
                                                if (!response.isEmpty()) {

                                                    try {
                                                        BasePage.closeProgressDialog();
                                                        btnSubmit.loadingSuccessful();
                                                        btnSubmit.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                btnSubmit.reset();
                                                            }
                                                        }, 2000);
                                                        // The reply is a SOAP envelope wrapped around JSON,
                                                        // so keeping the text from the first '{' through the
                                                        // last '}' isolates the JSON. With no brace present,
                                                        // indexOf gives -1, substring throws, and the catch
                                                        // shows the common error dialog. Every other handler
                                                        // here extracts the JSON the same way.
                                                        String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                        JSONObject object = new JSONObject(str_json);
                                                        JSONObject jsonObject = object.getJSONObject("MRRESP");

                                                        int status = jsonObject.getInt("STCODE");
                                                        // STCODE 0 hides the OTP row and logs in again,
                                                        // which moves stage to 1 on success. Any other code
                                                        // keeps stage 2, so the user can correct the OTP and
                                                        // submit again.
                                                        if (status == 0) {
                                                            nBasePage.showSuccessDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                                            editSenderOTP.setVisibility(View.GONE);
                                                            txtSenderResendOTP.setVisibility(View.GONE);

                                                            CustomerLogin(editSenderMobile.getText().toString());
                                                        } else {

                                                            nBasePage.showErrorDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                        nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                                        BasePage.closeProgressDialog();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(ANError anError) {
                                                // An error code of 0 means no server response was
                                                // received (a connection, parse or cancel error), so
                                                // only the detail is logged. Non-zero codes also log
                                                // the server's code and body.
                                                if (anError.getErrorCode() != 0) {

                                                    Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                                    Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                                } else {
                                                    Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                                }
                                                BasePage.closeProgressDialog();
                                                btnSubmit.loadingFailed();
                                                nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                            }
                                        });

                            }

                        }
                    }
                }

            }
        });

        // Resend link for the main-screen OTP field. ResendOTP writes any OTP returned by the
        // server into editSenderOTP and disables this link after a successful resend.
        txtSenderResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final String soapRequest = basePage.soapRequestdata(sRequestClass.getNTDCustLogin("FNDRCOTP", editSenderMobile.getText().toString()), "FND_ResendCOTP");
                    ResendOTP(soapRequest, "FND_ResendCOTP");
                }
        });

        // Send-money sheet. selectRecepient fills its summary from the tapped beneficiary and
        // shows it inside a new BottomDialog.
        try {
            // sender details custom view
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            customView = inflater.inflate(R.layout.fino_send_detail_custom_view, null);
            Button cancel = customView.findViewById(R.id.bottomDialog_cancel);
            Button btnSend = customView.findViewById(R.id.bottomDialog_send);

            bd_amount = customView.findViewById(R.id.send_amount);
            bd_smspin = customView.findViewById(R.id.smsPin);
            rb_neft = customView.findViewById(R.id.radioNEFT);
            rb_imps = customView.findViewById(R.id.radioIMPS);
            summaryRecpName = customView.findViewById(R.id.summary_recepient_name);
            summaryRecpAcNo = customView.findViewById(R.id.summary_recepient_acno);
            summaryRecpbank = customView.findViewById(R.id.sender_bank);

            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both the IMPS and NEFT flags at 0 means no transfer mode is open, so no
                    // charge request is sent.
                    if (session.getInt(FNSessionManager.PREFS_NEFT_Status_KEY, 0) == 0
                            && session.getInt(FNSessionManager.PREFS_IMPS_Status_KEY, 0) == 0) {
                        nBasePage.showErrorDialog(FNMTSend.this, "Temporary Services Not Available");
                        return;
                    }
                    String strAmount = bd_amount.getText().toString();
                    String strSMSPin = bd_smspin.getText().toString();
                    // The amount is checked only for being non-empty. The SMS pin must equal
                    // ResponseString.getSmspwd() before a charge quote is requested.
                    if (strAmount.length() > 0) {
                        if (strSMSPin.equals(ResponseString.getSmspwd())) {
                            // TrnMode 1 is IMPS and 2 is NEFT. NEFT is assumed whenever IMPS is
                            // unchecked. The number is passed unchanged to both the charge request
                            // and the final transaction request.
                            int TrnMode = 0;
                            if (rb_imps.isChecked()) {
                                TrnMode = 1;
                            } else {
                                TrnMode = 2;
                            }
                            GetTransactionCharge(strAmount, TrnMode);
                        } else {
                            nBasePage.showErrorDialog(FNMTSend.this, "Kindly Check SMS Pin");
                        }
                    } else {
                        nBasePage.showErrorDialog(FNMTSend.this, "Kindly Enter Amount");
                    }
                }
            });

            // Cancel resets the amount, the pin, the summary and the IMPS default, because the
            // same view is reused for the next beneficiary.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRecp = null;
                    bd_amount.setText("");
                    bd_smspin.setText("");
                    summaryRecpName.setText("");
                    summaryRecpAcNo.setText("");
                    rb_imps.setChecked(true);
                    bottomDialog.dismiss();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
        }

        // Registration sheet. CustomerLogin shows it when the server answers STCODE 2, with the
        // entered mobile number already filled in.
        try {

            //sender Registration custom view
            final LayoutInflater inflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            registrationCustomView = inflater.inflate(R.layout.fino_registration_custom_layout, null);
            Button cancel = (Button) registrationCustomView.findViewById(R.id.bottomDialog_cancel);
            Button btnSubmitRegister = (Button) registrationCustomView.findViewById(R.id.bottomDialog_register);
            bd_sendMob = (EditText) registrationCustomView.findViewById(R.id.SenderMob);
            bd_sendName = (EditText) registrationCustomView.findViewById(R.id.SenderFName);

            btnSubmitRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Validation runs in order: non-empty mobile, exactly 10 characters, non-empty
                    // name. The first failure shows its message, focuses its field and stops, so a
                    // 9-digit number never reaches the name check.
                    final String strSMob = bd_sendMob.getText().toString();
                    String strSName = bd_sendName.getText().toString();
                    if (strSMob.isEmpty()) {
                        nBasePage.showErrorDialog(FNMTSend.this, "Kindly Provide Sender Mobile No.");
                        bd_sendMob.requestFocus();
                        return;
                    } else if (strSMob.length() != 10) {
                        nBasePage.showErrorDialog(FNMTSend.this, "Kindly Provide 10 Digit Sender Mobile No.");
                        bd_sendMob.requestFocus();
                        return;
                    } else if (strSName.isEmpty()) {
                        nBasePage.showErrorDialog(FNMTSend.this, "Kindly Provide Sender Name");
                        bd_sendName.requestFocus();
                        return;
                    } else {


                        // Enrolls the sender through FND_CustomerEnroll. The progress dialog
                        // opened here is closed on the reply, the parse failure and the network
                        // error paths.
                        final String request = sRequestClass.getFinoRegDetail("FNDCENR", strSMob, strSName);
                        final String soapRequest = basePage.soapRequestdata(request, "FND_CustomerEnroll");
                        BasePage.showProgressDialog(FNMTSend.this);
                        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapRequest.getBytes())
                                .setTag("FND_CustomerEnroll")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);
                                        if (!response.isEmpty()) {

                                            try {
                                                String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                JSONObject object = new JSONObject(str_json);
                                                Log.d(TAG, "" + object);
                                                JSONObject jsonObject = object.getJSONObject("MRRESP");
                                                int status = jsonObject.getInt("STCODE");
                                                BasePage.closeProgressDialog();
                                                if (status == 0) {

                                                    // OTPREQ 1 means the server wants the sender's OTP
                                                    // before enrollment completes. The registration
                                                    // sheet closes and the shared OTP sheet opens with
                                                    // OTPType 1. Any other value sets OTPType to 0 and
                                                    // logs the new sender in directly.
                                                    int isOTPRequired = jsonObject.getInt("OTPREQ");

                                                    OTPType = 1;
                                                    bd_sendMob.setText("");

                                                    bdRegistration.dismiss();

                                                    if (isOTPRequired == 1) {
                                                        OTPType = 1;
                                                        // A fresh BottomDialog is built around the single
                                                        // otpCustomView, so its OTP field still holds any
                                                        // earlier text unless a handler cleared it.
                                                        btmOTPDialog = new BottomDialog.Builder(FNMTSend.this)
                                                                .setTitle("Add Customer OTP")
                                                                .setIcon(CommonSettingGeSe.getAppIcon())
                                                                .setCancelable(false)
                                                                .setCustomView(otpCustomView)
                                                                .build();
                                                        btmOTPDialog.show();
                                                        return;
                                                    } else {
                                                        OTPType = 0;

                                                        CustomerLogin(strSMob);
                                                        nBasePage.showSuccessDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                                    }
                                                } else {
                                                    nBasePage.showErrorDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                                }
                                            } catch (Exception ex) {
                                                BasePage.closeProgressDialog();
                                                nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                                ex.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                        BasePage.closeProgressDialog();
                                        if (anError.getErrorCode() != 0) {

                                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());

                                        } else {
                                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                                        }
                                        nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));

                                    }
                                });
                    }
                }
            });


            // Cancel clears both fields and drops any pending OTP purpose.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bd_sendMob.setText("");
                    bd_sendName.setText("");
                    bdRegistration.dismiss();
                    OTPType = 0;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Shared OTP sheet used for both sender registration and beneficiary deletion. OTPType,
        // set by whichever flow opened the sheet, picks the request its buttons send.
        try {
            //send otp custom view
            final LayoutInflater inflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            otpCustomView = inflater.inflate(R.layout.fino_db_otp_custom_layout, null);
            Button cancel = (Button) otpCustomView.findViewById(R.id.bottomDialog_cancel);
            Button btnSubmit2 = (Button) otpCustomView.findViewById(R.id.bottomDialog_submit);
            bd_db_sendOTP = (EditText) otpCustomView.findViewById(R.id.benOTP);
            bd_db_txtResendOTP = (TextView) otpCustomView.findViewById(R.id.resendDBOTPTxt);
            // Cancel clears the OTP and re-enables the resend link that a successful ResendOTP
            // disabled.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bd_db_sendOTP.setText("");
                    bd_db_txtResendOTP.setEnabled(true);
                    btmOTPDialog.dismiss();
                }
            });
            btnSubmit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    final String senderOTP = bd_db_sendOTP.getText().toString();

                    if (senderOTP.isEmpty() || senderOTP.equals("")) {
                        nBasePage.showErrorDialog(FNMTSend.this, "Kindly Enter OTP");
                        return;
                    } else {
                        String strMethod;
                        String request;
                        BasePage.showProgressDialog(FNMTSend.this);
                        // OTPType 1 verifies the sender typed on the main screen. Any other value
                        // submits the deletion OTP for deleteRecpNo under the stored sender
                        // mobile.
                        if (OTPType == 1) {

                            request = sRequestClass.getCRegOTP("FNDVC", editSenderMobile.getText().toString(),
                                    senderOTP, "");
                            strMethod = "FND_VerifyCustomer";

                        } else {
                            request = sRequestClass.getFinoDetail("FNDSDBOTP",
                                    session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY, ""),
                                    deleteRecpNo,
                                    senderOTP);
                            strMethod = "FND_SubmitDBOTP";

                        }

                        final String soapRequest = basePage.soapRequestdata(request, strMethod);

                        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapRequest.getBytes())
                                .setTag(strMethod)
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);
                                        if (!response.isEmpty()) {

                                            try {
                                                BasePage.closeProgressDialog();
                                                String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                JSONObject object = new JSONObject(str_json);
                                                Log.d(TAG, "" + object);
                                                JSONObject jsonObject = object.getJSONObject("MRRESP");
                                                int status = jsonObject.getInt("STCODE");
                                                // On success the sheet closes. For deletion, the
                                                // reply's STMSG carries the remaining beneficiaries,
                                                // which replace the current list.
                                                if (status == 0) {

                                                    btmOTPDialog.dismiss();
                                                    if (OTPType == 1) {
                                                        nBasePage.showSuccessDialog(FNMTSend.this, jsonObject.getString("STMSG"));

                                                        CustomerLogin(editSenderMobile.getText().toString());
                                                    } else {
                                                        // STMSG can be an array of beneficiaries or a single
                                                        // object. An object without RNO adds nothing, so
                                                        // deleting the last beneficiary leaves the list
                                                        // empty and brings up the no-beneficiary text.
                                                        RecpArrayList.clear();
                                                        Object item = jsonObject.get("STMSG");
                                                        if (item instanceof JSONArray) {
                                                            JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject item_i = jsonArray.getJSONObject(i);

                                                                FNRecepientDetailGeSe recepientDetail = new FNRecepientDetailGeSe();
                                                                recepientDetail.setRecepientNo(item_i.getString("RNO"));
                                                                recepientDetail.setRecepientId(item_i.getString("RID"));
                                                                recepientDetail.setRecepientName(item_i.getString("RNM"));
                                                                recepientDetail.setRecepientMob(item_i.getString("RMNO"));
                                                                recepientDetail.setRecepientBank(item_i.getString("RBNM"));
                                                                recepientDetail.setRecepientIFSC(item_i.getString("RIFSC"));
                                                                recepientDetail.setRecepientAcNo(item_i.getString("RACNO"));
                                                                recepientDetail.setAPIStatus(item_i.getInt("ASTATUS"));
                                                                RecpArrayList.add(recepientDetail);
                                                            }
                                                        } else if (item instanceof JSONObject) {
                                                            JSONObject item_i = jsonObject.getJSONObject("STMSG");
                                                            if (item_i.has("RNO")) {
                                                                FNRecepientDetailGeSe recepientDetail = new FNRecepientDetailGeSe();
                                                                recepientDetail.setRecepientNo(item_i.getString("RNO"));
                                                                recepientDetail.setRecepientId(item_i.getString("RID"));
                                                                recepientDetail.setRecepientName(item_i.getString("RNM"));
                                                                recepientDetail.setRecepientMob(item_i.getString("RMNO"));
                                                                recepientDetail.setRecepientBank(item_i.getString("RBNM"));
                                                                recepientDetail.setRecepientIFSC(item_i.getString("RIFSC"));
                                                                recepientDetail.setRecepientAcNo(item_i.getString("RACNO"));
                                                                recepientDetail.setAPIStatus(item_i.getInt("ASTATUS"));
                                                                RecpArrayList.add(recepientDetail);
                                                            }
                                                        }
                                                        bd_db_sendOTP.setText("");
                                                        nBasePage.showSuccessDialog(FNMTSend.this, "Beneficiary Deleted Successfully");
                                                        // A non-empty result refreshes the adapter with the
                                                        // new list. An empty one shows the no-beneficiary
                                                        // text and hides the list area.
                                                        if (RecpArrayList != null && RecpArrayList.size() > 0) {

                                                            adapter.removeItems();
                                                            adapter.setItems(RecpArrayList);
                                                            adapter.notifyDataSetChanged();
                                                        } else {
                                                            txtNoRecp.setVisibility(View.VISIBLE);
                                                            swipeRefreshLayout.setVisibility(View.GONE);

                                                        }
                                                    }
                                                } else {
                                                    nBasePage.showErrorDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                                BasePage.closeProgressDialog();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ANError error) {
                                        if (error.getErrorCode() != 0) {

                                            Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                                            Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());

                                        } else {
                                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                                        }
                                        BasePage.closeProgressDialog();
                                        nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                    }
                                });
                    }
                }
            });

            // Resend link for the OTP sheet. strMethod first holds the request code passed to the
            // builder, then is overwritten with the SOAP method name, so the builder call must
            // come before the reassignment.
            bd_db_txtResendOTP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strMethod;
                    String request;
                    BasePage.showProgressDialog(FNMTSend.this);
                    if (OTPType == 1) {

                        strMethod = "FNDRCOTP";
                        request = sRequestClass.getFinoCustLogin(strMethod, editSenderMobile.getText().toString());
                        strMethod = "FND_ResendCOTP";

                    } else {
                        strMethod = "FNDROTP";
                        request = sRequestClass.getFinoBenDelete(strMethod, session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY, ""), deleteRecpNo);
                        strMethod = "FND_ResendROTP";
                    }

                    final String soapRequest = basePage.soapRequestdata(request, strMethod);
                    ResendOTP(soapRequest, strMethod);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.closeProgressDialog();
            nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
        }

        // Opens FNAddRecipient for a result. onActivityResult reloads the sender when that screen
        // returns RESULT_OK.
        ivadd_recepient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addRecepientIntent = new Intent(FNMTSend.this, FNAddRecipient.class);
                startActivityForResult(addRecepientIntent, Constants.add_recepient_code);
            }
        });

    }

    /**
     * Posts an already built resend request and shows the server's message in a toast. On STCODE 0
     * both resend links are disabled; the sheet's link only if its view was bound. Whatever the
     * status, the main OTP field is set to the reply's OTP value, or emptied when the reply has
     * none.
     */
    private void ResendOTP(String soapRequest , String strMethod)
    {
        try {
            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag(strMethod)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            String strOTP ="";
                            if (!response.isEmpty()) {

                                try {
                                    BasePage.closeProgressDialog();
                                    String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject object = new JSONObject(str_json);
                                    JSONObject jsonObject = object.getJSONObject("MRRESP");
                                    int status = jsonObject.getInt("STCODE");
                                    if (status == 0) {
                                        // disable resend OTP

                                        if (bd_db_txtResendOTP != null) {
                                            bd_db_txtResendOTP.setEnabled(false);
                                        }
                                        txtSenderResendOTP.setEnabled(false);

                                    }
                                    if(jsonObject.has("OTP"))
                                    {
                                        strOTP  = jsonObject.getString("OTP");
                                    }

                                    // This always targets editSenderOTP on the main screen, even
                                    // when the resend was started from the OTP sheet.
                                    editSenderOTP.setText(strOTP);
                                    Toast.makeText(FNMTSend.this, jsonObject.getString("STMSG"), Toast.LENGTH_LONG).show();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    BasePage.closeProgressDialog();
                                    nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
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
                            nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.closeProgressDialog();
            nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
        }

    }


    /**
     * Logs the sender in with FND_CustomerLogin and routes on STCODE. 0 loads the sender's details
     * and beneficiaries and switches to the detail layout. 2 offers registration, and 3 requests
     * an OTP and moves to stage 2. Anything else shows the message and keeps the input layout. The
     * method appends beneficiaries to RecpArrayList.
     */
    private void CustomerLogin(final  String strSenderMob ) {
       final String request = sRequestClass.getFinoCustLogin("FNDCSL", strSenderMob);

        final String soapRequest = basePage.soapRequestdata(request, "FND_CustomerLogin");
        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapRequest.getBytes())
                .setTag("FND_CustomerLogin")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if (!response.isEmpty()) {
                            try {
                                String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                JSONObject object = new JSONObject(str_json);

                                Log.d(TAG, "" + object);
                                JSONObject jsonObject = object.getJSONObject("MRRESP");

                                int status = jsonObject.getInt("STCODE");
                                if (status == 0) {
                                    btnSubmit.loadingSuccessful();
                                    btnSubmit.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnSubmit.reset();
                                        }
                                    }, 2000);
                                    // Stage 1 marks a logged-in sender. The keyboard is hidden
                                    // through whichever view currently has focus, and the step is
                                    // skipped when no view has focus.
                                    stage = 1;
                                    View view = FNMTSend.this.getCurrentFocus();
                                    if (view != null) {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }

                                    // STMSG is an object here. The login fields are saved to the
                                    // session before the labels are filled, so later charge,
                                    // transfer and delete requests use this sender's mobile and
                                    // mode flags.
                                    JSONObject json = jsonObject.getJSONObject("STMSG");
                                    session.setSenderDetail(json.getInt("CNO"),
                                            json.getString("CMNO"),
                                            json.getString("CNM"),
                                            json.getString("LIMIT"),
                                            json.getString("RVC"),
                                            json.getInt("IMPS"),
                                            json.getInt("NEFT"),
                                            json.getInt("LOCATION")
                                    );

                                    txtSenderName.setText(json.getString("CNM"));
                                    txtSenderMob.setText(json.getString("CMNO"));
                                    txtSenderLimit.setText(json.getString("LIMIT"));
                                    txtSenderRem.setText(json.getString("REM"));
                                    txtSenderUsed.setText(json.getString("USED"));

                                    // RECP may be missing, an array or a single object. A missing
                                    // key hides the beneficiary heading, and a single object is
                                    // added as one entry.
                                    if (json.has("RECP")) {
                                        JSONArray jsonArray;
                                        Object item = json.get("RECP");
                                        if (item instanceof JSONArray) {
                                            jsonArray = json.getJSONArray("RECP");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject item_i = jsonArray.getJSONObject(i);

                                                FNRecepientDetailGeSe recepientDetail = new FNRecepientDetailGeSe();
                                                recepientDetail.setRecepientNo(item_i.getString("RNO"));
                                                recepientDetail.setRecepientId(item_i.getString("RID"));
                                                recepientDetail.setRecepientName(item_i.getString("RNM"));
                                                recepientDetail.setRecepientMob(item_i.getString("RMNO"));
                                                recepientDetail.setRecepientBank(item_i.getString("RBNM"));
                                                recepientDetail.setRecepientIFSC(item_i.getString("RIFSC"));
                                                recepientDetail.setRecepientAcNo(item_i.getString("RACNO"));
                                                recepientDetail.setAPIStatus(item_i.getInt("ASTATUS"));
                                                RecpArrayList.add(recepientDetail);
                                            }
                                        } else if (item instanceof JSONObject) {
                                            JSONObject item_i = json.getJSONObject("RECP");
                                            FNRecepientDetailGeSe recepientDetail = new FNRecepientDetailGeSe();
                                            recepientDetail.setRecepientNo(item_i.getString("RNO"));
                                            recepientDetail.setRecepientId(item_i.getString("RID"));
                                            recepientDetail.setRecepientName(item_i.getString("RNM"));
                                            recepientDetail.setRecepientMob(item_i.getString("RMNO"));
                                            recepientDetail.setRecepientBank(item_i.getString("RBNM"));
                                            recepientDetail.setRecepientIFSC(item_i.getString("RIFSC"));
                                            recepientDetail.setRecepientAcNo(item_i.getString("RACNO"));
                                            recepientDetail.setAPIStatus(item_i.getInt("ASTATUS"));
                                            RecpArrayList.add(recepientDetail);

                                        }
                                        // initView builds a new adapter over the list each time
                                        // this branch runs, for example after a reload from
                                        // onActivityResult.
                                        if (RecpArrayList != null && RecpArrayList.size() > 0) {
                                            txtNoRecp.setVisibility(View.GONE);
                                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                                            initView();

                                        } else {
                                            txtNoRecp.setVisibility(View.VISIBLE);
                                            swipeRefreshLayout.setVisibility(View.GONE);

                                        }

                                    } else {

                                        tvbeneficiarylist.setVisibility(View.GONE);
                                    }
                                    // Switches from the mobile entry form to the sender details
                                    // and lets the options menu rebuild with isHideMenu false.
                                    isHideMenu = false;
                                    invalidateOptionsMenu();

                                    senderInputLayout.setVisibility(View.GONE);
                                    senderDetailLayout.setVisibility(View.VISIBLE);
                                } else if (status == 2) {

                                    btnSubmit.loadingFailed();
                                    final AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(FNMTSend.this)
                                            .setTitle(CommonSettingGeSe.getAppName())
                                            .setMessage(jsonObject.getString("STMSG"))
                                            .setColoredCircle(R.color.dialogErrorBackgroundColor)
                                            .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                                            .setCancelable(true)
                                            .setButtonText(getString(R.string.dialog_ok_button))
                                            .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                                            .setButtonText(getString(R.string.dialog_ok_button));

                                    awesomeErrorDialog
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    bd_sendMob.setText(strSenderMob);
                                                    bdRegistration = new BottomDialog.Builder(FNMTSend.this)
                                                            .setTitle(getResources().getString(R.string.ntd_registration))
                                                            .setIcon(CommonSettingGeSe.getAppIcon())
                                                            .setCancelable(false)
                                                            .setCustomView(registrationCustomView)
                                                            .build();
                                                    bdRegistration.show();
                                                }
                                            })
                                            .show();
                                } else if (status == 3) {

                                    editSenderOTP.setVisibility(View.VISIBLE);
                                    txtSenderResendOTP.setVisibility(View.VISIBLE);
                                    stage = 2;
                                    nBasePage.showErrorDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                    final String soapRequest = basePage.soapRequestdata(sRequestClass.getFinoCustLogin("FNDRCOTP", editSenderMobile.getText().toString()), "FND_ResendCOTP");
                                    ResendOTP(soapRequest, "FND_ResendCOTP");
                                    btnSubmit.loadingFailed();
                                } else {
                                    btnSubmit.loadingFailed();
                                    nBasePage.showErrorDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                    senderInputLayout.setVisibility(View.VISIBLE);
                                    senderDetailLayout.setVisibility(View.GONE);
                                }

                            } catch (Exception ex) {
                                btnSubmit.loadingFailed();
                                ex.printStackTrace();
                                nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                // A reply that cannot be parsed resets stage to 0, so the next
                                // submit retries the login.
                                stage = 0;
                            }
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorCode() != 0) {
                            // received error from server
                            // error.getErrorCode() - the error code from server
                            // error.getErrorBody() - the error body from server
                            // error.getErrorDetail() - just an error detail
                            Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());

                        } else {
                            // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                        }
                        btnSubmit.loadingFailed();
                        nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                        stage = 0;
                    }
                });

    }

    /**
     * Asks FND_GetTransactionCharge to quote the fee for the amount and mode, then shows a yes/no
     * summary dialog. Only the yes button goes on to FinalFInoDMTSend. It reads selectedRecp,
     * which selectRecepient sets before the send sheet can be shown.
     */
    private void GetTransactionCharge(final String strAmount , final int trnMode)
    {

        try {

            BasePage.showProgressDialog(FNMTSend.this);

            // The three trailing empty strings fill the request builder's remaining parameters.
            final String request= sRequestClass.getFinoTrnCharge("FNDGTC",
                    strAmount, trnMode,
                    session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY , ""),
                    selectedRecp.getRecepientNo(),
                    "" , "",""
            );

            final String soapRequest = basePage.soapRequestdata(request, "FND_GetTransactionCharge");

            AndroidNetworking.post(CommonSettingGeSe.getURL()+ "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag("FND_GetTransactionCharge")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {


                            if (!response.isEmpty()) {
                                try {
                                    String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject object = new JSONObject(str_json);
                                    Log.d(TAG, "" + object);
                                    JSONObject jsonObject = object.getJSONObject("MRRESP");

                                    int status = jsonObject.getInt("STCODE");
                                    BasePage.closeProgressDialog();
                                    if (status == 0) {
                                        // Any mode other than 1 is labelled NEFT, matching the 1/2
                                        // encoding chosen by the send button.
                                        String strTrnMode = trnMode  == 1 ? "IMPS" : "NEFT";

                                        TrnCharge = jsonObject.getString("STMSG");

                                        // For example, an amount of 500 by IMPS with a charge of
                                        // 10 gives the name, bank, account and mobile lines,
                                        // followed by Amount : 500, TrnMode : IMPS and Charge :
                                        // 10.
                                        String strMessage = "Recpient Name : " + selectedRecp.getRecepientName() +
                                                "\nBank Name : " + selectedRecp.getRecepientBank() +
                                                "\nA/c no : " + selectedRecp.getRecepientAcNo() +
                                                "\nMobile No : " + selectedRecp.getRecepientMob() +
                                                "\nAmount : " + strAmount +
                                                "\nTrnMode : " + strTrnMode  +
                                                "\nCharge : " + TrnCharge;

                                        final AwesomeInfoDialog awesomeInfoDialog = new AwesomeInfoDialog(FNMTSend.this)
                                                .setTitle(CommonSettingGeSe.getAppName())
                                                .setMessage(strMessage)
                                                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                                                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                                                .setCancelable(true)
                                                .setPositiveButtonText(getString(R.string.dialog_yes_button))
                                                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                                .setPositiveButtonTextColor(R.color.white)
                                                .setNegativeButtonText(getString(R.string.dialog_no_button))
                                                .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                                .setNegativeButtonTextColor(R.color.white);

                                        awesomeInfoDialog.setPositiveButtonClick(new Closure() {
                                                                          @Override
                                                                          public void exec() {
                                                                              FinalFInoDMTSend(strAmount , trnMode);
                                                                          }
                                                                      })
                                                .setNegativeButtonClick(new Closure() {
                                                    // No closes only this dialog, leaving the send sheet
                                                    // open with its values, so the user can change them
                                                    // and request a new quote.
                                                    @Override
                                                    public void exec() {

                                                    }
                                                })
                                                .show();
                                    } else {
                                        nBasePage.showErrorDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                        TrnCharge = "";
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    BasePage.closeProgressDialog();
                                    nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                }
                            }

                        }

                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorCode() != 0) {

                                Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                                Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());

                            } else {
                                Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                            }
                            BasePage.closeProgressDialog();
                            nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                        }
                    });

        } catch (Exception e) {
            BasePage.closeProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Picks the layout from the screen width in dp. 1200 or more gives a 3-column grid, 800 to
     * 1199 gives 2 columns, and narrower screens get a single list. For example, 1080 px at
     * density 2.625 is about 411 dp, so a linear list.
     */
    private void initView() {
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_recycler_view);
        if (getScreenWidthDp() >= 1200) {
            recyclerView.setLayoutManager(new GridLayoutManager(FNMTSend.this, 3));
        } else if (getScreenWidthDp() >= 800) {
            recyclerView.setLayoutManager(new GridLayoutManager(FNMTSend.this, 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(FNMTSend.this));
        }
        adapter = new FNRecyclerViewAdapter(FNMTSend.this);
        recyclerView.setAdapter(adapter);
        adapter.setItems(RecpArrayList);
        // addFooter followed at once by removeFooter leaves the adapter with no footer.
        adapter.addFooter();
        adapter.removeFooter();
        // Pull-to-refresh does not reload any data. After 2000 ms it advances the adapter colour
        // and stops the spinner.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from 0: each refresh gives 1, 2, 3, 4, then 5. At 5 the check
                        // resets the counter to 0 and the add gives 1, so setColor always receives
                        // a value from 1 to 5.
                        if (color_2 > 4) {
                            color_2 = 0;
                        }
                        color_2 = color_2 + 1;
                        adapter.setColor(color_2);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Sends the actual transfer with FND_TransactionRequest for selectedRecp. When the session
     * location flag is 1, the transfer is refused locally unless latitude, longitude and accuracy
     * are all non-empty. They are passed in longitude, latitude, accuracy order.
     */
    private void FinalFInoDMTSend(final String strAmount, final int trnMode) {


        try {

            if (session.getInt(FNSessionManager.PREFS_LOCATION_Enable_KEY, 0) == 1)
            {
                if (ResponseString.getLatitude().isEmpty()
                        || ResponseString.getLongitude().isEmpty()
                        || ResponseString.getAccurcy().isEmpty()) {
                    nBasePage.showErrorDialog(FNMTSend.this, "Location detail not found");
                    return;
                }
            }

            BasePage.showProgressDialog(FNMTSend.this);
            final String request = sRequestClass.getFinoFinalTrn("FNDTR",
                    strAmount,
                    trnMode,
                    session.getString(FNSessionManager.PREFS_Sender_Mob_No_KEY , ""),
                    selectedRecp.getRecepientNo(),
                    ResponseString.getLongitude(),
                    ResponseString.getLatitude(),
                    ResponseString.getAccurcy());

            final String soapRequest = basePage.soapRequestdata(request, "FND_TransactionRequest");

            // Only this request gets its own OkHttpClient, with 3-minute connect, read and write
            // timeouts. The other requests in this file use the networking library's default
            // client.
            OkHttpClient okclient = new OkHttpClient().newBuilder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3 ,  TimeUnit.MINUTES)
                    .writeTimeout(3 ,  TimeUnit.MINUTES)
                    .build();

            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag("FND_TransactionRequest")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(okclient)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            if (!response.isEmpty()) {

                                try {
                                    String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject object = new JSONObject(str_json);
                                    Log.d(TAG, "" + object);
                                    JSONObject jsonObject = object.getJSONObject("MRRESP");

                                    int status = jsonObject.getInt("STCODE");
                                    BasePage.closeProgressDialog();
                                    // Success closes the send sheet and stores the new balance,
                                    // discount and outstanding amount in ResponseString. It also
                                    // shows the new limit, resets the sheet's fields and asks
                                    // BasePage to refresh the home screen. selectedRecp stays set.
                                    if (status == 0) {
                                        bottomDialog.dismiss();
                                        nBasePage.showSuccessDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                        ResponseString.setBal(jsonObject.getString("BALANCE"));
                                        ResponseString.setCommision(jsonObject.getString("DISCOUNT"));
                                        ResponseString.setOutstanding(jsonObject.getString("OS"));
                                        txtSenderLimit.setText(jsonObject.getString("LIMIT"));

                                        summaryRecpName.setText("");
                                        summaryRecpAcNo.setText("");
                                        rb_imps.setChecked(true);

                                        bd_amount.setText("");
                                        bd_smspin.setText("");

                                        BasePage.updateHomeUI(FNMTSend.this);

                                    } else {
                                        nBasePage.showErrorDialog(FNMTSend.this, jsonObject.getString("STMSG"));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    BasePage.closeProgressDialog();
                                    nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                                }
                            }

                        }

                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorCode() != 0) {

                                Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                                Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());

                            } else {
                                Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                            }
                            BasePage.closeProgressDialog();
                            nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.closeProgressDialog();
            nBasePage.showErrorDialog(FNMTSend.this, getResources().getString(R.string.common_error));
        }
    }

    /**
     * The add-beneficiary screen returned RESULT_OK. The list is cleared and the login repeated,
     * because CustomerLogin appends beneficiaries from its reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.add_recepient_code && resultCode == RESULT_OK) {

            RecpArrayList.clear();
            CustomerLogin(editSenderMobile.getText().toString());
        }
    }

    /**
     * Called by the adapter with a list position. Both session mode flags at 0 block the sheet.
     * Otherwise each radio button is shown only if its mode is on, and IMPS is preselected unless
     * only NEFT is open. For example, IMPS 0 and NEFT 1 hides IMPS and checks NEFT.
     */
    @Override
    public void selectRecepient(int position) {

        if (session.getInt(FNSessionManager.PREFS_NEFT_Status_KEY, 0) == 0
                && session.getInt(FNSessionManager.PREFS_IMPS_Status_KEY, 0) == 0) {
            rb_imps.setChecked(false);
            rb_neft.setChecked(false);
            nBasePage.showErrorDialog(FNMTSend.this, "Temporary Services Not Available");
            return;
        }
        if (session.getInt(FNSessionManager.PREFS_IMPS_Status_KEY, 0) == 0)
            rb_imps.setVisibility(View.GONE);
        else
            rb_imps.setVisibility(View.VISIBLE);

        if (session.getInt(FNSessionManager.PREFS_NEFT_Status_KEY, 0) == 0)
            rb_neft.setVisibility(View.GONE);
        else
            rb_neft.setVisibility(View.VISIBLE);

        if (session.getInt(FNSessionManager.PREFS_NEFT_Status_KEY, 0) == 0)
            rb_imps.setChecked(true);
        else if (session.getInt(FNSessionManager.PREFS_IMPS_Status_KEY, 0) == 0)
            rb_neft.setChecked(true);
        else
            rb_imps.setChecked(true);

        // position indexes RecpArrayList directly, so it matches the adapter only while the
        // adapter holds the list in the same order.
        selectedRecp = RecpArrayList.get(position);

        summaryRecpName.setText(selectedRecp.getRecepientName());
        summaryRecpAcNo.setText(selectedRecp.getRecepientAcNo());
        summaryRecpbank.setText(selectedRecp.getRecepientBank());
        // A new BottomDialog is built for each selection around the shared customView.
        bottomDialog = new BottomDialog.Builder(this)
                .setTitle(getResources().getString(R.string.ntd_send_money))
                .setIcon(CommonSettingGeSe.getAppIcon())
                .setCancelable(false)
                .setCustomView(customView)
                .build();
        bottomDialog.show();


    }

    /**
     * Called by the adapter with the server's updated list after a beneficiary is added. The
     * current list is replaced, or the no-beneficiary text is shown when the list is null or
     * empty.
     */
    @Override
    public void verifyRecepient(ArrayList<FNRecepientDetailGeSe> fnRecepientDetailGeSeArrayList) {

        nBasePage.showSuccessDialog(FNMTSend.this, "Beneficiary Added Successfully");
        if (fnRecepientDetailGeSeArrayList != null && fnRecepientDetailGeSeArrayList.size() > 0) {
            RecpArrayList.clear();
            RecpArrayList.addAll(fnRecepientDetailGeSeArrayList);
            adapter.removeItems();
            adapter.setItems(RecpArrayList);
        } else {
            txtNoRecp.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the beneficiary number first. If an OTP is required, the OTP sheet opens with
     * OTPType 2 and the given OTP prefilled. Otherwise the list is replaced with the one supplied,
     * and an empty list shows the no-beneficiary text.
     */
    @Override
    public void deleteRecepient(String recepientNo, int isOTPRequired, String strOTP, ArrayList<FNRecepientDetailGeSe> fnRecepientDetailGeSeArrayList) {
        try {

            deleteRecpNo = recepientNo;
            if (isOTPRequired == 1) {
                OTPType = 2;
                bd_db_sendOTP.setText(strOTP);
                btmOTPDialog = new BottomDialog.Builder(FNMTSend.this)
                        .setTitle("Delete Beneficiary OTP")
                        .setIcon(CommonSettingGeSe.getAppIcon())
                        .setCancelable(false)
                        .setCustomView(otpCustomView)
                        .build();
                btmOTPDialog.show();
            } else {
                OTPType = 0;
                nBasePage.showSuccessDialog(FNMTSend.this, "Beneficiary Deleted Successfully");
                if (fnRecepientDetailGeSeArrayList != null && fnRecepientDetailGeSeArrayList.size() > 0) {
                    RecpArrayList.clear();
                    RecpArrayList.addAll(fnRecepientDetailGeSeArrayList);

                    adapter.removeItems();
                    adapter.setItems(RecpArrayList);
                } else {
                    txtNoRecp.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Width in density-independent pixels: the pixel width divided by density, truncated. For
     * example, 1600 px at density 2.0 gives 800, the threshold for the 2-column grid.
     */
    int getScreenWidthDp() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

}
