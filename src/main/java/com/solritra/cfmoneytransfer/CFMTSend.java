/*
 * Runs a money-transfer screen: a sender mobile number is logged in over SOAP, and that sender's
 * beneficiaries are then listed for sending, adding and deleting. Each call posts an envelope from
 * basePage.soapRequestdata to DMRService.asmx through AndroidNetworking and reads the JSON
 * embedded in the reply, where MRRESP.STCODE 0 means success. The send, registration and OTP
 * bottom-dialog views are inflated once in onCreate and reused. The fields stage, OTPType,
 * selectedRecp and deleteRecpNo record which step or beneficiary the next click acts on. A send
 * runs GetTransactionCharge, then a confirm dialog, then FinalCFDMTSend.
 */
package com.solritra.cfmoneytransfer;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrovia.adapter.SPStateAdapter;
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
import com.google.android.gms.location.LocationRequest;
import com.solritra.cfmoneytransfer.Beans.CFRecepientDetailGeSe;
import com.solritra.cfmoneytransfer.Interface.CFonSendListener;
import com.solritra.cfmoneytransfer.adapter.CFRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the CFonSendListener callbacks (selectRecepient, verifyRecepient, deleteRecepient). The
 * CFRecyclerViewAdapter built in initView is given this activity, so those callbacks can work on
 * the shared RecpArrayList and dialogs kept here.
 */
public class CFMTSend extends LocationPermissionActivity implements CFonSendListener {

    private LoadingButton btnSubmit;
    private EditText editSenderMobile;
    /**
     * Login step read by the main button. At 0 a press sends CustomerLogin, and at 2 it verifies
     * the OTP typed into editSenderOTP. A successful login sets 1, where neither branch runs. A
     * login reply with status 3 moves it to 2, and a login exception or network failure returns it
     * to 0.
     */
    private int stage = 0;
    private String TAG = CFMTSend.class.getSimpleName();
    /**
     * Charge text from the last successful GetTransactionCharge reply (its STMSG), shown in the
     * confirmation message; set back to empty when the server refuses the charge request.
     */
    private String TrnCharge = "";
    private LinearLayout senderInputLayout, senderDetailLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Colour index passed to adapter.setColor on each pull-to-refresh; the refresh runnable keeps
     * it cycling through the values 1 to 5.
     */
    private int color_2 = 0;
    /**
     * Beneficiaries of the logged-in sender in the order the server lists them; the position
     * handed to selectRecepient indexes into it. CustomerLogin appends to this list rather than
     * replacing it, so a full reload has to clear it first, as onActivityResult does.
     */
    private ArrayList<CFRecepientDetailGeSe> RecpArrayList;
    /**
     * Beneficiary chosen for the open send dialog. selectRecepient sets it, GetTransactionCharge
     * and FinalCFDMTSend read its number and summary fields, and closing the send dialog sets it
     * back to null.
     */
    private CFRecepientDetailGeSe selectedRecp;
    private CFRecyclerViewAdapter adapter;
    private TextView txtSenderName, txtSenderMob, txtSenderLimit, txtSenderRem, txtSenderUsed, txtNoRecp;
    private EditText editSenderOTP, bd_db_sendOTP;
    /**
     * Starts true and is set false once a sender logs in; invalidateOptionsMenu is called right
     * after so the options menu is rebuilt with the new value.
     */
    private boolean isHideMenu = true;
    private TextView txtSenderResendOTP, bd_db_txtResendOTP, tvbeneficiarylist;
    /**
     * Which OTP the shared OTP dialog is handling: 1 for verifying a newly enrolled customer, 2
     * for confirming a beneficiary deletion, 0 when neither is pending. The dialog's submit and
     * resend only test for 1, so both 0 and 2 send the deletion requests.
     */
    private int OTPType = 0;
    /**
     * Recipient number from the last deleteRecepient call, kept so the OTP dialog's submit and
     * resend name the same beneficiary in CFBP_SubmitDBOTP and CFBP_ResendROTP.
     */
    private String deleteRecpNo;
    private static int birthYear, birthMonth, birthDay;
    /**
     * bottomDialog wraps customView for sending, btmOTPDialog wraps otpCustomView and
     * bdRegistration wraps registrationCustomView. Each is rebuilt with a new BottomDialog.Builder
     * just before it is shown, and the close and success paths dismiss whichever instance was
     * built last.
     */
    private BottomDialog bottomDialog, btmOTPDialog, bdRegistration;
    /**
     * basePage builds SOAP envelopes and reads the state table, while nBasePage shows this
     * module's success and error dialogs; the progress dialog is handled through BasePage's static
     * show and close helpers.
     */
    private BasePage basePage;
    private Calendar cal;

    private CFSessionManager session;
    private CFBasePage nBasePage;
    private ImageView ivadd_recepient;

    //Send Bottom Dialog
    private View customView, otpCustomView, registrationCustomView;
    /**
     * Inputs of the send view (amount and SMS PIN) and the registration view (mobile, first and
     * last name, three address lines, city, pincode). They stay bound to the same inflated views
     * for the activity's life, so their text survives between dialog openings until a close or
     * success handler clears it.
     */
    private EditText bd_amount, bd_smspin, bd_sendName, bd_sendMob, bd_sendFName, bd_sendLName, bd_sendAddress1, bd_sendAddress2, bd_sendAddress3, bd_sendCity, bd_sendPincode;
    private RadioButton rb_neft, rb_imps;
    private TextView summaryRecpName, summaryRecpAcNo, summaryRecpbank;
    private Spinner bd_sendState;
    /**
     * States loaded from the local DatabaseHelper.sqtable_StateInfo table through
     * basePage.GetStateList. The registration spinner shows them, and its selected position
     * indexes back into this list to get the state name sent at enrollment.
     */
    private ArrayList<StateData> stateArray;

