/*
 * Shows a money-transfer confirmation built from the static sender and recipient holders, sends
 * the transfer through AsyncMTSendMoney, and handles the one-time-password step when the server
 * asks for it. A send reply with status "5" hides the send panel and shows the OTP panel. It also
 * stores the transaction id in MTTrnID and sets otpSend. The OTP panel's submit, resend and cancel
 * buttons each post a SOAP request carrying that id to the Service.asmx endpoint, then parse the
 * JSON inside the reply. Those three actions depend on a status-5 send reply having come first,
 * and otpSend makes the back button refuse to leave while the OTP panel is up.
 */
package com.prinefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.LocationRequest;
import com.prinefen.MTAsync.AsyncMTSendMoney;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;

import org.json.JSONObject;

public class MoneyTransferSendConfirm extends LocationPermissionActivity {

    /**
     * Transaction id cut from the third '$'-separated part of a status-5 send reply; the cancel,
     * resend and submit handlers send it, trimmed, as the MID element.
     */
    private String MTTrnID;
    private Button btn_otp, btn_otp_resend, btn_trn_cancel;
    private EditText editOTP;
    /**
     * True only between a status-5 send reply and a later send reply with another status;
     * onBackPressed reads it to block leaving the screen.
     */
    private boolean otpSend = false;
    /**
     * ll_send and ll_otp are swapped: the send panel shows first, and the OTP panel replaces it
     * once the server asks for an OTP.
     */
    private LinearLayout ll_send, ll_otp;
    private CheckBox impsSchedule;
    /**
     * latitude, longitude and accuracy are copied again from ResponseString on every send click,
     * so they hold whatever that holder had at the last click.
     */
    private String latitude ;
    private String longitude ;
    private String accuracy ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer_send_confirm);
        // The charge text comes from the launching intent and is shown exactly as given, with no
        // formatting or parsing.
        String sendCharges = getIntent().getStringExtra("charges");
        TextView txt_amount = (TextView) findViewById(R.id.txt_amount);
        TextView txt_name = (TextView) findViewById(R.id.txt_name);
        TextView txt_bank = (TextView) findViewById(R.id.txt_senderbank);
        TextView txt_trnmode = (TextView) findViewById(R.id.txt_trnmode);
        TextView txt_senname = (TextView) findViewById(R.id.txt_senname);
        TextView txt_sencharg = (TextView) findViewById(R.id.trn_charge);
        TextView btn_send = (TextView) findViewById(R.id.btn_send);

        btn_otp = (Button) findViewById(R.id.btn_otp_submit);
        btn_otp_resend = (Button) findViewById(R.id.btn_otp_resend);
        btn_trn_cancel = (Button) findViewById(R.id.btn_trn_cancel);
        editOTP = (EditText) findViewById(R.id.et_otp);

        impsSchedule = (CheckBox) findViewById(R.id.impsSchedule);


        ll_send = (LinearLayout) findViewById(R.id.container1);
        ll_otp = (LinearLayout) findViewById(R.id.container_otp);
        // Both the OTP field and its container start hidden; only the status-5 branch of the send
        // callback makes them visible.
        editOTP.setVisibility(View.GONE);
        ll_otp.setVisibility(View.GONE);

        txt_amount.setText(RecepientDetailGeSe.getRecepientAmount());
        // Only element 0 of the recipient array is shown, so the array must hold at least one
        // entry when this screen opens, or get(0) throws out of onCreate.
        txt_name.setText(RecepientDetailGeSe.getRecepientArray().get(0).getRecepientName());
        txt_bank.setText(RecepientDetailGeSe.getRecepientArray().get(0).getRecepientBank() + " - " + RecepientDetailGeSe.getRecepientArray().get(0).getRecepientAcNo());
        txt_trnmode.setText(RecepientDetailGeSe.getTrnMode());
        txt_senname.setText(SenderDetailGeSe.getSenderName());
        txt_sencharg.setText(sendCharges);
        // The schedule checkbox appears only when the first recipient's IMPSSchedule flag is
        // exactly 1; its isChecked value is passed to AsyncMTSendMoney whether or not it is
        // visible.
        if (RecepientDetailGeSe.getRecepientArray().get(0).getIMPSSchedule() == 1) {
            impsSchedule.setVisibility(View.VISIBLE);
        } else {
            impsSchedule.setVisibility(View.GONE);
        }

        LocationRequest mRequest = new LocationRequest();
        mRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mRequest.setMaxWaitTime(6000);



        // Cancel asks the server to drop the pending transaction; on success the activity closes,
        // and on failure the user stays on the OTP panel.
        btn_trn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Cancel needs the id set by a status-5 send reply; an empty id shows an error
                    // toast and sends nothing.
                    if (MTTrnID.isEmpty()) {
                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, "Trn ID Not Found", R.drawable.error);
                        editOTP.requestFocus();
                        return;
                    } else {

                        // Request type code for cancel; the XML body carries the agent mobile
                        // number and SMS password from ResponseString, the sender mobile (CM) and
                        // the transaction id (MID), all trimmed and inserted by plain string
                        // concatenation.
                        String reqType = "ETC";
                        String to_send_xml = "<MRREQ><REQTYPE>" + reqType + "</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><CM>" + SenderDetailGeSe.getSenderMobno().trim() + "</CM><MID>" + MTTrnID.trim() + "</MID></MRREQ>";
                        BasePage obj = new BasePage();
                        // soapRequestdata wraps the XML for the named SOAP action; the same action
                        // name is reused as the request tag.
                        final String soapreq = obj.soapRequestdata(to_send_xml, "EKO_TrnCancel");
                        // The progress dialog opened here is closed in onError, in the
                        // parse-failure catch, or after STCODE is read.
                        BasePage.showProgressDialog(MoneyTransferSendConfirm.this);
                        // Posts to the configured base URL plus "Service.asmx" as
                        // application/soap+xml; getBytes() with no argument encodes with the
                        // platform default charset.
                        ANRequest request = AndroidNetworking.post(CommonSettingGeSe.getURL() + "Service.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapreq.getBytes())
                                .setTag("EKO_TrnCancel")
                                .setPriority(Priority.HIGH)
                                .build();

                        request.getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                // Only a non-empty reply is parsed; an empty one leads to none of
                                // the branches below.
                                if (!response.isEmpty()) {
                                    try {

                                        // The JSON sits inside the SOAP envelope, so the text from
                                        // the first '{' to the last '}' is cut out. For example,
                                        // "<r>{"MRRESP":{"STCODE":0}}</r>" gives
                                        // {"MRRESP":{"STCODE":0}}. A reply with no '{' makes
                                        // substring throw, which lands in the catch below.
                                        String wrapped_json = response.substring(response.indexOf("{"), (response.lastIndexOf("}")) + 1);
                                        JSONObject json_obj = new JSONObject(wrapped_json);
                                        json_obj = json_obj.getJSONObject("MRRESP");
                                        // STCODE 0 is the only success value; any other number
                                        // shows the server's STMSG as an error.
                                        int stcode = json_obj.getInt("STCODE");

                                        BasePage.closeProgressDialog();
                                        if (stcode == 0) {
                                            editOTP.setText("");
                                            // The success dialog cannot be dismissed by tapping
                                            // outside, so the user must press OK, which also
                                            // closes this activity.
                                            new AlertDialog.Builder(MoneyTransferSendConfirm.this)
                                                    .setTitle(CommonSettingGeSe.getAppName())
                                                    .setCancelable(false)
                                                    .setIcon(R.drawable.success)
                                                    .setMessage(json_obj.getString("STMSG"))
                                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            finish();
                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                        } else {
                                            // On a non-zero status the server's message is shown
                                            // and the screen stays on the OTP panel, so the user
                                            // can retry or cancel.
                                            BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, json_obj.getString("STMSG"), R.drawable.error);
                                            return;
                                        }

                                    } catch (Exception ex) {
                                        // Any parse failure, such as a missing MRRESP, STCODE or
                                        // STMSG key, closes the dialog and shows the generic error
                                        // text.
                                        BasePage.closeProgressDialog();
                                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                        ex.printStackTrace();
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                BasePage.closeProgressDialog();
                                // A non-zero error code is logged with the response body and
                                // detail; with code 0 only the detail is logged, and the user sees
                                // the same generic toast either way.
                                if (error.getErrorCode() != 0) {
                                    Log.d("MTLog", "onError errorCode : " + error.getErrorCode());
                                    Log.d("MTLog", "onError errorBody : " + error.getErrorBody());
                                    Log.d("MTLog", "onError errorDetail : " + error.getErrorDetail());
                                } else {
                                    Log.d("MTLog", "onError errorDetail : " + error.getErrorDetail());
                                }
                                BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                return;
                            }
                        });

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Resend follows the same request and parse steps as cancel, with its own type code and
        // SOAP action; on success it stays on the OTP panel.
        btn_otp_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (MTTrnID.isEmpty()) {
                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, "Trn ID Not Found", R.drawable.error);
                        editOTP.requestFocus();
                        return;
                    } else {

                        String reqType = "ETOR";
                        String to_send_xml = "<MRREQ><REQTYPE>" + reqType + "</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><CM>" + SenderDetailGeSe.getSenderMobno().trim() + "</CM><MID>" + MTTrnID.trim() + "</MID></MRREQ>";
                        BasePage obj = new BasePage();
                        final String soapreq = obj.soapRequestdata(to_send_xml, "EKO_TrnOTPResend");
                        BasePage.showProgressDialog(MoneyTransferSendConfirm.this);
                        ANRequest request = AndroidNetworking.post(CommonSettingGeSe.getURL() + "Service.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapreq.getBytes())
                                .setTag("EKO_TrnOTPResend")
                                .setPriority(Priority.HIGH)
                                .build();

                        request.getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if (!response.isEmpty()) {
                                    try {

                                        String wrapped_json = response.substring(response.indexOf("{"), (response.lastIndexOf("}")) + 1);
                                        JSONObject json_obj = new JSONObject(wrapped_json);
                                        json_obj = json_obj.getJSONObject("MRRESP");


                                        int stcode = json_obj.getInt("STCODE");

                                        BasePage.closeProgressDialog();
                                        if (stcode == 0) {
                                            // After a successful resend the old OTP is cleared and
                                            // the field is focused, so the new code can be typed
                                            // at once.
                                            editOTP.setText("");
                                            editOTP.requestFocus();
                                            BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, json_obj.getString("STMSG"), R.drawable.success);
                                        } else {
                                            BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, json_obj.getString("STMSG"), R.drawable.error);
                                            return;
                                        }

                                    } catch (Exception ex) {
                                        BasePage.closeProgressDialog();
                                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                        ex.printStackTrace();
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                BasePage.closeProgressDialog();
                                if (error.getErrorCode() != 0) {
                                    Log.d("MTLog", "onError errorCode : " + error.getErrorCode());
                                    Log.d("MTLog", "onError errorBody : " + error.getErrorBody());
                                    Log.d("MTLog", "onError errorDetail : " + error.getErrorDetail());
                                } else {
                                    Log.d("MTLog", "onError errorDetail : " + error.getErrorDetail());
                                }
                                BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                return;
                            }
                        });

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        btn_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The OTP is sent as typed, untrimmed, inside the OTP element.
                    String oPT = editOTP.getText().toString();
                    // An empty OTP is rejected before the transaction id is checked, so a user
                    // with neither sees only the OTP message.
                    if (oPT.isEmpty()) {
                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, "Please Enter OTP", R.drawable.error);
                        editOTP.requestFocus();
                        return;
                    } else if (MTTrnID.isEmpty()) {
                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, "Trn ID Not Found", R.drawable.error);
                        editOTP.requestFocus();
                        return;
                    } else {

                        // Same XML as cancel and resend, plus an OTP element after MID.
                        String reqType = "ETOS";
                        String to_send_xml = "<MRREQ><REQTYPE>" + reqType + "</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><CM>" + SenderDetailGeSe.getSenderMobno().trim() + "</CM><MID>" + MTTrnID.trim() + "</MID><OTP>" + oPT + "</OTP></MRREQ>";
                        BasePage obj = new BasePage();
                        final String soapreq = obj.soapRequestdata(to_send_xml, "EKO_TrnOTPSubmit");


                        BasePage.showProgressDialog(MoneyTransferSendConfirm.this);

                        ANRequest request = AndroidNetworking.post(CommonSettingGeSe.getURL() + "Service.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapreq.getBytes())
                                .setTag("EKO_TrnOTPSubmit")
                                .setPriority(Priority.HIGH)
                                .build();
                        request.getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if (!response.isEmpty()) {
                                    try {

                                        String wrapped_json = response.substring(response.indexOf("{"), (response.lastIndexOf("}")) + 1);
                                        JSONObject json_obj = new JSONObject(wrapped_json);
                                        json_obj = json_obj.getJSONObject("MRRESP");
                                        int stcode = json_obj.getInt("STCODE");

                                        BasePage.closeProgressDialog();
                                        if (stcode == 0) {
                                            // On success the reply's STMSG, REMAINING, USED,
                                            // BALANCE, DISCOUNT and OS values go into the static
                                            // holders before the dialog opens. If any of those
                                            // keys is missing, getString throws and the catch
                                            // shows the generic error even though STCODE was 0.
                                            ResponseString.setStmsg(json_obj.getString("STMSG"));
                                            SenderDetailGeSe.setSenderRemaining(json_obj.getString("REMAINING"));
                                            SenderDetailGeSe.setSenderUsed(json_obj.getString("USED"));
                                            ResponseString.setBal(json_obj.getString("BALANCE"));
                                            ResponseString.setCommision(json_obj.getString("DISCOUNT"));
                                            ResponseString.setOutstanding(json_obj.getString("OS"));
                                            editOTP.setText("");
                                            new AlertDialog.Builder(MoneyTransferSendConfirm.this)
                                                    .setTitle(CommonSettingGeSe.getAppName())
                                                    .setCancelable(false)
                                                    .setIcon(R.drawable.success)
                                                    .setMessage(ResponseString.getStmsg())
                                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // OK refreshes the home UI, sends a local "goBack"
                                                            // broadcast to in-process receivers registered for
                                                            // that action, and then closes this activity, the
                                                            // same as a direct send that succeeds without an
                                                            // OTP.
                                                            BasePage.updateHomeUI(MoneyTransferSendConfirm.this);
                                                            final Intent intent = new Intent("goBack");
                                                            LocalBroadcastManager.getInstance(MoneyTransferSendConfirm.this).sendBroadcast(intent);
                                                            finish();

                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                        } else {
                                            BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, json_obj.getString("STMSG"), R.drawable.error);
                                            return;
                                        }

                                    } catch (Exception ex) {
                                        BasePage.closeProgressDialog();
                                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                        ex.printStackTrace();
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // Same failure handling as cancel and resend: close the dialog,
                                // log, then show the generic error toast.
                                BasePage.closeProgressDialog();
                                if (error.getErrorCode() != 0) {
                                    Log.d("MTLog", "onError errorCode : " + error.getErrorCode());
                                    Log.d("MTLog", "onError errorBody : " + error.getErrorBody());
                                    Log.d("MTLog", "onError errorDetail : " + error.getErrorDetail());
                                } else {
                                    Log.d("MTLog", "onError errorDetail : " + error.getErrorDetail());
                                }
                                BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, getResources().getString(R.string.error_occured), R.drawable.error);

                            }
                        });

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Send runs the first step of the transfer; the reply decides between finishing, asking
        // for an OTP, or showing an error.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    latitude = ResponseString.getLatitude();
                    longitude = ResponseString.getLongitude();
                    accuracy = ResponseString.getAccurcy();
                    // The send is refused only when all three location values are empty. A
                    // latitude of "" with a longitude of "72.5" still goes through, and the empty
                    // latitude is passed on as is.
                    if (latitude.isEmpty() && longitude.isEmpty() && accuracy.isEmpty()) {
                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, "Location detail not found", R.drawable.error);
                        return;
                    }



                    // Without a connection, only a toast is shown and no request is made.
                    if (BasePage.isInternetConnected(MoneyTransferSendConfirm.this)) {

                        // AsyncMTSendMoney calls run when its request finishes; the branch is
                        // chosen from the status stored in ResponseString, not from the result
                        // argument.
                        callback onDone = new callback() {
                            @Override
                            public void run(String result) {
                                // Status "0" means the transfer finished without an OTP step. The
                                // comparison ignores case and expects the code as a string.
                                if (ResponseString.getStcode().equalsIgnoreCase("0")) {
                                    BasePage.closeProgressDialog();
                                    // otpSend is cleared so the back button works again if the
                                    // user stays on this screen.
                                    otpSend = false;
                                    {
                                        new AlertDialog.Builder(MoneyTransferSendConfirm.this)
                                                .setTitle(CommonSettingGeSe.getAppName())
                                                .setCancelable(false)
                                                .setIcon(R.drawable.success)
                                                .setMessage(ResponseString.getStmsg())
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        BasePage.updateHomeUI(MoneyTransferSendConfirm.this);
                                                        final Intent intent = new Intent("goBack");
                                                        LocalBroadcastManager.getInstance(MoneyTransferSendConfirm.this).sendBroadcast(intent);

                                                        finish();

                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                } else if (ResponseString.getStcode().equalsIgnoreCase("5")) {
                                    // OTP required: STMSG is '$'-separated, message first and transaction id third
                                    editOTP.setVisibility(View.VISIBLE);
                                    ll_otp.setVisibility(View.VISIBLE);
                                    // Hiding the send panel removes the send button, so a second
                                    // transfer request cannot be started while an OTP is pending.
                                    ll_send.setVisibility(View.GONE);
                                    otpSend = true;
                                    // The pattern "\\$" escapes '$', which on its own is a regex
                                    // end anchor. For example, "OTP sent$A$9001" splits into three
                                    // parts, and index 2 gives the id "9001", while index 0 below
                                    // gives the toast text "OTP sent".
                                    MTTrnID = ResponseString.getStmsg().split("\\$")[2];
                                    BasePage.closeProgressDialog();
                                    BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, ResponseString.getStmsg().split("\\$")[0], R.drawable.success);
                                } else {
                                    // Any status other than "0" or "5" keeps the send panel so the
                                    // user can try again, and the server message is shown as an
                                    // error.
                                    otpSend = false;
                                    BasePage.closeProgressDialog();
                                    BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, ResponseString.getStmsg(), R.drawable.error);
                                }
                            }
                        };

                        // The send request gets the schedule checkbox state and the location
                        // values read above. It is started by calling onPreExecute with the SOAP
                        // action name, and its outcome comes back through onDone.
                        AsyncMTSendMoney mtTRNREQ = new AsyncMTSendMoney(MoneyTransferSendConfirm.this, onDone,impsSchedule.isChecked(),latitude,longitude,accuracy);
                        mtTRNREQ.onPreExecute("EKO_TransactionRequest");
                    } else {
                        BasePage.toastValidationMessage(MoneyTransferSendConfirm.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (
                        Exception ex) {
                    // Unlike the OTP handlers, a failure while starting the send is also reported
                    // to Crashlytics, in addition to the printed stack trace.
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // While an OTP is pending, back is refused and the user is told to use Cancel, so a
        // transaction waiting for an OTP is not simply left behind; otherwise the activity closes.
        if (!otpSend) finish();
        else
            Toast.makeText(this, "Click On Cancel Button", Toast.LENGTH_LONG).show();


    }
}
