/*
 * Collects an amount and SMS PIN for the first recipient in RecepientDetailGeSe, fetches the
 * transaction charge from the server, and once the user confirms, starts the transfer. Submit
 * validates the amount and then the PIN, stores the amount and mode in RecepientDetailGeSe, and
 * posts a SOAP envelope to service.asmx through Volley under the tag "trnCharge_Req". STCODE in
 * the JSON reply decides between a confirmation dialog and an error toast. Confirming runs
 * MoneyTransferConformation, which checks the stored location and connectivity and then starts
 * AsyncMTSendMoney. State passes through class-level getters and setters on ResponseString,
 * RecepientDetailGeSe and SenderDetailGeSe, and through the TrnCharge field, which the charge
 * reply sets before the confirm step reads it.
 */
package com.prinefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.LocationPermissionActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.LocationRequest;
import com.prinefen.MTAsync.AsyncMTSendMoney;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;

import org.json.JSONObject;

public class MoneyTransferSendDetail extends LocationPermissionActivity {
    EditText editamount, editsmspin;
    /**
     * Raw text read from the two inputs on each submit tap; amount is kept as typed and is not
     * normalised.
     */
    String amount = "", smspin = "";

    Button btnSubmit;
    RadioButton rb_neft, rb_imps;
    TextView txtName, txtMobno, txtbank, txtaaccount;
    BasePage baseP;
    int htvStatus;
    /**
     * Holds STMSG from a charge reply with STCODE "0"; it is shown in the confirmation dialog and
     * later passed to MoneyTransferSendConfirm as the "charges" extra.
     */
    String TrnCharge = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moneytransfer_send_detail);


        btnSubmit = findViewById(R.id.btnSubmit);

        txtName = findViewById(R.id.rec_name);
        txtMobno = findViewById(R.id.rec_mobno);
        txtbank = findViewById(R.id.rec_bank);
        txtaaccount = findViewById(R.id.rec_accountno);

        editamount = findViewById(R.id.amount);
        editsmspin = findViewById(R.id.smspin);

        rb_neft = findViewById(R.id.radio1);
        rb_imps = findViewById(R.id.radio2);

        baseP = new BasePage();
        new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxWaitTime(6000);

        editsmspin.setVisibility(View.VISIBLE);


        // Every label and htvStatus come from element 0 of the recipient array, so that array must
        // be non-empty before this activity starts, or get(0) throws.
        txtName.setText((RecepientDetailGeSe.getRecepientArray().get(0)).getRecepientName());
        txtMobno.setText((RecepientDetailGeSe.getRecepientArray().get(0)).getRecepientMob());
        txtaaccount.setText((RecepientDetailGeSe.getRecepientArray().get(0)).getRecepientAcNo());
        txtbank.setText((RecepientDetailGeSe.getRecepientArray().get(0)).getRecepientBank());
        htvStatus = (RecepientDetailGeSe.getRecepientArray().get(0)).getOTPVerifyStatus();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = editamount.getText().toString();
                smspin = editsmspin.getText().toString();

                // A non-numeric entry such as "12a" makes parseDouble throw NumberFormatException;
                // it is caught here and amt stays 0, so the amount check below rejects it.
                Double amt = 0.0;
                try {
                    if (!amount.isEmpty())
                        amt = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    amt = 0.0;
                }

                // The empty check comes first because an empty entry also leaves amt at 0; "" gets
                // the enter-amount message, while "0", "-5" or "abc" reach the next branch and get
                // the correct-amount message.
                if (amount.isEmpty()) {
                    BasePage.toastValidationMessage(MoneyTransferSendDetail.this,
                            getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    editamount.requestFocus();
                } else if (amt <= 0) {
                    BasePage.toastValidationMessage(MoneyTransferSendDetail.this,
                            getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                    editamount.requestFocus();
                } else {

                    String smspin = editsmspin.getText().toString();
                    // Only a PIN accepted by BasePage.checkSMSPin lets the request go ahead;
                    // otherwise BasePage.ErrorSMSPin is shown and focus returns to the PIN field.
                    if (!baseP.checkSMSPin(MoneyTransferSendDetail.this, smspin)) {
                        BasePage.toastValidationMessage(MoneyTransferSendDetail.this, BasePage.ErrorSMSPin, R.drawable.error);
                        editsmspin.requestFocus();
                    } else {
                        // 1 = NEFT, 2 = IMPS
                        int trnmode = 1;
                        // The typed string is stored and also sent in AMT, so "100.50" stays
                        // "100.50"; the success screen later reads this same value back.
                        RecepientDetailGeSe.setRecepientAmount(amount);

                        // IMPS is chosen only when its radio is checked; in any other case,
                        // including neither being checked, the mode is NEFT and trnmode stays 1.
                        if (rb_imps.isChecked()) {
                            trnmode = 2;
                            RecepientDetailGeSe.setTrnMode("IMPS");
                        } else
                            RecepientDetailGeSe.setTrnMode("NEFT");

                        try {
                            // Each path in the response and error listeners below closes this
                            // progress dialog again.
                            BasePage.showProgressDialog(MoneyTransferSendDetail.this);
                            // The request XML carries the trimmed login mobile and SMS password,
                            // the amount, the numeric mode, the sender mobile as CM, the recipient
                            // number as RNO, and the sender's EKO request id as LOGID.
                            String request = "<MRREQ><REQTYPE>EGTC</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                                    "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><AMT>" + amount + "</AMT><MODE>" + trnmode + "</MODE>" +
                                    "<CM>" + SenderDetailGeSe.getSenderMobno() + "</CM><RNO>" + (RecepientDetailGeSe.getRecepientArray().get(0)).getRecepientNo() + "</RNO>" +
                                    "<LOGID>" + SenderDetailGeSe.getEKORequestId() + "</LOGID></MRREQ>";

                            // baseP.soapRequestdata wraps the XML for the EKO_GetTransactionCharge
                            // operation, and the result is posted to service.asmx under the
                            // configured base URL.
                            String envelop = baseP.soapRequestdata(request, "EKO_GetTransactionCharge");
                            String serverurl = CommonSettingGeSe.getURL() +"service.asmx";

                            StringRequest stringRequest = new StringRequest(Request.Method.POST, serverurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("482", response);
                                    // Cancels every other request still queued under the same tag,
                                    // for example one from a second tap on submit, so that it
                                    // delivers no further response.
                                    AppController.getInstance().getRequestQueue().cancelAll("trnCharge_Req");
                                    // An empty response closes the progress dialog and shows the
                                    // error toast.
                                    if (response == null || response.isEmpty()) {
                                        BasePage.closeProgressDialog();
                                        BasePage.toastValidationMessage(MoneyTransferSendDetail.this, "482  " +
                                                getResources().getString(R.string.error_occured), R.drawable.error);
                                    } else {
                                        try {
                                            // the JSON payload is embedded in the SOAP response
                                            String prefix = "{";
                                            String suffix = "}";
                                            // Keeps the text from the first "{" through the last
                                            // "}", so "<r>{"MRRESP":{...}}</r>" yields the outer
                                            // JSON object; if there is no brace, substring throws
                                            // and the catch below shows the error toast.
                                            String strReq = response.substring(response.indexOf(prefix), response.lastIndexOf(suffix) + 1);
                                            // The reply must hold an MRRESP object with STCODE and
                                            // STMSG; a missing key throws JSONException, which the
                                            // same catch handles.
                                            JSONObject jsonObj = (new JSONObject(strReq)).getJSONObject("MRRESP");
                                            String stcode  = jsonObj.getString("STCODE");
                                            // The status code is saved in ResponseString whatever
                                            // its value, so later reads see the latest reply.
                                            ResponseString.setStcode(stcode);


                                            // Only STCODE "0" leads to the confirmation dialog,
                                            // and in that case STMSG is taken as the charge text.
                                            if (stcode.equals("0")) {
                                                ResponseString.setStmsg(jsonObj.getString("STMSG"));
                                                BasePage.closeProgressDialog();
                                                TrnCharge = jsonObj.getString("STMSG");

                                                String Message ="Recipient Name : " + txtName.getText().toString() +
                                                        "\nBank Name : " + txtbank.getText().toString() +
                                                        "\nA/c no : " + txtaaccount.getText().toString() +
                                                        "\nMobile No : " + txtMobno.getText().toString() +
                                                        "\nAmount : " + editamount.getText().toString() +
                                                        "\nCharge : " + TrnCharge +
                                                        "\nTrnMode: " + RecepientDetailGeSe.getTrnMode();


                                                // The dialog lists the recipient, amount, charge and
                                                // mode; Yes starts the transfer through
                                                // MoneyTransferConformation, and No just closes the
                                                // dialog so the user can edit.
                                                new AwesomeInfoDialog(MoneyTransferSendDetail.this)
                                                        .setTitle(getResources().getString(R.string.app_name))
                                                        .setMessage(Message)
                                                        .setColoredCircle(R.color.dialogInfoBackgroundColor)
                                                        .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                                                        .setCancelable(true)
                                                        .setPositiveButtonText(getString(R.string.dialog_yes_button))
                                                        .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                                        .setPositiveButtonTextColor(R.color.white)
                                                        .setNegativeButtonText(getString(R.string.dialog_no_button))
                                                        .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                                        .setNegativeButtonTextColor(R.color.white)
                                                        .setPositiveButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                                MoneyTransferConformation();
                                                            }
                                                        })
                                                        .setNegativeButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                            }
                                                        })
                                                        .show();


                                            } else {
                                                // For any other STCODE, STMSG is kept in
                                                // ResponseString and shown as an error.
                                                BasePage.closeProgressDialog();
                                                ResponseString.setStmsg(jsonObj.getString("STMSG"));
                                                BasePage.toastValidationMessage(MoneyTransferSendDetail.this, ResponseString.getStmsg(), R.drawable.error);

                                            }
                                        } catch (Exception e) {
                                            // Catches brace-slicing and JSON errors in the reply,
                                            // logs them to Crashlytics, and shows the generic
                                            // error with the "482" prefix.
                                            e.printStackTrace();
                                            Crashlytics.logException(e);
                                            BasePage.closeProgressDialog();
                                            BasePage.toastValidationMessage(MoneyTransferSendDetail.this, "482  " +
                                                    getResources().getString(R.string.error_occured), R.drawable.error);
                                        }

                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyLog.d("482", "Error: " + error.getMessage());
                                    Crashlytics.logException(error);
                                    BasePage.closeProgressDialog();
                                    // baseP.ErrorChecking turns the VolleyError into the message
                                    // shown to the user.
                                    String errmsg = baseP.ErrorChecking(MoneyTransferSendDetail.this, "482", error);
                                    BasePage.toastValidationMessage(MoneyTransferSendDetail.this, errmsg, R.drawable.error);
                                }
                            }) {
                                // The body is the SOAP envelope as raw bytes in the platform
                                // default charset, in place of Volley's form parameters.
                                @Override
                                public byte[] getBody() throws AuthFailureError {
                                    return envelop.getBytes();
                                }

                                @Override
                                public String getBodyContentType() {
                                    // Sent as application/soap+xml, the SOAP 1.2 media type, to
                                    // match the envelope.
                                    return "application/soap+xml";
                                }
                            };
                            // Waits Constants.connectTimeout, retries once, and keeps the same
                            // timeout on the retry because the backoff multiplier is 1.0.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, 1.0f));
                            AppController.getInstance().addToRequestQueue(stringRequest, "trnCharge_Req");

                        } catch (Exception e) {
                            // Any failure while building or queuing the request is only printed
                            // and logged to Crashlytics.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs only when ResponseString has non-empty latitude, longitude and accuracy and the device
     * is online; these values are passed to AsyncMTSendMoney, which is started by calling its
     * onPreExecute with the operation name "EKO_TransactionRequest".
     */
    private void MoneyTransferConformation() {
        try {
            if (ResponseString.getLatitude().isEmpty() || ResponseString.getLongitude().isEmpty() || ResponseString.getAccurcy().isEmpty()) {
                BasePage.toastValidationMessage(MoneyTransferSendDetail.this, "Location detail not found", R.drawable.error);
            } else {
                if (!BasePage.isInternetConnected(MoneyTransferSendDetail.this)) {
                    BasePage.toastValidationMessage(MoneyTransferSendDetail.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                } else {
                    new AsyncMTSendMoney(MoneyTransferSendDetail.this, new callback() {
                        @Override
                        public void run(String result) {
                            // The callback ignores result and decides from ResponseString's STCODE
                            // and STMSG as they stand when it runs.
                            if (ResponseString.getStcode().equalsIgnoreCase("0")) {
                                BasePage.closeProgressDialog();
                                // Because the dialog cannot be cancelled, only its button leads
                                // on: it refreshes the home UI, sends a local "goBack" broadcast
                                // and closes this screen.
                                new AlertDialog.Builder(MoneyTransferSendDetail.this)
                                        .setTitle(CommonSettingGeSe.getAppName())
                                        .setCancelable(false)
                                        .setIcon(R.drawable.success)
                                        .setMessage(ResponseString.getStmsg())
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                BasePage.updateHomeUI(MoneyTransferSendDetail.this);
                                                Intent intent = new Intent("goBack");
                                                LocalBroadcastManager.getInstance(MoneyTransferSendDetail.this).sendBroadcast(intent);
                                                finish();
                                            }
                                        }).create().show();

                            } else if (ResponseString.getStcode().equalsIgnoreCase("5")) {
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(MoneyTransferSendDetail.this,
                                        ResponseString.getStmsg().split("\\$")[0], R.drawable.success);
                                startActivity(new Intent(MoneyTransferSendDetail.this, MoneyTransferSendConfirm.class).putExtra("charges", TrnCharge));

                            } else {
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(MoneyTransferSendDetail.this, ResponseString.getStmsg(), R.drawable.error);
                            }
                        }
                    }, false, ResponseString.getLatitude(), ResponseString.getLongitude(), ResponseString.getAccurcy()
                    ).onPreExecute("EKO_TransactionRequest");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Back only finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
