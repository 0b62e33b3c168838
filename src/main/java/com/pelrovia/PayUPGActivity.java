/*
 * Lets a logged-in user top up a wallet through the PayU CheckoutPro SDK. getparameters sends the
 * same SOAP service two kinds of request. With detailtype "1", sent at start, the reply fills the
 * charge list. After the user confirms an amount, detailtype "0" returns the transaction id,
 * merchant key, salt and return URLs. Those values are kept on the activity and read by
 * preparePayUBizParams and the SDK's hash callback, so that reply must be stored before initUiSdk
 * runs. Failure, cancel and error outcomes from the SDK are reported back to the service by
 * GetTransactionfail.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.AdapterChargeDetails;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CFChargeGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.pelrovia.adapter.SpinnerAdapter;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentMode;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayUPGActivity extends BaseActivity {

    public static final String TAG = "MainActivity : ";

    private boolean isDisableExitConfirmation = false;

    /**
     * Time, from SystemClock.elapsedRealtime, of the last checkout start. It begins at 0, so the
     * first start passes whenever the device has been up longer than one second.
     */
    private long mLastClickTime;

    private SharedPreferences settings;

    private Button payNowButton;

    String servicespro;

    private String userEmail;
    private String userMobile;

    private AppPreference mAppPreference;
    Spinner spinnerpaymentmode;
    RecyclerView recy_chargelist;
    /**
     * Charge rows parsed from CHGDET and shown in recy_chargelist. The list is static, so all
     * instances share one list; onCreate replaces it with a new empty list before the first
     * request.
     */
    public static ArrayList<CFChargeGeSe> chargeArray;
    public static ArrayList<CFChargeGeSe> cArray;

    public static ArrayList<CFChargeGeSe> datacArray;
    public CFChargeGeSe cfChargeGeSe;

    String sreturnurl, freturnurl, creturnturl;

    /**
     * detailtype picks the request: "1" asks the service for charge details and "0" asks it to
     * open a payment. It is set to "0" on confirm, and no code in this class sets it back to "1".
     * trnid through hashstring and the three return URLs are filled from the "0" reply.
     */
    String detailtype = "1", trnid, productinfo, merchantid, merchantkey, merchantsalt, hashstring,
            Dpattern;
    JSONObject object;
    /**
     * Maps each payment-mode label shown in the spinner to the id at the same index of
     * R.array.PaymentModeId.
     */
    HashMap<String, String> detailStatus;

    AlertDialog.Builder builder;
    BaseActivity context = new BaseActivity();
    Boolean typeExists = false;
    private EditText amount_et;
    ImageView backarrow;
    private ReviewOrderRecyclerViewAdapter reviewOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payuonline_topup);

        updateToolbarTitle(getResources().getString(R.string.payu));

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The collections are created before getparameters runs, because its reply handler appends
        // to chargeArray.
        detailStatus = new HashMap<String, String>();
        chargeArray = new ArrayList<CFChargeGeSe>();
        cArray = new ArrayList<CFChargeGeSe>();
        datacArray = new ArrayList<CFChargeGeSe>();
        mAppPreference = new AppPreference();

        builder = new AlertDialog.Builder(this);

        settings = getSharedPreferences("settings", MODE_PRIVATE);

        recy_chargelist = findViewById(R.id.list_chargedetails);
        amount_et = findViewById(R.id.amount_et);
        spinnerpaymentmode = findViewById(R.id.sp_paymentmode);
        // Caps the amount at seven digits before the point and two after. DecimalDigitsInputFilter
        // shows how that limit comes about.
        amount_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});

        payNowButton = findViewById(R.id.pay_now_button);

        // This first call runs with detailtype "1" and the amount field still empty, so AMT is
        // sent blank and the reply fills the charge list.
        getparameters();

        String[] PaymentModeOption = getResources().getStringArray(R.array.PaymentModeOption);
        String[] PaymentModeId = getResources().getStringArray(R.array.PaymentModeId);

        ArrayList<String> paymode = new ArrayList<String>(Arrays.asList(PaymentModeOption));
        // Needs PaymentModeId to have at least as many entries as PaymentModeOption; a shorter id
        // array throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < PaymentModeOption.length; i++) {
            detailStatus.put(PaymentModeOption[i], PaymentModeId[i]);
        }


        SpinnerAdapter adapter = new SpinnerAdapter(PayUPGActivity.this, R.layout.listview_raw, R.id.desc,
                paymode);

        spinnerpaymentmode.setAdapter(adapter);

        spinnerpaymentmode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Position 0 is skipped, so choosing the first entry leaves Dpattern and stusId as
                // they were.
                if (position > 0) {

                    Dpattern = spinnerpaymentmode.getSelectedItem().toString();
                    stusId = detailStatus.get(Dpattern);

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                double amount = 0;

                // An empty field only shows a toast and nothing is parsed.
                if (amount_et.getText().toString().length() == 0) {

                    BasePage.toastValidationMessage(PayUPGActivity.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);

                } else {

                    amount = amount_et.getText().toString().length() != 0 ? Double
                            .parseDouble(amount_et.getText().toString()) : 0;

                    // Inputs such as "0" or "0.00" parse to zero and are rejected here.
                    if (amount <= 0) {

                        BasePage.toastValidationMessage(PayUPGActivity.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);

                    } else {

                        // The confirmation text shows the field's raw text rather than the parsed
                        // double, so "5.5" appears exactly as typed.
                        String message = "Are you sure you want to Add Money? \n" +
                                "Service Name : " + "Wallet Topup" + "\n" +
                                "Mobile No : "
                                + ResponseString.getMobno() + "\n" + "Amount" + " : "
                                + amount_et.getText();

                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.drawable.confirmation);
                        builder.setMessage(message);

                        builder.setPositiveButton("CONFIRM",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        // Switching to "0" before the second getparameters call
                                        // sends its reply down the payment branch, which opens the
                                        // checkout instead of rebuilding the charge list.
                                        detailtype = "0";
                                        getparameters();

                                    }
                                });

                        builder.setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();
                                    }
                                });

                        builder.setCancelable(false);
                        builder.show();

                    }
                }
            }
        });


    }


    private void hideReviewOrderView() {
        reviewOrderAdapter = null;
    }

    private void showReviewOrderView() {
        reviewOrderAdapter = new ReviewOrderRecyclerViewAdapter();
    }


    private void getparameters() {

        // The amount is read at the time of the call. preparePayUBizParams reads the same field
        // again later, so both see whatever the field holds at their moment.
        String amount = amount_et.getText().toString();

        // The MRREQ XML body carries the user's mobile number and SMS password from
        // ResponseString. soapRequestdata wraps it in a SOAP envelope under ServiceCode.
        String param = "<MRREQ>" +
                "<REQTYPE>PGP</REQTYPE>" +
                "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                "<AMT>" + amount.trim() + "</AMT>" +
                "<TYPE>" + detailtype + "</TYPE>" +
                "</MRREQ>";

        String ServiceCode = "PGPaymentProcess";
        String soapString = soapRequestdata(param, ServiceCode);
        // The progress dialog opened here is closed through BasePage.closeProgressDialog in the
        // listener branches below.
        showProgressDialog(this);

        AndroidNetworking.post("https://www.paygate-host.example/mRechargeWSA/Service.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapString.getBytes())
                .setTag(ServiceCode)
                .setPriority(com.androidnetworking.common.Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if (!response.isEmpty()) {

                            try {

                                // Cuts the JSON text out of the SOAP reply, from the first "{" to
                                // the last "}" inclusive. If the reply has no "{", indexOf returns
                                // -1, substring throws, and the catch shows the generic error
                                // toast.
                                String soapResult = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                JSONObject object1 = null;

                                object1 = new JSONObject(soapResult);
                                JSONObject object = object1.getJSONObject("MRRESP");

                                int statusCode = object.getInt("STCODE");


                                // STCODE 0 means success; any other value is shown from STMSG as
                                // an error toast.
                                if (statusCode == 0) {

                                    if (detailtype.equals("1")) {


                                        JSONObject sObj = object.getJSONObject("STMSG");

                                        if (sObj.has("CHGDET")) {

                                            // CHGDET can come as an array of rows or as a single
                                            // object. Both shapes are read into CFChargeGeSe
                                            // entries with the same fields.
                                            Object cObj = sObj.get("CHGDET");

                                            if (cObj instanceof JSONArray) {

                                                JSONArray stateArray = sObj.getJSONArray("CHGDET");
                                                for (int k = 0; k < stateArray.length(); k++) {
                                                    JSONObject chargeObj = stateArray.getJSONObject(k);

                                                    cfChargeGeSe = new CFChargeGeSe();

                                                    cfChargeGeSe.settype(chargeObj
                                                            .getString("TYPE"));

                                                    cfChargeGeSe.setsubtype(chargeObj
                                                            .getString("SUBT"));

                                                    cfChargeGeSe.setminamt(chargeObj
                                                            .getString("MINAMT"));

                                                    cfChargeGeSe.setmaxamt(chargeObj
                                                            .getString("MAXAMT"));

                                                    cfChargeGeSe.setchgtype(chargeObj
                                                            .getString("CHGTYPE"));

                                                    cfChargeGeSe.setchgamt(chargeObj
                                                            .getString("CHGAMT"));

                                                    cfChargeGeSe.setchgamt(chargeObj
                                                            .getString("CHGAMT"));

                                                    // Rows are appended, not replaced, so chargeArray
                                                    // keeps the entries of every charge-detail reply
                                                    // received while the list lives.
                                                    chargeArray.add(cfChargeGeSe);
                                                }

                                            } else if (cObj instanceof JSONObject) {
                                                JSONObject chargeObj = sObj.getJSONObject("CHGDET");

                                                cfChargeGeSe = new CFChargeGeSe();
                                                cfChargeGeSe.settype(chargeObj
                                                        .getString("TYPE"));

                                                cfChargeGeSe.setsubtype(chargeObj
                                                        .getString("SUBT"));

                                                cfChargeGeSe.setminamt(chargeObj
                                                        .getString("MINAMT"));

                                                cfChargeGeSe.setmaxamt(chargeObj
                                                        .getString("MAXAMT"));

                                                cfChargeGeSe.setchgtype(chargeObj
                                                        .getString("CHGTYPE"));

                                                cfChargeGeSe.setchgamt(chargeObj
                                                        .getString("CHGAMT"));

                                                chargeArray.add(cfChargeGeSe);
                                            }

                                            // Each charge-detail reply attaches a new adapter and
                                            // layout manager that show the whole of chargeArray.
                                            AdapterChargeDetails adapter = new AdapterChargeDetails(PayUPGActivity.this, chargeArray, R.layout.chgdetails_custom_row);
                                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PayUPGActivity.this);
                                            recy_chargelist.setLayoutManager(mLayoutManager);
                                            recy_chargelist.setItemAnimator(new DefaultItemAnimator());
                                            recy_chargelist.setAdapter(adapter);


                                        }
                                    }

                                    // The payment branch needs every key below in MRRESP. If one
                                    // is missing, getString throws and the catch shows the error
                                    // toast, so the checkout never opens.
                                    if (detailtype.equals("0")) {

                                        trnid = object.getString("PGTRNID");
                                        productinfo = object.getString("PINFO");
                                        merchantid = object.getString("MID");
                                        merchantkey = object.getString("MKEY");
                                        merchantsalt = object.getString("MSALT");
                                        hashstring = object.getString("HASH");
                                        sreturnurl = object.getString("SURL");
                                        freturnurl = object.getString("FURL");
                                        creturnturl = object.getString("CURL");

                                        // Ignore repeated starts within one second
                                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                            return;
                                        }
                                        mLastClickTime = SystemClock.elapsedRealtime();
                                        // The checkout opens only after all fields above are
                                        // stored, because preparePayUBizParams and the hash
                                        // callback read them.
                                        PayUPGActivity.this.initUiSdk(preparePayUBizParams());

                                    }
                                } else {

                                    BasePage.toastValidationMessage(PayUPGActivity.this, object.getString("STMSG"), R.drawable.error);
                                    BasePage.closeProgressDialog();
                                }

                                BasePage.closeProgressDialog();
                            } catch (Exception e) {
                                BasePage.closeProgressDialog();
                                e.printStackTrace();
                                BasePage.toastValidationMessage(PayUPGActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }

                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        if (error.getErrorCode() != 0) {
                            Log.d(TAG, error.getErrorCode() + "-" +
                                    error.getErrorBody() + "-" + error.getErrorDetail());
                        } else {
                            Log.d(TAG, error.getErrorDetail());
                        }
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(PayUPGActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });

    }

    /**
     * Builds the PayU parameters from the service's payment reply and the user data in
     * ResponseString. udf1 and udf2 carry the member id and member code, and udf3 to udf5 are sent
     * empty. The amount is the field's current text, and the user credential is the merchant key
     * followed by the mobile number. Call it only after the "0" reply has set trnid, productinfo,
     * merchantkey and the return URLs.
     */
    private PayUPaymentParams preparePayUBizParams() {
        HashMap<String, String> additionalParamsMap = new HashMap<>();
        additionalParamsMap.put("udf1", ResponseString.getMemberId());
        additionalParamsMap.put("udf2", ResponseString.getMemberCode());
        additionalParamsMap.put("udf3", "");
        additionalParamsMap.put("udf4", "");
        additionalParamsMap.put("udf5", "");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();

        builder.setAmount(amount_et.getText().toString())
                .setTransactionId(trnid)
                .setProductInfo(productinfo)
                .setEmail(ResponseString.getCUemail())
                .setPhone(ResponseString.getMobno())
                .setKey(merchantkey)
                .setFirstName(ResponseString.getFirstName())
                .setUserCredential(merchantkey + ResponseString.getMobno())
                .setSurl(sreturnurl)
                .setFurl(freturnurl)
                .setIsProduction(true)
                .setAdditionalParams(additionalParamsMap);

        return builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Turns the pay button back on each time the activity returns to the foreground.
        payNowButton.setEnabled(true);

    }

    // Opens the PayU checkout with the prepared payment parameters

    private void initUiSdk(PayUPaymentParams payUPaymentParams) {

        // The listener passed here gets every outcome. Failure, cancel and error all call
        // GetTransactionfail so the service learns that trnid did not complete; success only
        // updates the screen.
        PayUCheckoutPro.open(
                PayUPGActivity.this,
                payUPaymentParams,
                getCheckoutProConfig(),
                new PayUCheckoutProListener() {

                    @Override
                    public void onPaymentSuccess(Object response) {
                        //Cast response object to HashMap
                        showAlertDialog(response);

                        // The SDK passes the result as an Object, which is cast to a HashMap keyed
                        // by payuResponse and merchantResponse. Any other type throws
                        // ClassCastException here.
                        HashMap<String, Object> result = (HashMap<String, Object>) response;
                        String payuResponse = (String) result.get("payuResponse");
                        String merchantResponse = (String) result.get("merchantResponse");

                        String Message = "Transaction Accepted Successfully";
                        // Clearing the field means the next top-up starts from an empty amount and
                        // must pass validation again.
                        amount_et.setText("");
                        BasePage.toastValidationMessage(PayUPGActivity.this, Message, R.drawable.success);
                    }

                    @Override
                    public void onPaymentFailure(Object response) {
                        //Cast response object to HashMap
                        HashMap<String, Object> result = (HashMap<String, Object>) response;
                        String payuResponse = (String) result.get("payuResponse");
                        String merchantResponse = (String) result.get("merchantResponse");

                        // merchantResponse becomes the status text sent with PGTF. If it is null,
                        // string concatenation writes the text "null".
                        String message = "Error response : " + merchantResponse;

                        GetTransactionfail(message);

                        amount_et.setText("");
                    }

                    @Override
                    public void onPaymentCancel(boolean isTxnInitiated) {
                        String message = "Error response : " + getResources().getString(R.string.transaction_cancelled_by_user);
                        GetTransactionfail(message);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        String errorMessage = errorResponse.getErrorMessage();
                        // Falls back to a local message when the SDK gives none, so neither the
                        // toast nor the PGTF report is blank.
                        if (TextUtils.isEmpty(errorMessage))
                            errorMessage = PayUPGActivity.this.getResources().getString(R.string.some_error_occurred);

                        BasePage.toastValidationMessage(PayUPGActivity.this, errorMessage, R.drawable.error);

                        String message = "Error response : " + errorMessage;
                        GetTransactionfail(message);
                        amount_et.setText("");

                    }

                    @Override
                    public void setWebViewProperties(WebView webView, Object o) {
                        // No custom WebView properties
                    }

                    @Override
                    public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
                        // The SDK names the hash it needs in hashName and gives the text to sign
                        // in hashString. The reply map holds that name with the SHA-512 hex of the
                        // text followed by merchantsalt. If either value is empty, the listener is
                        // never called.
                        String hashName = valueMap.get("hashName");
                        String hashData = valueMap.get("hashString");
                        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                            // Hash is computed locally with the merchant salt received from the server
                            String hash = calculateHash(hashData + merchantsalt);
                            HashMap<String, String> dataMap = new HashMap<>();
                            dataMap.put(hashName, hash);
                            hashGenerationListener.onHashGenerated(dataMap);
                        }
                    }

                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports a failed, cancelled or errored payment for trnid with a PGTF request that carries
     * StatusMsg. trnid comes from the latest payment reply. It shows its own progress dialog and
     * toasts the service's STMSG on both success and failure.
     */
    private void GetTransactionfail(String StatusMsg) {

        String param = "<MRREQ>" +
                "<REQTYPE>PGTF</REQTYPE>" +
                "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                "<PGTRNID>" + trnid + "</PGTRNID>" +
                "<STATUSMSG>" + StatusMsg + "</STATUSMSG>" +
                "</MRREQ>";

        String ServiceCode = "PGTransactionFail";

        String soapString = soapRequestdata(param, ServiceCode);
        showProgressDialog(this);

        AndroidNetworking.post("https://www.paygate-host.example/mRechargeWSA/Service.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapString.getBytes())
                .setTag(ServiceCode)
                .setPriority(com.androidnetworking.common.Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if (!response.isEmpty()) {

                            try {

                                // Extracts the JSON the same way as getparameters: the text
                                // between the outer braces. A missing brace ends in the catch.
                                String soapResult = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                JSONObject object = null;

                                object = new JSONObject(soapResult);
                                object = object.getJSONObject("MRRESP");
                                int statusCode = object.getInt("STCODE");
                                String message = object.getString("STMSG");


                                if (statusCode == 0) {

                                    BasePage.toastValidationMessage(PayUPGActivity.this, message, R.drawable.success);

                                    // The amount field is cleared only when the service accepts
                                    // the report.
                                    amount_et.setText("");
                                } else {

                                    BasePage.toastValidationMessage(PayUPGActivity.this, message, R.drawable.error);
                                    BasePage.closeProgressDialog();
                                }

                                BasePage.closeProgressDialog();
                            } catch (Exception e) {
                                BasePage.closeProgressDialog();
                                e.printStackTrace();
                                BasePage.toastValidationMessage(PayUPGActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }

                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        if (error.getErrorCode() != 0) {
                            Log.d(TAG, error.getErrorCode() + "-" +
                                    error.getErrorBody() + "-" + error.getErrorDetail());
                        } else {
                            Log.d(TAG, error.getErrorDetail());
                        }
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(PayUPGActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });

    }

    /**
     * Returns the lowercase hex SHA-512 of the string's bytes in the platform's default charset.
     * That is 128 characters for the 64-byte digest, or an empty string if the digest throws.
     */
    private static String calculateHash(String hashString) {
        try {
            StringBuilder hexString = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update(hashString.getBytes());
            byte[] mdbytes = messageDigest.digest();
            for (byte hashByte : mdbytes) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps two and any leading
                // zero. Byte 0x0a gives 10 + 256 = 266, "10a", then "0a". Byte -1 masks to 255,
                // which gives 511, "1ff", then "ff".
                hexString.append(Integer.toString((hashByte & 0xff) + 0x100, 16).substring(1));
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows a fixed success message that cannot be cancelled, with an Ok button that only
     * dismisses it. None of the response contents are shown.
     */
    private void showAlertDialog(Object response) {
        HashMap<String, Object> result = (HashMap<String, Object>) response;

        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Transaction accepted successfully");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Allows or blocks each edit by testing the field's text before the change against a pattern
     * built from the two limits.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // With (7, 2), the pattern accepts up to six digits, optionally followed by a point
            // and at most one digit; an empty text; or a lone point. Because the text before the
            // edit is tested, one more character still gets in. "123456" matches and accepts a
            // seventh digit, after which "1234567" fails and all further input, including a point,
            // is dropped. Likewise "12.3" accepts a fourth character to make "12.34", and nothing
            // after that.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Returning an empty string swaps the inserted text for nothing, so deletions still go
            // through. Returning null keeps the change as typed.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    /**
     * Sets the checkout's look: the merchant name is the user's first name and the logo is
     * R.drawable.icon. Cart details are added only while showReviewOrderView has set
     * reviewOrderAdapter.
     */
    private PayUCheckoutProConfig getCheckoutProConfig() {
        PayUCheckoutProConfig checkoutProConfig = new PayUCheckoutProConfig();
        checkoutProConfig.setPaymentModesOrder(getCheckoutOrderList());
        checkoutProConfig.setMerchantName(ResponseString.getFirstName());
        checkoutProConfig.setMerchantLogo(R.drawable.icon);

        if (reviewOrderAdapter != null) {
            checkoutProConfig.setCartDetails(reviewOrderAdapter.getOrderDetailsList());
        }
        return checkoutProConfig;
    }

    /**
     * Always returns an empty list, so no payment-mode order is passed to the checkout config.
     */
    private ArrayList<PaymentMode> getCheckoutOrderList() {
        ArrayList<PaymentMode> paymentModeOrder = new ArrayList<>();
        return paymentModeOrder;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Members whose type is at least Constants.rtlevel get menu_rt; all others get only the
        // sign-out menu.
        if (Constants.membertype >= Constants.rtlevel) {
            inflater.inflate(R.menu.menu_rt, menu);
        } else {
            inflater.inflate(R.menu.menu_signout, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int id = item.getItemId();

        // Item ids other than sign-out and recharge status are still reported as handled, because
        // the method always returns true.
        if (id == R.id.action_signout) {
            logout(this);
        } else if (id == R.id.action_recharge_status) {
            lastRechargeStatus(this);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomePage. FLAG_ACTIVITY_CLEAR_TOP removes activities above an
        // existing HomePage, and the "backpage" extra is set to "support". This activity finishes
        // after the slide transition is set.
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "support");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

}