    /**
     * Binds the main layout, creates the helpers and the state list, and wires the login button.
     * It then inflates the three reusable dialog views and their handlers. Each inflation block
     * has its own try, so a failure there leaves only that block's fields null while the later
     * blocks are still wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_mt_sendmoney);


        btnSubmit = (LoadingButton) findViewById(R.id.btnSubmit);
        editSenderMobile = findViewById(R.id.senderMob);
        senderInputLayout = findViewById(R.id.senderInputLayout);
        senderDetailLayout = findViewById(R.id.senderDetailLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_recycler_view);
        ivadd_recepient = findViewById(R.id.add_recepient);
        txtSenderName = findViewById(R.id.sender_name);
        txtSenderMob = findViewById(R.id.sender_mobile);
        txtSenderLimit = findViewById(R.id.sender_limit);
        txtSenderRem = findViewById(R.id.sender_rem);
        txtSenderUsed = findViewById(R.id.sender_used);
        txtNoRecp = findViewById(R.id.nofound);
        editSenderOTP = findViewById(R.id.senderOTP);
        txtSenderResendOTP = findViewById(R.id.resendOTPTxt);
        tvbeneficiarylist=findViewById(R.id.tvbeneficiarylist);


        basePage = new BasePage();

        // Holds the logged-in sender's details; every request after login reads the sender mobile
        // back from it under PREFS_Sender_Mob_No_KEY rather than from editSenderMobile.
        session = new CFSessionManager(this);
        RecpArrayList = new ArrayList<>();
        nBasePage = new CFBasePage();
        stateArray = new ArrayList<StateData>();
         stateArray = basePage.GetStateList(CFMTSend.this, DatabaseHelper.sqtable_StateInfo);

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // setMaxWaitTime takes milliseconds, so 6000 * 1 allows a six-second wait.
        mLocationRequest.setMaxWaitTime(6000 * 1);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strmobile = editSenderMobile.getText().toString();
                // An empty mobile stops here before startLoading, so the button never enters its
                // spinner for this case.
                if (strmobile.isEmpty() || strmobile.equals("")) {
                    nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Mobile No.");
                    return;
                }
                // The spinner lasts until a callback calls loadingSuccessful, followed by reset
                // after 2000 ms, or calls loadingFailed.
                btnSubmit.startLoading();
                if (stage == 0) {
                    // Stage 0 is a plain login, and its reply chooses the next stage: 1 on
                    // success, 2 when the server answers with status 3.
                    CustomerLogin(strmobile);
                } else if (stage == 2) {
                    String strOTP = editSenderOTP.getText().toString();
                    if (strOTP.length() == 0) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide OTP");
                        btnSubmit.loadingFailed();
                        return;
                    }

                    // Request text from sRequestClass is wrapped into a SOAP envelope named after
                    // its operation; every server call in this activity is prepared with these
                    // same two steps.
                    String strCustVerify = sRequestClass.getCRegOTP("CFBPVC", editSenderMobile.getText().toString(), editSenderOTP.getText().toString(),"");

                    String strRequest = basePage.soapRequestdata(strCustVerify, "CFBP_VerifyCustomer");

                    // Posts the envelope as a raw byte body with content type
                    // application/soap+xml. The tag carries the operation name, which
                    // AndroidNetworking uses to identify requests for cancelling by tag.
                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(strRequest.getBytes())
                            .setTag("CFBP_VerifyCustomer")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d(TAG, response);
                                    // An empty body returns before any parsing, so no dialog or
                                    // button state is changed for it.
                                    if (response.isEmpty())
                                        return;

                                    try {
                                        BasePage.closeProgressDialog();
                                        btnSubmit.loadingSuccessful();
                                        // The button shows success for 2000 ms and then reset
                                        // returns it to its idle label so it can be pressed again.
                                        btnSubmit.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                btnSubmit.reset();
                                            }
                                        }, 2000);

                                        // The SOAP reply wraps a JSON string, taken as everything
                                        // from the first '{' to the last '}' inclusive. For a body
                                        // like <r>{"MRRESP":{"STCODE":0}}</r>, indexOf finds the
                                        // opening brace and lastIndexOf + 1 points just past the
                                        // final one. With no brace, indexOf is -1 and substring
                                        // throws, and the catch turns that into the common error
                                        // dialog. Every reply in this activity is read this way.
                                        int jsonStart = response.indexOf("{");
                                        String json = response.substring(jsonStart, response.lastIndexOf("}") + 1);

                                        JSONObject jsonObject = new JSONObject(json).getJSONObject("MRRESP");
                                        int statusCode = jsonObject.getInt("STCODE");

                                        // Accepted OTP: the OTP field and resend link are hidden
                                        // and login runs again, and a status 0 reply to that login
                                        // sets stage to 1 and shows the sender details.
                                        if (statusCode == 0) {
                                            nBasePage.showSuccessDialog(CFMTSend.this, jsonObject.getString("STMSG"));

                                            editSenderOTP.setVisibility(View.GONE);
                                            txtSenderResendOTP.setVisibility(View.GONE);

                                            CustomerLogin(editSenderMobile.getText().toString());
                                        } else {
                                            // The button already showed success before STCODE was
                                            // read, so a rejected OTP still resets it after 2000
                                            // ms; stage stays 2 so the user can retry or resend.
                                            nBasePage.showErrorDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                                        BasePage.closeProgressDialog();
                                    }
                                }

                                // Reached on connection, HTTP or response-parse failures. A
                                // non-zero error code means the server answered with an error
                                // status, and zero means no usable reply arrived. Either way the
                                // button is marked failed and stage stays 2.
                                @Override
                                public void onError(ANError anError) {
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
                                    btnSubmit.loadingFailed();
                                    nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                                }
                            });

                }
            }
        });

        // Resends the customer OTP for the mobile currently typed in editSenderMobile; ResendOTP
        // disables this link after a reply with status 0.
        txtSenderResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String requestDetail = sRequestClass.getNTDCustLogin("CFBPRCOTP", editSenderMobile.getText().toString());
                String strRequest = basePage.soapRequestdata(requestDetail, "CFBP_ResendCOTP");

                ResendOTP(strRequest, "CFBP_ResendCOTP");
            }
        });


        try {

            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because BottomDialog attaches it later through
            // setCustomView, each time selectRecepient builds a new send dialog around it.
            customView = layoutInflater.inflate(R.layout.cf__send_detail_custom_view, null);

            Button close = customView.findViewById(R.id.bottomDialog_cancel);
            Button submit = customView.findViewById(R.id.bottomDialog_send);

            bd_amount = customView.findViewById(R.id.send_amount);
            bd_smspin = customView.findViewById(R.id.smsPin);
            rb_neft = customView.findViewById(R.id.radioNEFT);
            rb_imps = customView.findViewById(R.id.radioIMPS);

            summaryRecpName = customView.findViewById(R.id.summary_recepient_name);
            summaryRecpAcNo = customView.findViewById(R.id.summary_recepient_acno);
            summaryRecpbank = customView.findViewById(R.id.sender_bank);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both mode flags at 0 in the session means neither IMPS nor NEFT is offered,
                    // so no charge request is made.
                    if (session.getInt(CFSessionManager.PREFS_NEFT_Status_KEY, 0) == 0 && session.getInt(CFSessionManager.PREFS_IMPS_Status_KEY, 0) == 0) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Temporary Services Not Available");
                        return;
                    }

                    String strAmount = bd_amount.getText().toString();
                    String strPin = bd_smspin.getText().toString();

                    // Only emptiness is checked; the amount text is passed on exactly as typed.
                    if (strAmount.length() <= 0) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Enter Amount");
                        return;
                    }

                    // The PIN is checked in the app against ResponseString.getSmspwd() and is not
                    // part of the charge request's arguments.
                    if (!strPin.equals(ResponseString.getSmspwd())) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Check SMS Pin");

                        return;
                    }

                    // Mode code sent to the server: 1 when IMPS is checked, otherwise 2, so a
                    // hidden or unchecked IMPS button means NEFT. GetTransactionCharge maps these
                    // codes back to the names IMPS and NEFT for the confirmation text.
                    int TrnMode = 1;
                    if (rb_imps.isChecked()) {
                        TrnMode = 1;
                    } else {
                        TrnMode = 2;
                    }

                    GetTransactionCharge(strAmount, TrnMode);
                }
            });

            // Closing clears the chosen beneficiary and the send fields and checks IMPS again, so
            // the next opening starts empty. selectRecepient reapplies the mode visibility and
            // default before showing the dialog.
            close.setOnClickListener(new View.OnClickListener() {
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
            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
        }


        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Registration view, prefilled once here from ResponseString. After reg_close empties
            // the fields they stay empty on later openings, because this prefill does not run
            // again.
            registrationCustomView = layoutInflater.inflate(R.layout.cf_registration_custom_layout, null);

            Button reg_close = registrationCustomView.findViewById(R.id.bottomDialog_cancel);
            Button reg_submit = registrationCustomView.findViewById(R.id.bottomDialog_register);

            bd_sendMob = registrationCustomView.findViewById(R.id.SenderMob);
            bd_sendFName = registrationCustomView.findViewById(R.id.SenderFName);
            bd_sendLName = registrationCustomView.findViewById(R.id.SenderLName);
            bd_sendAddress1 = registrationCustomView.findViewById(R.id.SenderAddr1);
            bd_sendAddress2 = registrationCustomView.findViewById(R.id.SenderAddr2);
            bd_sendAddress3 = registrationCustomView.findViewById(R.id.SenderAddr3);
            bd_sendPincode = registrationCustomView.findViewById(R.id.SenderPincode);
            bd_sendCity = registrationCustomView.findViewById(R.id.SenderCity);
            bd_sendState = registrationCustomView.findViewById(R.id.senderState);

            SPStateAdapter dataAdapter = new SPStateAdapter(this, R.layout.listview_raw, stateArray);
            dataAdapter.notifyDataSetChanged();
            bd_sendState.setAdapter(dataAdapter);

            // Selects the first state whose ID equals ResponseString.getStateID() and copies its
            // name into the third address line, and the isFound check ends the loop right after
            // that match. With no match the spinner keeps its default selection and address line
            // three stays empty.
            boolean isFound = false;
            for (int i = 0; i < stateArray.size(); i++) {
                if (stateArray.get(i).getStateID() == ResponseString.getStateID()) {
                    isFound = true;
                    bd_sendAddress3.setText(stateArray.get(i).getStateName());
                    bd_sendState.setSelection(i);
                }
                if (isFound)
                    break;
            }

            // Address lines one and two and the city all start as the firm city, and the pincode
            // as the firm pincode, so the form can be submitted without editing them.
            bd_sendAddress1.setText(ResponseString.getFirmCity());
            bd_sendAddress2.setText(ResponseString.getFirmCity());
            bd_sendCity.setText(ResponseString.getFirmCity());
            bd_sendPincode.setText(ResponseString.getPincode());


            reg_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobNo = bd_sendMob.getText().toString();
                    String fName = bd_sendFName.getText().toString();
                    String lName = bd_sendLName.getText().toString();
                    String addr1 = bd_sendAddress1.getText().toString();
                    String addr2 = bd_sendAddress2.getText().toString();
                    String addr3 = bd_sendAddress3.getText().toString();
                    String pincode = bd_sendPincode.getText().toString();
                    String city = bd_sendCity.getText().toString();


                    // Checks run top to bottom and only the first failure is reported, with focus
                    // moved to that field; the request goes out only when every check passes. The
                    // mobile must be exactly ten characters long, so a nine-character entry fails,
                    // and its digits are not checked further here.
                    if (mobNo.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Mobile No.");
                        bd_sendMob.requestFocus();

                    } else if (!(mobNo.length() == 10)) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide 10 Digit Sender Mobile No.");
                        bd_sendMob.requestFocus();

                    } else if (!(mobNo.length() == 10)) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide 10 Digit Sender Mobile No.");
                        bd_sendMob.requestFocus();
                    } else if (fName.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Name");
                        bd_sendFName.requestFocus();
                    } else if (lName.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Name");
                        bd_sendLName.requestFocus();
                    } else if (addr1.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Address");
                        bd_sendAddress1.requestFocus();
                    } else if (addr2.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Address");
                        bd_sendAddress2.requestFocus();
                    } else if (addr3.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Address");
                        bd_sendAddress3.requestFocus();
                    } else if (pincode.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender Pincode");
                        bd_sendPincode.requestFocus();
                    } else if (city.isEmpty()) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Provide Sender City");
                        bd_sendCity.requestFocus();
                    } else if (bd_sendState.getSelectedItemPosition() < 0) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Select Sender State");
                        bd_sendState.requestFocus();
                    } else {

                        // The state is sent by its name, looked up through the spinner position in
                        // stateArray, not by its ID.
                        String requestDetail = sRequestClass.getCFRegDetail("CFBPCENR", mobNo, fName, lName, addr1, addr2, addr3, pincode, city, stateArray.get(bd_sendState.getSelectedItemPosition()).getStateName());
                        String strRequest = basePage.soapRequestdata(requestDetail, "CFBP_CustomerEnroll");

                        // Closed below once STCODE has been read, in the catch when parsing fails,
                        // or in onError.
                        BasePage.showProgressDialog(CFMTSend.this);
                        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(strRequest.getBytes())
                                .setTag("CFBP_CustomerEnroll")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);
                                        if (response.isEmpty())
                                            return;

                                        try {
                                            // The progress dialog is closed only after STCODE is
                                            // read, so a reply without MRRESP or STCODE closes it
                                            // in the catch instead.
                                            int jsonStart = response.indexOf("{");
                                            String json = response.substring(jsonStart, response.lastIndexOf("}") + 1);

                                            JSONObject jsonObject1 = new JSONObject(json);
                                            Log.d(TAG, "" + jsonObject1);
                                            JSONObject jsonObject = jsonObject1.getJSONObject("MRRESP");

                                            int statusCode = jsonObject.getInt("STCODE");

                                            BasePage.closeProgressDialog();
                                            // Enrolled: the registration dialog is dismissed and
                                            // its mobile field cleared. OTPREQ 1 opens the shared
                                            // OTP dialog with OTPType 1, whose submit verifies
                                            // through CFBP_VerifyCustomer using editSenderMobile.
                                            // Any other OTPREQ value logs in with the enrolled
                                            // mobile straight away.
                                            if (statusCode == 0) {
                                                int otpStatus = jsonObject.getInt("OTPREQ");
                                                OTPType=1;
                                                bd_sendMob.setText("");
                                                bdRegistration.dismiss();
                                                if (otpStatus == 1) {
                                                    OTPType = 1;
                                                    // Not cancelable, so only the dialog's own cancel
                                                    // button or a successful submit dismisses it.
                                                    btmOTPDialog = new BottomDialog.Builder(CFMTSend.this)
                                                            .setTitle("Add Customer OTP")
                                                            .setIcon(CommonSettingGeSe.getAppIcon())
                                                            .setCancelable(false)
                                                            .setCustomView(otpCustomView)
                                                            .build();

                                                    btmOTPDialog.show();
                                                } else {
                                                    OTPType = 0;
                                                    CustomerLogin(mobNo);
                                                    nBasePage.showSuccessDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                                }
                                            } else {
                                                // Enrollment refused: the registration dialog stays
                                                // open with its inputs for correction.
                                                nBasePage.showErrorDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                            }
                                        } catch (Exception e) {
                                            BasePage.closeProgressDialog();
                                            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));

                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                        // Closes the enrollment progress dialog before logging;
                                        // the registration dialog stays open.
                                        BasePage.closeProgressDialog();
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

                                        nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));

                                    }
                                });

                    }
                }
            });

            // Cancel empties the registration inputs except the mobile and resets OTPType to 0.
            // The mobile is overwritten with the login number the next time a status 2 login reply
            // opens this dialog.
            reg_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bd_sendFName.setText("");
                    bd_sendLName.setText("");
                    bd_sendAddress1.setText("");
                    bd_sendAddress2.setText("");
                    bd_sendAddress3.setText("");
                    bd_sendPincode.setText("");
                    bd_sendCity.setText("");

                    bdRegistration.dismiss();
                    OTPType = 0;
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Shared OTP view for both customer verification after enrollment and beneficiary
            // deletion; the value of OTPType at click time decides which requests its buttons
            // send.
            otpCustomView = layoutInflater.inflate(R.layout.cf_db_otp_custom_layout, null);

            Button close = otpCustomView.findViewById(R.id.bottomDialog_cancel);
            Button submit = otpCustomView.findViewById(R.id.bottomDialog_submit);

            bd_db_sendOTP = otpCustomView.findViewById(R.id.benOTP);
            bd_db_txtResendOTP = otpCustomView.findViewById(R.id.resendDBOTPTxt);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling re-enables the resend link, which ResendOTP disables after a
                    // resend answered with status 0.
                    bd_db_sendOTP.setText("");
                    bd_db_txtResendOTP.setEnabled(true);
                    btmOTPDialog.dismiss();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rotp = bd_db_sendOTP.getText().toString();

                    if (rotp.isEmpty() || rotp.equals("")) {
                        nBasePage.showErrorDialog(CFMTSend.this, "Kindly Enter OTP");
                        return;
                    }

                    BasePage.showProgressDialog(CFMTSend.this);
                    String requestDetail,  strRequest;
                    String strName = "";
                    // OTPType 1 verifies the customer for the mobile in editSenderMobile. Any
                    // other value submits the deletion OTP for deleteRecpNo, with the sender
                    // mobile taken from the session.
                    if (OTPType == 1){
                        requestDetail = sRequestClass.getCRegOTP("CFBPVC", editSenderMobile.getText().toString(),rotp,"");
                        strName = "CFBP_VerifyCustomer";
                        strRequest = basePage.soapRequestdata(requestDetail, strName);
                    }else {
                        strName = "CFBP_SubmitDBOTP";
                        requestDetail = sRequestClass.getFinoDetail("CFBPSDBOTP", session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY,""), deleteRecpNo,rotp);
                        strRequest = basePage.soapRequestdata(requestDetail, strName);
                    }

                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(strRequest.getBytes())
                            .setTag(strName)
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d(TAG, response);
                                    if (response.isEmpty())
                                        return;

                                    try {
                                // The progress dialog from the submit click is closed before
                                // parsing, so a parse failure only adds the error dialog.
                                BasePage.closeProgressDialog();
                                int jsonStart = response.indexOf("{");
                                String json = response.substring(jsonStart, response.lastIndexOf("}") + 1);

                                JSONObject jsonObject1 = new JSONObject(json);
                                Log.d(TAG, "" + jsonObject1);
                                JSONObject jsonObject = jsonObject1.getJSONObject("MRRESP");

                                int statusCode = jsonObject.getInt("STCODE");

                                // On success the dialog closes. For customer verification the
                                // sender is logged in again; otherwise the reply's STMSG carries
                                // the remaining beneficiaries, which replace RecpArrayList.
                                if (statusCode == 0) {
                                    btmOTPDialog.dismiss();
                                    if (OTPType == 1){
                                        nBasePage.showSuccessDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                        CustomerLogin(editSenderMobile.getText().toString());
                                    }
                                    else {
                                        RecpArrayList.clear();
                                        // STMSG may be a JSONArray or a single JSONObject, and
                                        // both shapes are read with the same keys. An object
                                        // without an RNO key adds nothing, so the list ends empty
                                        // and the no-beneficiary message is shown.
                                        Object obj = jsonObject.get("STMSG");
                                        if (obj instanceof JSONArray) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object = jsonArray.getJSONObject(i);
                                                CFRecepientDetailGeSe recipient = new CFRecepientDetailGeSe();
                                                recipient.setRecepientNo(object.getString("RNO"));
                                                recipient.setRecepientId(object.getString("RID"));
                                                recipient.setRecepientName(object.getString("RNM"));
                                                recipient.setRecepientMob(object.getString("RMNO"));
                                                recipient.setRecepientBank(object.getString("RBNM"));
                                                recipient.setRecepientIFSC(object.getString("RIFSC"));
                                                recipient.setRecepientAcNo(object.getString("RACNO"));
                                                // getInt throws when ASTATUS is missing or not
                                                // numeric, and getString throws for any missing key.
                                                // Either sends the whole reply to the common error
                                                // dialog after the list was already cleared.
                                                recipient.setAPIStatus(object.getInt("ASTATUS"));

                                                RecpArrayList.add(recipient);
                                            }

                                        } else if (obj instanceof JSONObject) {
                                            JSONObject object = jsonObject.getJSONObject("STMSG");
                                            if (object.has("RNO")) {
                                                CFRecepientDetailGeSe recipient = new CFRecepientDetailGeSe();
                                                recipient.setRecepientNo(object.getString("RNO"));
                                                recipient.setRecepientId(object.getString("RID"));
                                                recipient.setRecepientName(object.getString("RNM"));
                                                recipient.setRecepientMob(object.getString("RMNO"));
                                                recipient.setRecepientBank(object.getString("RBNM"));
                                                recipient.setRecepientIFSC(object.getString("RIFSC"));
                                                recipient.setRecepientAcNo(object.getString("RACNO"));
                                                recipient.setAPIStatus(object.getInt("ASTATUS"));


                                                RecpArrayList.add(recipient);
                                            }
                                        }

                                        bd_db_sendOTP.setText("");


                                        nBasePage.showSuccessDialog(CFMTSend.this, "Beneficiary Deleted Successfully");

                                        // A non-empty list is pushed into the adapter built by
                                        // initView. adapter stays null until a login has shown at
                                        // least one beneficiary, and a NullPointerException here
                                        // ends in the common error dialog.
                                        if (RecpArrayList != null && RecpArrayList.size() > 0) {
                                            adapter.removeItems();
                                            adapter.setItems(RecpArrayList);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // When no beneficiary remains, the list is hidden and
                                            // the empty message is shown in its place.
                                            txtNoRecp.setVisibility(View.VISIBLE);
                                            swipeRefreshLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A refused OTP leaves the dialog open with the typed OTP,
                                    // ready for another try or a resend.
                                    nBasePage.showErrorDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                                BasePage.closeProgressDialog();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Failures keep the OTP dialog open; only the progress dialog is
                            // closed and the common error is shown.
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

                            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));

                        }
                    });
                }
            });

            // Resend for the shared OTP dialog: the customer OTP when OTPType is 1, otherwise the
            // deletion OTP for deleteRecpNo. The progress dialog opened here is closed inside
            // ResendOTP's callbacks.
            bd_db_txtResendOTP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasePage.showProgressDialog(CFMTSend.this);
                    String requestDetail,  strRequest;
                    String strName = "";
                    if (OTPType == 1){
                        requestDetail = sRequestClass.getFinoCustLogin("CFBPRCOTP", editSenderMobile.getText().toString());
                        strName = "CFBP_ResendCOTP";
                        strRequest = basePage.soapRequestdata(requestDetail, strName);
                    }else {
                        strName = "CFBP_ResendROTP";
                        requestDetail = sRequestClass.getFinoBenDelete("CFBPROTP", session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY,""), deleteRecpNo);
                        strRequest = basePage.soapRequestdata(requestDetail, strName);
                    }


                    ResendOTP(strRequest,strName);
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.closeProgressDialog();
            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));

        }

        // Opens CFAddRecipient for a result; onActivityResult reloads the sender under this
        // request code when it returns RESULT_OK.
        ivadd_recepient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CFMTSend.this, CFAddRecipient.class);
                startActivityForResult(intent, Constants.add_recepient_code);

            }
        });


    }


    /**
     * Posts an already-built resend envelope under the tag strName and reports the reply. Status 0
     * disables both resend links until the OTP dialog is cancelled. For any parsed status, an OTP
     * value in the reply is written into editSenderOTP, or that field is emptied, and STMSG is
     * shown as a toast. Callers that open a progress dialog rely on these callbacks to close it.
     */
    private void ResendOTP(String strRequest,String strName) {
        try {

            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(strRequest.getBytes())
                    .setTag(strName)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (response.isEmpty())
                                return;

                            try {
                                BasePage.closeProgressDialog();
                                int jsonStart = response.indexOf("{");
                                String json = response.substring(jsonStart, response.lastIndexOf("}") + 1);

                                JSONObject jsonObject1 = new JSONObject(json);
                                JSONObject jsonObject = jsonObject1.getJSONObject("MRRESP");

                                int statusCode = jsonObject.getInt("STCODE");

                                if (statusCode == 0) {
                                    // bd_db_txtResendOTP stays null when inflating the OTP view
                                    // failed, so it is checked before use.
                                    if (bd_db_txtResendOTP != null){
                                        bd_db_txtResendOTP.setEnabled(false);
                                    }
                                    txtSenderResendOTP.setEnabled(false);
                                }

                                // The OTP always goes into the main screen's editSenderOTP, for a
                                // deletion resend as well, and a reply without OTP empties that
                                // field.
                                if (jsonObject.has("OTP")) {
                                    String otp = jsonObject.getString("OTP");
                                    editSenderOTP.setText(otp);
                                }
                                else {
                                    editSenderOTP.setText("");
                                }


                                // Shown for every status that parsed, so a refused resend is
                                // reported through its STMSG as a toast rather than an error
                                // dialog.
                                Toast.makeText(CFMTSend.this, jsonObject.getString("STMSG"), Toast.LENGTH_LONG).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                BasePage.closeProgressDialog();
                                nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));

                            }
                        }

                        @Override
                        public void onError(ANError anError) {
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

                            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                        }
                    });
        } catch (
                Exception ex) {
            // Reached when building or enqueueing the request throws before any callback; the
            // progress dialog is closed here instead.
            ex.printStackTrace();
            BasePage.closeProgressDialog();

            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
        }
    }

    /**
     * Logs in the sender for strSenderMob and moves the screen on by STCODE. Status 0 fills the
     * sender details and beneficiaries and sets stage 1, status 2 offers registration, and status
     * 3 asks for an OTP and sets stage 2. Any other status shows the message and keeps the input
     * layout. Beneficiaries are appended to RecpArrayList, never replacing what it already holds.
     */
    private void CustomerLogin(final String strSenderMob) {
        String requestDetail = sRequestClass.getFinoCustLogin("CFBPCSL", strSenderMob);
        String strRequest = basePage.soapRequestdata(requestDetail, "CFBP_CustomerLogin");

        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(strRequest.getBytes())
                .setTag("CFBP_CustomerLogin")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response.isEmpty())
                            return;

                        try {
                            int jsonStart = response.indexOf("{");
                            String json = response.substring(jsonStart, response.lastIndexOf("}") + 1);

                            JSONObject jsonObject1 = new JSONObject(json);
                            Log.d(TAG, "" + jsonObject1);
                            JSONObject jsonObject = jsonObject1.getJSONObject("MRRESP");
                            int statusCode = jsonObject.getInt("STCODE");

                            // STCODE 0 is the only branch that marks the button successful;
                            // statuses 2, 3 and every other code call loadingFailed.
                            if (statusCode == 0) {
                                btnSubmit.loadingSuccessful();
                                btnSubmit.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        btnSubmit.reset();
                                    }
                                }, 2000);


                                stage = 1;

                                // Hides the soft keyboard from whichever view has focus;
                                // getCurrentFocus returns null when nothing is focused, and the
                                // call is skipped then.
                                View view = CFMTSend.this.getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view .getWindowToken(), 0);
                                }

                                JSONObject object = jsonObject.getJSONObject("STMSG");
                                // Saves the sender fields from STMSG in the session, so the
                                // requests after login read the sender mobile from there.
                                session.setSenderDetail(object.getInt("CNO"),
                                        object.getString("CMNO"),
                                        object.getString("CNM"),
                                        object.getString("LIMIT"),
                                        object.getString("RVC"),
                                        object.getInt("IMPS"),
                                        object.getInt("NEFT"),
                                        object.getInt("LOCATION")
                                );


                                txtSenderName.setText(object.getString("CNM"));
                                txtSenderMob.setText(object.getString("CMNO"));
                                txtSenderLimit.setText(object.getString("LIMIT"));
                                txtSenderRem.setText(object.getString("REM"));
                                // The amount used is shown against the remaining amount: USED 2500
                                // and REM 22500 display as 2500/22500.
                                txtSenderUsed.setText(object.getString("USED") + "/" + object.getString("REM"));

                                // RECP may be a JSONArray or a single JSONObject, and both are
                                // read with the same keys. When RECP is absent only the
                                // beneficiary heading is hidden, and the recycler and
                                // empty-message views keep their current visibility.
                                if (object.has("RECP")) {
                                    Object obj = object.get("RECP");
                                    if (obj instanceof JSONArray) {
                                        JSONArray jsonArray = object.getJSONArray("RECP");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jObj = jsonArray.getJSONObject(i);
                                            CFRecepientDetailGeSe recipient = new CFRecepientDetailGeSe();
                                            recipient.setRecepientNo(jObj.getString("RNO"));
                                            recipient.setRecepientId(jObj.getString("RID"));
                                            recipient.setRecepientName(jObj.getString("RNM"));
                                            recipient.setRecepientMob(jObj.getString("RMNO"));
                                            recipient.setRecepientBank(jObj.getString("RBNM"));
                                            recipient.setRecepientIFSC(jObj.getString("RIFSC"));
                                            recipient.setRecepientAcNo(jObj.getString("RACNO"));
                                            recipient.setAPIStatus(jObj.getInt("ASTATUS"));


                                            RecpArrayList.add(recipient);
                                        }

                                    } else if (obj instanceof JSONObject) {
                                        JSONObject jObj = object.getJSONObject("RECP");
                                        CFRecepientDetailGeSe recipient = new CFRecepientDetailGeSe();
                                        recipient.setRecepientNo(jObj.getString("RNO"));
                                        recipient.setRecepientId(jObj.getString("RID"));
                                        recipient.setRecepientName(jObj.getString("RNM"));
                                        recipient.setRecepientMob(jObj.getString("RMNO"));
                                        recipient.setRecepientBank(jObj.getString("RBNM"));
                                        recipient.setRecepientIFSC(jObj.getString("RIFSC"));
                                        recipient.setRecepientAcNo(jObj.getString("RACNO"));
                                        recipient.setAPIStatus(jObj.getInt("ASTATUS"));
                                        RecpArrayList.add(recipient);

                                    }

                                    // initView builds a fresh adapter over RecpArrayList each time
                                    // a login returns beneficiaries.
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

                                isHideMenu = false;
                                invalidateOptionsMenu();

                                senderInputLayout.setVisibility(View.GONE);
                                senderDetailLayout.setVisibility(View.VISIBLE);
                            } else if (statusCode == 2) {

                                // STCODE 2 leads to registration: the error dialog's OK button
                                // opens the registration dialog with this mobile already filled
                                // in.
                                btnSubmit.loadingFailed();
                                AwesomeErrorDialog awsmErrorDialog = new AwesomeErrorDialog(CFMTSend.this)
                                        .setTitle(CommonSettingGeSe.getAppName())
                                        .setMessage(jsonObject.getString("STMSG"))
                                        .setColoredCircle(R.color.dialogErrorBackgroundColor)
                                        .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                                        .setCancelable(true);

                                awsmErrorDialog.setButtonText(getString(R.string.dialog_ok_button))
                                        .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                bd_sendMob.setText(strSenderMob);
                                                bdRegistration = new BottomDialog.Builder(CFMTSend.this)
                                                        .setTitle(getResources().getString(R.string.ntd_registration))
                                                        .setIcon(CommonSettingGeSe.getAppIcon())
                                                        .setCancelable(false)
                                                        .setCustomView(registrationCustomView)
                                                        .build();

                                                bdRegistration.show();
                                            }
                                        })
                                        .show();
                            } else if (statusCode == 3) {

                                // STCODE 3: the OTP field and resend link appear, and stage
                                // becomes 2 so the next press verifies the OTP. A resend is sent
                                // at once, and the button is marked failed to stop its spinner.
                                editSenderOTP.setVisibility(View.VISIBLE);
                                txtSenderResendOTP.setVisibility(View.VISIBLE);
                                stage = 2;
                                nBasePage.showErrorDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                // For an unverified sender an OTP is requested automatically.
                                String requestDetail = sRequestClass.getFinoCustLogin("CFBPRCOTP", editSenderMobile.getText().toString());
                                String strRequest = basePage.soapRequestdata(requestDetail, "CFBP_ResendCOTP");
                                ResendOTP(strRequest,"CFBP_ResendCOTP");
                                btnSubmit.loadingFailed();

                            } else {
                                // Any other status shows the server message and returns to the
                                // mobile input layout; stage keeps its current value.
                                btnSubmit.loadingFailed();
                                nBasePage.showErrorDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                senderInputLayout.setVisibility(View.VISIBLE);
                                senderDetailLayout.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // A parse failure resets stage to 0, so the next press starts a fresh
                            // login.
                            btnSubmit.loadingFailed();
                            e.printStackTrace();
                            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                            stage = 0;
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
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

                        // A network failure also resets stage to 0.
                        btnSubmit.loadingFailed();
                        nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                        stage = 0;

                    }
                });
    }


    /**
     * Asks the server for the charge on this amount and mode, then shows a confirm dialog. Only
     * the Yes button calls FinalCFDMTSend. Needs selectedRecp to be set; if it is null, the
     * NullPointerException is caught and only the progress dialog is closed.
     */
    private void GetTransactionCharge(final String amount, final int trnMode) {

        try {
            BasePage.showProgressDialog(CFMTSend.this);

            // Sends the amount, the mode code, the session's sender mobile and the selected
            // recipient's number.
            String requestDetail = sRequestClass.getFinoTrnCharge("CFBPGTC", amount, trnMode, session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY,""), selectedRecp.getRecepientNo(),"","","");
            String strRequest = basePage.soapRequestdata(requestDetail, "CFBP_GetTransactionCharge");

            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(strRequest.getBytes())
                    .setTag("CFBP_GetTransactionCharge")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (response.isEmpty())
                                return;

                            try {
                                int jsonStart = response.indexOf("{");
                                String json = response.substring(jsonStart, response.lastIndexOf("}") + 1);

                                JSONObject jsonObject1 = new JSONObject(json);
                                Log.d(TAG, "" + jsonObject1);
                                JSONObject jsonObject = jsonObject1.getJSONObject("MRRESP");

                                int statusCode = jsonObject.getInt("STCODE");
                                // Closed only after STCODE was read, so a reply without MRRESP or
                                // STCODE closes it in the catch instead.
                                BasePage.closeProgressDialog();

                                // Display name only: code 1 reads IMPS and any other code reads
                                // NEFT, matching how the send button picked the code.
                                if (statusCode == 0) {
                                    String modeName = "IMPS";
                                    if (trnMode == 1)
                                        modeName = "IMPS";
                                    else
                                        modeName = "NEFT";

                                    // On success STMSG carries the charge itself rather than a
                                    // message. It is stored in TrnCharge and printed in the
                                    // summary, so amount 1000 with STMSG 10 reads Amount : 1000
                                    // and Charge : 10.
                                    TrnCharge = jsonObject.getString("STMSG");
                                    String sendMessage = "Recpient Name : " + selectedRecp.getRecepientName() + "\nBank Name : " + selectedRecp.getRecepientBank() + "\nA/c no : " + selectedRecp.getRecepientAcNo() + "\nMobile No : " + selectedRecp.getRecepientMob() +
                                            "\nAmount : " + amount + "\nTrnMode : " + modeName + "\nCharge : " + TrnCharge;

                                    // Cancelable, so dismissing it with back does nothing further,
                                    // the same as pressing No.
                                    AwesomeInfoDialog awsmInfoDialog = new AwesomeInfoDialog(CFMTSend.this)
                                            .setTitle(CommonSettingGeSe.getAppName())
                                            .setMessage(sendMessage)
                                            .setColoredCircle(R.color.dialogInfoBackgroundColor)
                                            .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                                            .setCancelable(true);

                                    awsmInfoDialog.setPositiveButtonText(getString(R.string.dialog_yes_button))
                                            .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                            .setPositiveButtonTextColor(R.color.white)
                                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                                            .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                            .setNegativeButtonTextColor(R.color.white)
                                            .setPositiveButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    FinalCFDMTSend(amount,trnMode);
                                                }
                                            })
                                            .setNegativeButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            })
                                            .show();
                                } else {
                                    // A refused charge empties TrnCharge and leaves the send
                                    // dialog open.
                                    nBasePage.showErrorDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                    TrnCharge = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                BasePage.closeProgressDialog();
                                nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                            }

                        }

                        @Override
                        public void onError(ANError anError) {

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
                            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
                        }
                    });
        } catch (Exception ex) {
            BasePage.closeProgressDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Builds the beneficiary list: it picks a layout manager by width in dp and attaches a new
     * CFRecyclerViewAdapter filled from RecpArrayList. It also sets up pull-to-refresh, which only
     * changes the adapter colour and requests nothing from the server.
     */
    private void initView() {


        RecyclerView recipientList = (RecyclerView) findViewById(R.id.recycler_view_recycler_view);
        // wider screens show the beneficiaries in a grid
        if (getScreenWidthDp() >= 1200) {

            // With the thresholds here, 1280 dp gives three columns, 900 dp gives two, and 411 dp
            // gives a single-column list.
            recipientList.setLayoutManager(new GridLayoutManager(this, 3));
        } else if (getScreenWidthDp() >= 800) {
            recipientList.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recipientList.setLayoutManager(new LinearLayoutManager(this));
        }

        // adapter is replaced here, so verifyRecepient and deleteRecepient always update the
        // adapter attached by the latest initView.
        adapter = new CFRecyclerViewAdapter(CFMTSend.this);

        recipientList.setAdapter(adapter);
        adapter.setItems(RecpArrayList);
        adapter.addFooter();
        adapter.removeFooter();

        // Looked up again and given a new refresh listener on every initView; setOnRefreshListener
        // replaces the earlier listener instead of adding another.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red, R.color.google_yellow);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay the colour index advances and the spinner stops. Resetting
                // above 4 and then pre-incrementing gives 1, 2, 3, 4, 5, 1: at 5 the reset makes
                // it 0 and ++ makes it 1.
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        if (color_2 > 4)
                            color_2 = 0;

                        adapter.setColor(++color_2);
                        swipeRefreshLayout.setRefreshing(false);

                    }
                };

                handler.postDelayed(r, 2000);

            }
        });
    }

    /**
     * Sends the transfer for selectedRecp after the charge was confirmed. When the session's
     * location flag is 1, it requires latitude, longitude and accuracy in ResponseString first. On
     * status 0 it closes the send dialog, stores the new balance, commission and outstanding
     * amount, and updates the limit and the home UI.
     */
    private void FinalCFDMTSend(final String amount, final int trnMode) {
        try {
            // The location check runs before the progress dialog opens, so the early return leaves
            // nothing to close.
            if (session.getInt(CFSessionManager.PREFS_LOCATION_Enable_KEY, 0) == 1) {
                if (ResponseString.getLatitude().isEmpty() || ResponseString.getLongitude().isEmpty() || ResponseString.getAccurcy().isEmpty()) {
                    nBasePage.showErrorDialog(CFMTSend.this, "Location detail not found");
                    return;
                }
            }

            BasePage.showProgressDialog(CFMTSend.this);

            // The location values are sent whatever the flag, so with the flag off they may be
            // empty strings.
            String requestDetail = sRequestClass.getFinoFinalTrn("CFBPTR", amount, trnMode, session.getString(CFSessionManager.PREFS_Sender_Mob_No_KEY,""), selectedRecp.getRecepientNo(), ResponseString.getLongitude(), ResponseString.getLatitude(), ResponseString.getAccurcy());
            String strRequest = basePage.soapRequestdata(requestDetail, "CFBP_TransactionRequestDT");

            // A per-request OkHttp client with three-minute connect, read and write timeouts, set
            // only on this call; none of the other requests here set a client.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES)
                    .build();

            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(strRequest.getBytes())
                    .setTag("CFBP_TransactionRequestDT")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(okHttpClient)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (response.isEmpty())
                                return;

                            try {
                                int jsonStart = response.indexOf("{");
                                String json = response.substring(jsonStart, response.lastIndexOf("}") + 1);

                                JSONObject jsonObject1 = new JSONObject(json);
                                Log.d(TAG, "" + jsonObject1);
                                JSONObject jsonObject = jsonObject1.getJSONObject("MRRESP");

                                int statusCode = jsonObject.getInt("STCODE");
                                BasePage.closeProgressDialog();

                                if (statusCode == 0) {

                                    // The dialog is dismissed before the balance keys are read, so
                                    // a missing BALANCE, DISCOUNT, OS or LIMIT key throws with the
                                    // dialog already gone and shows the common error.
                                    bottomDialog.dismiss();

                                    nBasePage.showSuccessDialog(CFMTSend.this, jsonObject.getString("STMSG"));

                                    ResponseString.setBal(jsonObject.getString("BALANCE"));
                                    ResponseString.setCommision(jsonObject.getString("DISCOUNT"));
                                    ResponseString.setOutstanding(jsonObject.getString("OS"));

                                    txtSenderLimit.setText(jsonObject.getString("LIMIT"));
                                    // Clears the send fields and checks IMPS, but leaves
                                    // selectedRecp set; the next selectRecepient overwrites it and
                                    // reapplies the modes.
                                    summaryRecpName.setText("");
                                    summaryRecpAcNo.setText("");
                                    rb_imps.setChecked(true);
                                    bd_amount.setText("");
                                    bd_smspin.setText("");
                                    BasePage.updateHomeUI(CFMTSend.this);

                                } else {
                                    // A refused transfer keeps the send dialog and its fields so
                                    // the user can adjust them and go through a new charge
                                    // request.
                                    nBasePage.showErrorDialog(CFMTSend.this, jsonObject.getString("STMSG"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                BasePage.closeProgressDialog();
                                nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));

                            }

                        }

                        @Override
                        public void onError(ANError anError) {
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
                            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));

                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.closeProgressDialog();

            nBasePage.showErrorDialog(CFMTSend.this, getResources().getString(R.string.common_error));
        }
    }

    /**
     * Only the add-recipient request code is handled; every other code just goes to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == Constants.add_recepient_code) {
            // reload the sender and beneficiaries after a recipient was added
            if (resultCode == RESULT_OK) {
                // CustomerLogin appends, so the list is emptied first and each beneficiary is
                // shown once.
                RecpArrayList.clear();
                CustomerLogin(editSenderMobile.getText().toString());

            }

        }
    }


    //Send Money Click
    @Override
    public void selectRecepient(int pos) {
        // Called with a position in RecpArrayList; opens the send dialog for that beneficiary
        // after fitting the mode buttons to the session's IMPS and NEFT flags. With both flags at
        // 0, both buttons are unchecked and no dialog opens.
        if (session.getInt(CFSessionManager.PREFS_NEFT_Status_KEY, 0) == 0 && session.getInt(CFSessionManager.PREFS_IMPS_Status_KEY, 0) == 0) {
            rb_imps.setChecked(false);
            rb_neft.setChecked(false);
            nBasePage.showErrorDialog(CFMTSend.this, "Temporary Services Not Available");

            return;
        }

        if (session.getInt(CFSessionManager.PREFS_IMPS_Status_KEY, 0) == 0)
            rb_imps.setVisibility(View.GONE);
        else
            rb_imps.setVisibility(View.VISIBLE);

        if (session.getInt(CFSessionManager.PREFS_NEFT_Status_KEY, 0) == 0)
            rb_neft.setVisibility(View.GONE);
        else
            rb_neft.setVisibility(View.VISIBLE);


        // Default mode is IMPS unless NEFT is the only one on. IMPS 0 with NEFT 1 hides IMPS and
        // checks NEFT, IMPS 1 with NEFT 0 hides NEFT and checks IMPS, and with both on IMPS is
        // checked.
        if (session.getInt(CFSessionManager.PREFS_NEFT_Status_KEY, 0) == 0) {
            rb_imps.setChecked(true);
        } else if (session.getInt(CFSessionManager.PREFS_IMPS_Status_KEY, 0) == 0) {
            rb_neft.setChecked(true);
        } else
            rb_imps.setChecked(true);

        // A position outside the list throws IndexOutOfBoundsException, which this method does not
        // catch.
        selectedRecp = RecpArrayList.get(pos);

        summaryRecpName.setText(selectedRecp.getRecepientName());
        summaryRecpAcNo.setText(selectedRecp.getRecepientAcNo());
        summaryRecpbank.setText(selectedRecp.getRecepientBank());


        bottomDialog = new BottomDialog.Builder(CFMTSend.this)
                .setTitle(getResources().getString(R.string.ntd_send_money))
                .setIcon(CommonSettingGeSe.getAppIcon())
                .setCancelable(false)
                .setCustomView(customView)
                .build();

        bottomDialog.show();
    }

    /**
     * Receives the full beneficiary list after an add and replaces RecpArrayList with it. A null
     * or empty list switches to the no-beneficiary message instead. adapter must already exist
     * from initView.
     */
    @Override
    public void verifyRecepient(ArrayList<CFRecepientDetailGeSe> recepientDetailGeSeArrayList) {
        nBasePage.showSuccessDialog(CFMTSend.this, "Beneficiary Added Successfully");

        if (recepientDetailGeSeArrayList != null && recepientDetailGeSeArrayList.size() > 0) {
            RecpArrayList.clear();
            RecpArrayList.addAll(recepientDetailGeSeArrayList);
            adapter.removeItems();
            adapter.setItems(RecpArrayList);
        } else {
            txtNoRecp.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * OTPFlag 1 means the deletion waits for an OTP: deleteRecpNo and OTPType 2 are set and the
     * shared OTP dialog opens, and its submit finishes the deletion. Any other flag treats the
     * deletion as done and replaces the list with the one passed in. Exceptions are caught without
     * any message.
     */
    @Override
    public void deleteRecepient(String strRecpNo, int OTPFlag, String strOTP, ArrayList<CFRecepientDetailGeSe> recepientDetailGeSeArrayList) {
        try {
            deleteRecpNo = strRecpNo;
            if (OTPFlag == 1) {
                OTPType = 2;
                // The OTP passed in is prefilled, so the user can submit it directly.
                bd_db_sendOTP.setText(strOTP);
                btmOTPDialog = new BottomDialog.Builder(CFMTSend.this)
                        .setTitle("Delete Beneficiary OTP")
                        .setIcon(CommonSettingGeSe.getAppIcon())
                        .setCancelable(false)
                        .setCustomView(otpCustomView)
                        .build();

                btmOTPDialog.show();
            } else {
                OTPType = 0;
                nBasePage.showSuccessDialog(CFMTSend.this, "Beneficiary Deleted Successfully");

                if (recepientDetailGeSeArrayList != null && recepientDetailGeSeArrayList.size() > 0) {
                    RecpArrayList.clear();
                    RecpArrayList.addAll(recepientDetailGeSeArrayList);
                    adapter.removeItems();
                    adapter.setItems(RecpArrayList);
                } else {
                    txtNoRecp.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }


        } catch (Exception ex) {

        }
    }

    /**
     * Width in dp is pixels divided by density, truncated by the int cast: 1080 px at density
     * 2.625 gives 411, and 1600 px at 2.0 gives 800.
     */
    int getScreenWidthDp() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

}
