/*
 * Takes an amount from the user, pays it through the Razorpay checkout, and then records the
 * result with the server, whose reply carries the new balance. A submit tap checks the amount.
 * getParameters then posts an XML request wrapped by soapRequestdata, and the JSON inside the
 * reply fills the gateway fields and a confirmation dialog. Confirming calls OpenMerchatnActivity,
 * which hands those fields to Checkout. Checkout reports back through onPaymentSuccess or
 * onPaymentError, and both forward the outcome to Setupdateresponse, which stores the new balance
 * and discount in ResponseString. The gateway fields are shared state, so checkout may only be
 * opened after a successful parameter reply has filled them.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.Objects;

import org.json.JSONObject;

public class OnlineTopup extends BaseActivity implements PaymentResultListener {

    ImageView  backarrow, ivqrcode;
    Button btnsubmit;
    EditText etamount, etremarks;
    /**
     * The gateway values are copied from the parameter reply and stay null until a reply with
     * STCODE 0 arrives; OpenMerchatnActivity and onPaymentSuccess read them afterwards.
     */
    String Keyid, Charge, msgtype, finalamount, MerchantName, Description, PrefillName, PrefillEmail, PrefillContact, NotesAddress, ThemeColor, Imageurl, CallbackURL, Currency, OrderID;
    private final static String TAG = OnlineTopup.class.getSimpleName();
    /**
     * One builder is reused for every confirmation; each successful reply overwrites its title,
     * message and buttons before show builds a new dialog from it.
     */
    AlertDialog.Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razerpay);

        backarrow = (ImageView) findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        updateToolbarTitle(getResources().getString(R.string.rzrpay));
        builder = new AlertDialog.Builder(this);
        btnsubmit = (Button) findViewById(R.id.btnSubmit);
        etamount = (EditText) findViewById(R.id.et_amount);
        etremarks = (EditText) findViewById(R.id.et_remarks);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                double lAMount = 0;
                // An empty field counts as 0 and is rejected below. Non-numeric text such as "."
                // makes parseDouble throw NumberFormatException, which is also treated as 0 here.
                try {
                    lAMount = Objects.requireNonNull(etamount.getText()).toString().length() != 0 ? Double.parseDouble(etamount.getText().toString()) : 0;
                } catch (NumberFormatException e) {
                    lAMount = 0;
                }

                // Zero, negative, empty and unparseable input all end here: "0" or "-5" shows the
                // error toast, while "250" goes on to getParameters.
                if (lAMount <= 0)
                    BasePage.toastValidationMessage(OnlineTopup.this, "Enter Amount", R.drawable.error);
                else {
                    getParameters();
                }
            }
        });
    }

    // Requests the payment gateway parameters for the entered top-up amount
    public void getParameters() {

        double topupAmount = 0;

        // The amount is parsed again from the field rather than passed in. The click handler calls
        // this only after the same text parsed to a positive value, so parseDouble succeeds here.
        // A typed "250" becomes 250.0 and is written into TOPUPAMT as "250.0".
        topupAmount = Objects.requireNonNull(etamount.getText()).toString().length() != 0 ? Double.parseDouble(etamount.getText().toString()) : 0;

        String lrem;
        lrem = "";

        // Blank remarks leave lrem empty, so the request carries an empty REM element.
        if (!Objects.requireNonNull(etremarks.getText()).toString().equals(""))
            lrem = etremarks.getText().toString();


        // The mobile number and password come from ResponseString and are trimmed; WTYPE is fixed
        // at 1.
        String req = "<MRREQ><REQTYPE>RPPGTRN</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><TOPUPAMT>" + topupAmount + "</TOPUPAMT><WTYPE>1</WTYPE><REM>" + lrem + "</REM></MRREQ>";

        // The XML is wrapped by soapRequestdata under the operation name RPPG_Transaction, and the
        // result is sent as the raw byte body of the POST; getBytes uses the platform default
        // charset, which is UTF-8 on Android.
        String generateAesKey = soapRequestdata(req, "RPPG_Transaction");

        // The progress dialog opened here is closed again in the reply handlers below.
        showProgressDialog(OnlineTopup.this);
        final byte[] reqResponse = generateAesKey.getBytes();
        AndroidNetworking.post("https://www.topup-service.example/mRechargeWSA/DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(reqResponse)
                .setTag("RPPG_Transaction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // An empty reply skips all parsing and shows nothing.
                        if (!response.isEmpty()) {
                            try {

                                // The reply wraps JSON in an envelope, so everything from the
                                // first "{" to the last "}" is kept: "<r>{"MRRESP":{...}}</r>"
                                // yields the JSON object. With no brace, indexOf gives -1,
                                // substring throws, and the catch shows the generic error.
                                String json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                JSONObject jsonObj = new JSONObject(json);

                                jsonObj = jsonObj.getJSONObject("MRRESP");

                                // STCODE 0 means success; any other value shows STMSG to the user
                                // as the error text.
                                int STCODE = jsonObj.getInt("STCODE");
                                String STMSG = jsonObj.getString("STMSG");

                                if (STCODE == 0) {
                                    // On success STMSG is a nested object, so it is read again as
                                    // JSON and every gateway value is taken from it; a missing key
                                    // throws and falls to the catch.
                                    jsonObj = jsonObj.getJSONObject("STMSG");
                                    Keyid = jsonObj.getString("KEYID");
                                    finalamount = jsonObj.getString("AMT");
                                    Charge = jsonObj.getString("CHG");
                                    Currency = jsonObj.getString("CUR");
                                    OrderID = jsonObj.getString("ORDID");
                                    MerchantName = jsonObj.getString("MRNM");
                                    Description = jsonObj.getString("DESC");
                                    PrefillName = jsonObj.getString("PRFNM");
                                    PrefillEmail = jsonObj.getString("PRFEML");
                                    PrefillContact = jsonObj.getString("PRFCNT");
                                    NotesAddress = jsonObj.getString("NTADD");
                                    ThemeColor = jsonObj.getString("THCOL");
                                    Imageurl = jsonObj.getString("IMGURL");
                                    CallbackURL = jsonObj.getString("CBURL");

                                    // The confirmation shows the amount as typed, while checkout
                                    // later uses AMT from the reply.
                                    String dublicateTransaction = "Merchant Name : " + MerchantName + "\n" + "Charge : " + Charge + "\n" +
                                            "Amount : " + etamount.getText().toString();
                                    builder.setTitle(R.string.app_name);
                                    builder.setIcon(R.drawable.confirmation);
                                    builder.setMessage(dublicateTransaction);
                                    builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                                        // The positive button is made unclickable before dismissal
                                        // so a quick second tap does not open checkout twice; -1
                                        // is DialogInterface.BUTTON_POSITIVE.
                                        public void onClick(final DialogInterface dialog, int whichButton) {
                                            ((AlertDialog) dialog).getButton(-1).setClickable(false);
                                            dialog.dismiss();
                                            OpenMerchatnActivity();
                                        }
                                    });
                                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // Not cancelable, so only CONFIRM or CANCEL closes the dialog;
                                    // back and outside taps do nothing.
                                    builder.setCancelable(false);
                                    builder.show();
                                } else {



                                    BasePage.toastValidationMessage(OnlineTopup.this, STMSG, R.drawable.error);


                                    BasePage.closeProgressDialog();
                                }
                                BasePage.closeProgressDialog();
                            } catch (Exception ex) {
                                // Any parse or key error lands here, including a missing MRRESP,
                                // STCODE or gateway key.
                                BasePage.closeProgressDialog();
                                ex.printStackTrace();
                                BasePage.toastValidationMessage(OnlineTopup.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anErrorss) {

                        // A nonzero error code is logged together with the error body; otherwise
                        // only the detail is logged. Either way the dialog closes and the generic
                        // error toast appears.
                        if (anErrorss.getErrorCode() != 0) {
                            Log.d(TAG, anErrorss.getErrorCode() + "-" + anErrorss.getErrorBody() + "-" + anErrorss.getErrorDetail());
                        } else {
                            Log.d(TAG, anErrorss.getErrorDetail());
                        }

                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(OnlineTopup.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }


    /**
     * Builds the Checkout options from the fields filled by the parameter reply and opens the
     * gateway screen; the result returns through onPaymentSuccess or onPaymentError. JSON or
     * checkout failures are caught and shown as the generic error.
     */
    private void OpenMerchatnActivity() {
        try {
            Checkout checkout = new Checkout();
            checkout.setKeyID(Keyid);
            JSONObject options = new JSONObject();
            options.put("name", MerchantName);
            options.put("description", Description);
            options.put("image", Imageurl);
            options.put("order_id", OrderID);
            options.put("currency", Currency);
            // The amount string from the server is passed through as is, with no conversion.
            options.put("amount", finalamount);
            options.put("callback_url", CallbackURL);
            // Nested objects group the prefill contact details, the notes address and the theme
            // color, as the checkout options expect.
            options.put("prefill", new JSONObject().put("name", PrefillName).put("email", PrefillEmail).put("contact", PrefillContact));
            options.put("notes", new JSONObject().put("address", NotesAddress));
            options.put("theme", new JSONObject().put("color", ThemeColor));
            checkout.open(OnlineTopup.this, options);
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.toastValidationMessage(OnlineTopup.this, getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // The payment id and the stored OrderID are joined into a small JSON string: id "pay_1"
        // with order "ord_9" gives {"razorpay_payment_id":"pay_1","razorpay_order_id":"ord_9"}.
        Setupdateresponse("{\"razorpay_payment_id\":\"" + razorpayPaymentId + "\",\"razorpay_order_id\":\"" + OrderID + "\"}");
    }

    @Override
    public void onPaymentError(int code, String response) {
        // On failure the gateway's own response text is forwarded unchanged; the error code is not
        // sent.
        Setupdateresponse(response);
    }

    /**
     * Reports the checkout outcome to the server with the same envelope, POST and reply parsing as
     * getParameters, but under the status update request type.
     */
    private void Setupdateresponse(String gatewayResponse) {


        // gatewayResponse must not be null, since trim is called on it. It is placed into the XML
        // unescaped.
        String reqString2 = "<MRREQ><REQTYPE>RPPGTSU</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><RESPARA>" + gatewayResponse.trim() + "</RESPARA></MRREQ>";
        // Wrapped under the operation name RPPG_TransactionStatusUpdate and sent as the byte body,
        // as in getParameters.
        String generateAesKey_Update = soapRequestdata(reqString2, "RPPG_TransactionStatusUpdate");

        showProgressDialog(OnlineTopup.this);
        final byte[] reqResponse = generateAesKey_Update.getBytes();
        AndroidNetworking.post("https://www.topup-service.example/mRechargeWSA/DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(reqResponse)
                .setTag("RPPG_TransactionStatusUpdate")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        if (!response.isEmpty()) {
                            try {

                                // The JSON is cut out of the envelope the same way as in the
                                // parameter reply; a reply without braces throws into the catch.
                                String json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                JSONObject jsonObj = new JSONObject(json);

                                jsonObj = jsonObj.getJSONObject("MRRESP");

                                int STCODE = jsonObj.getInt("STCODE");
                                String STMSG = jsonObj.getString("STMSG");

                                if (STCODE == 0) {

                                    // On success the new balance and discount are stored in
                                    // ResponseString first; updateHomeUI is then called and STMSG
                                    // is shown as a success toast.
                                    ResponseString.setBal(jsonObj.getString("BALANCE"));
                                    ResponseString.setCommision(jsonObj.getString("DISCOUNT"));
                                    updateHomeUI(OnlineTopup.this);
                                    BasePage.toastValidationMessage(OnlineTopup.this, STMSG, R.drawable.success);
                                    BasePage.closeProgressDialog();
                                } else {
                                    BasePage.toastValidationMessage(OnlineTopup.this, STMSG, R.drawable.error);
                                    BasePage.closeProgressDialog();
                                }
                                BasePage.closeProgressDialog();
                            } catch (Exception ex) {
                                BasePage.closeProgressDialog();
                                ex.printStackTrace();
                                BasePage.toastValidationMessage(OnlineTopup.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anErrorss) {

                        // Network errors are handled as in getParameters: they are logged, the
                        // dialog closes and the generic toast appears.
                        if (anErrorss.getErrorCode() != 0) {
                            Log.d(TAG, anErrorss.getErrorCode() + "-" + anErrorss.getErrorBody() + "-" + anErrorss.getErrorDetail());
                        } else {
                            Log.d(TAG, anErrorss.getErrorDetail());
                        }

                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(OnlineTopup.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }
}
