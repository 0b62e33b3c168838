/*
 * Runs a micro-ATM cash withdrawal or balance enquiry through an external transaction SDK. The
 * user picks a type and amount and confirms in a dialog. getparameters then posts a SOAP request,
 * and a successful reply fills the static credential and key fields. callSDKActivity uses those
 * keys to encrypt a header and a request and starts the SDK screen. onActivityResult decrypts or
 * collects the SDK's outcome, and settrndeatils reports it with the plain request back to the same
 * SOAP service, showing the reply. The static keys must be set by getparameters before any
 * encryption or decryption happens, and amt, serviceID and strTransType are read again by every
 * later step.
 */
package com.pelrovia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvalia.BasePage;
import com.norvalia.Constants;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.finopaytech.finosdk.activity.MainTransactionActivity;
import com.finopaytech.finosdk.encryption.AES_BC;
import com.finopaytech.finosdk.helpers.FinoApplication;
import com.finopaytech.finosdk.helpers.Utils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FinoMATM extends BaseActivity implements View.OnClickListener{

    RadioGroup rgTransactionType;
    RadioButton rbCashWithdrawal, rbBalanceEnquiry;
    Button btnProceed;
    /**
     * Sent as TRNTYPE in both SOAP requests and shown in the confirmation text; only the radio
     * listener changes it.
     */
    String strTransType = "Cash Withdrawal";
    EditText etAmount;
    String cumobno;
    /**
     * Sent as SERVICEID inside the SDK request; it stays empty until the radio listener or onClick
     * sets it from the checked button.
     */
    String serviceID = "";
    /**
     * Holds the amount text captured when Proceed is tapped. The SDK request and both SOAP
     * requests reuse it unchanged, so editing the field afterwards does not affect a transaction
     * already under way.
     */
    String amt;
    /**
     * Holds the last encrypted request. getEncryptedRequest returns this field, so if encryption
     * throws it returns the previous value, or empty on first use.
     */
    String strRequestData = "";
    /**
     * One builder serves both the confirmation dialog and the success dialog. Each use sets title,
     * icon, message and buttons again before show, overwriting what the last use left.
     */
    AlertDialog.Builder builder;

    /**
     * Credentials and keys come from the FNMT reply. Being static, they outlive this activity
     * instance and are shared with later instances until the next successful getparameters
     * overwrites them. hekey encrypts the header; rekey encrypts the request and decrypts the SDK
     * response.
     */
    static String acesskey;
    static String merchantid;
    static String clientRefId;
    static String clientId;
    static String hekey;
    static String rekey;
    static String cburl;
    /**
     * Plain JSON of the last SDK request, kept so settrndeatils can send it as REQPARA next to the
     * outcome.
     */
    String requestpara = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finomatm);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        updateToolbarTitle(getResources().getString(R.string.matm));
        // Initialises the SDK with this activity before any of its helpers are used later in the
        // flow.
        FinoApplication.init(this);
        checkPermission();
        builder = new AlertDialog.Builder(this);
        // Must run before the listeners below touch rgTransactionType, etAmount and btnProceed,
        // which are null until initView assigns them.
        initView();
        // The customer number is sent as CM and read once here, while MOBILENO is read again at
        // each request.
        cumobno = ResponseString.getMobno();
        rgTransactionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Balance enquiry forces the amount to 0 and locks the field, so AMT goes out as
                // 0. Cash withdrawal clears and unlocks the field for fresh input.
                if (checkedId == R.id.rb_be) {
                    strTransType = "Balance Enquiry";
                    etAmount.setText("0");
                    etAmount.setClickable(false);
                    etAmount.setEnabled(false);
                    serviceID = Constants.SERVICE_MICRO_BE;
                } else if (checkedId == R.id.rb_cw) {
                    etAmount.setClickable(true);
                    etAmount.setHint("Amount");
                    strTransType = "Cash Withdrawal";
                    etAmount.setText("");
                    etAmount.setEnabled(true);
                    serviceID = Constants.SERVICE_MICRO_CW;
                }
            }
        });
        btnProceed.setOnClickListener(this);
    }

    private void initView() {
        rgTransactionType = (RadioGroup) findViewById(R.id.rg_trans_type);
        rbCashWithdrawal = (RadioButton) findViewById(R.id.rb_cw);
        rbBalanceEnquiry = (RadioButton) findViewById(R.id.rb_be);
        btnProceed = (Button) findViewById(R.id.btn_proceed);
        etAmount = (EditText) findViewById(R.id.et_amount);
    }
    @Override
    public void onClick(View view) {


        // Read before validation, so amt holds the current text even when validation then stops
        // the flow.
        amt = etAmount.getText().toString();

        // With neither type checked, the flow stops here with a toast and sends no request.
        if(!rbCashWithdrawal.isChecked() && !rbBalanceEnquiry.isChecked())
        {
            toastValidationMessage(this,"Please select Transaction Type!",R.drawable.error);

        }
        else {

            // Only cash withdrawal needs an amount. The exact texts empty and "0" are rejected;
            // any other text passes on unchecked here.
            if(rbCashWithdrawal.isChecked() && (etAmount.getText().toString().equals("") || etAmount.getText().toString().equals("0")))
            {
                toastValidationMessage(this,getResources().getString(R.string.plsenteramnt),R.drawable.error);
            }
            else{
                // Set again from the checked button because the radio listener fires only on a
                // change. A button already checked by the layout would otherwise leave serviceID
                // empty.
                if (rbCashWithdrawal.isChecked()) {
                    serviceID = Constants.SERVICE_MICRO_CW;
                } else if (rbBalanceEnquiry.isChecked()) {
                    serviceID = Constants.SERVICE_MICRO_BE;
                }


                // Example: a cash withdrawal of 500 shows "Are you sure you want to Cash
                // Withdrawal ? " followed by "Amount : 500" on the next line. A balance enquiry
                // shows no amount line.
                String confirmMessage = "Are you sure you want to " + strTransType + " ? \n";
                if (rbCashWithdrawal.isChecked()) {

                    confirmMessage += ("Amount : " + amt);
                }

                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.confirmation);
                builder.setMessage(confirmMessage);
                builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm starts the two-step flow: credentials are fetched first, and the
                        // SDK launch happens only from that reply.
                        getparameters();
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Not cancelable, so the user must choose CONFIRM or CANCEL to leave the dialog.
                builder.setCancelable(false);
                builder.show();

            }
        }
    }

    /**
     * Passes the encrypted request and header as extras and waits for a result under request code
     * 1, the code onActivityResult checks. ReturnTime 5 is handed to the SDK as is.
     */
    private void callSDKActivity() {
        Intent launchIntent = new Intent(FinoMATM.this, MainTransactionActivity.class);
        launchIntent.putExtra("RequestData", getEncryptedRequest());
        launchIntent.putExtra("HeaderData", getEncryptedHeader());
        launchIntent.putExtra("ReturnTime", 5);
        startActivityForResult(launchIntent, 1);
    }

    /**
     * Builds {AuthKey, ClientId} from the static fields, encrypts it with hekey and strips
     * newlines from the encoded text. Returns empty if a JSON put throws.
     */
    private static String getEncryptedHeader() {
        JSONObject jsonObject = new JSONObject();
        String strHeader = "";

        try {

            jsonObject.put("AuthKey", acesskey);
            jsonObject.put("ClientId", clientId);
            strHeader = Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(jsonObject.toString(), hekey));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strHeader;
    }

    /**
     * Builds the request from the merchant id, the callback url, serviceID, the fixed Version
     * 1000, amt and the client reference. It logs the plain JSON, keeps it in requestpara, and
     * encrypts it with rekey. It reads the static keys, so it is meaningful only after
     * getparameters has filled them.
     */
    public String getEncryptedRequest()
    {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("MerchantId", merchantid);
            jObject.put("RETURNURL", cburl);
            jObject.put("SERVICEID", serviceID);
            jObject.put("Version", "1000");
            jObject.put("Amount", amt);
            jObject.put("ClientRefID", clientRefId);

            Log.i("RequestData:", jObject.toString());
            requestpara = jObject.toString();
            strRequestData = Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(jObject.toString(), rekey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strRequestData;
    }

    /**
     * Handles the result of the SDK transaction activity. The extras read are:
     * ClientResponse -> the encrypted transaction response,
     * ErrorDtls -> an error message,
     * DeviceConnectionDtls -> device connection info.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_OK under request code 1; any other result reports nothing to the
        // server.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                // Extras are checked in a fixed order: response, then error, then device info.
                // Only the first one present is used.
                if (data.hasExtra("ClientResponse")) {
                    String jpdRes=data.getStringExtra("ClientResponse");
                    // Newlines are stripped before decrypting with rekey, the same key that
                    // encrypted the request.
                    String jpd = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(jpdRes), rekey);

                    try
                    {
                        JSONObject jObj = new JSONObject(jpd);
                        // The decrypted text is added again as a single string under
                        // ClientResponse beside its own parsed fields, then sent with code -1. If
                        // parsing fails, nothing is sent.
                        jObj.put("ClientResponse", jpd);
                        settrndeatils(-1,jObj.toString());
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                } else if (data.hasExtra("ErrorDtls")) {
                    String errorDtls = data.getStringExtra("ErrorDtls");
                    // requireNonNull throws if the extra holds null; an empty string skips
                    // reporting entirely.
                    if (!Objects.requireNonNull(errorDtls).equalsIgnoreCase("")) {
                        try {
                            // Only the text before the first pipe is reported, with code -2. For
                            // example, "A|B|C" sends ErrorDtls "A".
                            String[] splitStr = errorDtls.split("\\|");
                            if (splitStr.length > 0) {
                                JSONObject jObj = new JSONObject();
                                jObj.put("ErrorDtls", splitStr[0]);
                                settrndeatils(-2, jObj.toString());
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                    }
                } else if (data.hasExtra("DeviceConnectionDtls")) {
                        // Device details need at least two pipe-separated parts, status then
                        // details. They are only shown in a dialog; nothing is sent to the server.
                        String connectionDtlsStr = data.getStringExtra("DeviceConnectionDtls");
                        if (!connectionDtlsStr.equalsIgnoreCase("")) {
                            try {
                                String[] splitStr1 = connectionDtlsStr.split("\\|");
                                if (splitStr1.length > 1) {
                                    String connStatus = splitStr1[0];
                                    String connInfo = splitStr1[1];
                                    Utils.showOneBtnDialog(FinoMATM.this, getString(R.string.STR_INFO), "Status : " + connStatus + "\nDetails : " + connInfo, false);
                                }
                            } catch (ArrayIndexOutOfBoundsException aioe) {
                                aioe.printStackTrace();
                            }
                        }
                    } else {
                        // A result whose data has none of the three known extras is reported as
                        // "Empty Data" with code -2.
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject();
                            jObj.put("ErrorDtls", "Empty Data");

                            settrndeatils(-2, jObj.toString());
                        } catch (ArrayIndexOutOfBoundsException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

            } else {

                // A null result intent is reported the same way, as "Empty Data" with code -2.
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject();
                    jObj.put("ErrorDtls", "Empty Data");
                    settrndeatils(-2, jObj.toString());
                } catch (ArrayIndexOutOfBoundsException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports the outcome with REQTYPE FNMTU. RC -1 means respara holds the decrypted SDK
     * response; -2 means it holds an error text. The plain request and the client reference are
     * sent alongside.
     */
    private void settrndeatils(int stcode, String respara)
    {
        // MOBILENO is trimmed here, unlike in getparameters. Every value passes through xmlText,
        // so characters such as < or & cannot alter the XML structure.
        String makeReq="<MRREQ><REQTYPE>FNMTU</REQTYPE><MOBILENO>" + xmlText(ResponseString.getMobno().trim())
                + "</MOBILENO><SMSPWD>" + xmlText(ResponseString.getSmspwd()) + "</SMSPWD><AMT>" + xmlText(amt) + "</AMT><TRNTYPE>"
                + xmlText(strTransType) + "</TRNTYPE><CM>" + xmlText(cumobno) + "</CM><RESPARA>" + xmlText(respara) + "</RESPARA><REQPARA>" + xmlText(requestpara) + "</REQPARA><RC>" + stcode + "</RC><REFNO>" + xmlText(clientRefId) + "</REFNO></MRREQ>";


        String finalSoap=soapRequestdata(makeReq,"FNMATM_TransactionUpdate");

        // The progress dialog is shown before posting and closed after parsing, on parse failure
        // and in onError.
        showProgressDialog(FinoMATM.this);

        AndroidNetworking.post("https://api.rechargeservice.example/mRechargeWSA/Otherservice.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(finalSoap.getBytes())
                .setTag("FNMATM_TransactionUpdate")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(!response.isEmpty())
                        {
                            try
                            {
                                // The reply carries JSON inside the SOAP envelope, and cutting
                                // from the first { to the last } recovers it. A reply with no
                                // braces throws inside the try and ends in the generic error
                                // toast.
                                String jsonResponse=response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                JSONObject respJson = new JSONObject(jsonResponse);

                                JSONObject json = respJson.getJSONObject("MRRESP");

                                int status_code = json.getInt("STCODE");
                                // An object STMSG carries transaction details, which are shown
                                // only when STCODE is 0. A string STMSG is toasted with the
                                // success icon for STCODE 0 and the error icon otherwise.
                                boolean stmsgIsObject = json.get("STMSG") instanceof JSONObject;

                                if (stmsgIsObject)
                                {
                                    if (status_code == 0) {
                                        JSONObject msgDataJson = json.getJSONObject("STMSG");
                                        String CardNo = msgDataJson.getString("RCN");
                                        String rrn = msgDataJson.getString("RRN");
                                        String abBalcs = msgDataJson.getString("RAB");
                                        String abTrndate = msgDataJson.getString("TRDATE");
                                        // Example: TRID 123 and RAB 450.00 produce the lines
                                        // "Transaction Id: 123" and "Available Amount : 450.00"
                                        // among the six lines shown.
                                        String mesg = "Transaction Id: " + msgDataJson.getString("TRID") + "\n"
                                                + "Transaction Date : " + abTrndate + "\n"
                                                + "Available Amount : " + abBalcs + "\n"
                                                + "RRN No. : " + rrn + "\n"
                                                + "Card No. : " + CardNo + "\n"
                                                + "Transaction Msg : " +msgDataJson.getString("MSG");

                                        builder.setTitle(R.string.app_name);
                                        builder.setIcon(R.drawable.success);
                                        builder.setMessage(mesg);
                                        builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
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

                                }
                                else
                                {
                                    String msg = json.getString("STMSG");
                                    if(status_code==0)
                                    {
                                        toastValidationMessage(FinoMATM.this,msg,R.drawable.success);
                                    }
                                    else
                                    {
                                        toastValidationMessage(FinoMATM.this,msg,R.drawable.error);
                                    }
                                    closeProgressDialog();
                                }

                                // Reached after both branches, so the progress dialog also closes
                                // when an object STMSG arrives with a non-zero code and nothing
                                // else is shown.
                                closeProgressDialog();

                            }
                            catch (Exception e)
                            {
                                closeProgressDialog();
                                e.printStackTrace();
                                toastValidationMessage(FinoMATM.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Logs the code and body when a code is set, otherwise only the detail.
                        // The user sees the generic error toast in both cases.
                        if (anError.getErrorCode() != 0) {
                            Log.d("PayUMoneySDK Sample", anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                        } else {
                            Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                        }

                        closeProgressDialog();
                        toastValidationMessage(FinoMATM.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }

    /**
     * First step of a transaction: posts REQTYPE FNMT with the mobile number, SMSPWD, amount and
     * type. On STCODE 0 it stores the returned credentials in the static fields and launches the
     * SDK. Any other code shows STMSG as an error and stops.
     */
    private void getparameters()
    {
        String makeReq="<MRREQ><REQTYPE>FNMT</REQTYPE><MOBILENO>" + xmlText(ResponseString.getMobno())
                + "</MOBILENO><SMSPWD>" + xmlText(ResponseString.getSmspwd()) + "</SMSPWD><AMT>" + xmlText(amt) + "</AMT><TRNTYPE>"
                + xmlText(strTransType) + "</TRNTYPE><CM>" + xmlText(cumobno) + "</CM></MRREQ>";


        String finalSoap=soapRequestdata(makeReq,"FNMATM_Transaction");

        showProgressDialog(FinoMATM.this);

        AndroidNetworking.post("https://api.rechargeservice.example/mRechargeWSA/Otherservice.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(finalSoap.getBytes())
                .setTag("FNMATM_Transaction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(!response.isEmpty())
                        {
                            try
                            {
                                String jsonResponse=response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                JSONObject respJson = new JSONObject(jsonResponse);

                                JSONObject json = respJson.getJSONObject("MRRESP");

                                int status_code = json.getInt("STCODE");

                                if (status_code==0)
                                {
                                    JSONObject msgDataJson = json.getJSONObject("STMSG");
                                    // All seven values must be present. getString throws on a
                                    // missing one, which skips callSDKActivity and shows the
                                    // generic error, while the fields already assigned keep their
                                    // new values.
                                    clientId = msgDataJson.getString("CLID");
                                    acesskey = msgDataJson.getString("AKEY");
                                    merchantid = msgDataJson.getString("MID");
                                    clientRefId = msgDataJson.getString("CRID");
                                    hekey = msgDataJson.getString("HEKEY");
                                    rekey = msgDataJson.getString("REKEY");
                                    cburl = msgDataJson.getString("CBURL");
                                    // callSDKActivity only starts the activity and returns, so the
                                    // progress dialog is still closed below.
                                    callSDKActivity();
                                }
                                else
                                {
                                    toastValidationMessage(FinoMATM.this,json.getString("STMSG"),R.drawable.error);
                                    BasePage.closeProgressDialog();
                                }

                                BasePage.closeProgressDialog();

                            }
                            catch (Exception e)
                            {
                                BasePage.closeProgressDialog();
                                e.printStackTrace();
                                toastValidationMessage(FinoMATM.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorCode() != 0) {
                            Log.d("PayUMoneySDK Sample", anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                        } else {
                            Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                        }

                        BasePage.closeProgressDialog();
                        toastValidationMessage(FinoMATM.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }


    /**
     * String.valueOf turns null into the text "null", and htmlEncode escapes <, >, &, and quotes,
     * so a value can neither open nor close a tag.
     */
    private static String xmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(FinoMATM.this,HomePage.class);
        i.putExtra("backpage","home");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Requests fine and background location together under request code 1050. Each check returns 0
     * when granted and -1 when denied, so the sum equals PERMISSION_GRANTED only when both are
     * granted. The request is skipped when a rationale should be shown for either permission.
     */
    private void checkPermission() {

        if (Build.VERSION.SDK_INT >= 23
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) ) {
            if ( Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        1050);
            }
            return;
        }
    }
}
