/*
 * Runs a payment top-up through the PhonePe app, with the server brokering both ends. A button
 * press checks the customer mobile, amount and payment mode. getParameters then posts a PPPGTRN
 * request and keeps the merchant id, payload, checksum, endpoint and reference id from the reply.
 * After the user confirms, the PhonePe SDK is initialised and the PhonePe app is opened with those
 * values. onActivityResult takes the status code the app returns, and GetTransactionUpdate reports
 * it back to the server with the stored reference id. These steps must run in this order because
 * each one reads fields the one before it wrote.
 */
package com.pelrovia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.AdapterChargeDetails;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CFChargeGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance carries all state across the two server round trips and the PhonePe hand-off, so
 * the fields written by one callback are the inputs of the next.
 */
public class PPPG_CashfreePG extends BaseActivity {


    /**
     * Request code sent with the PhonePe intent in doUPIIntentCheckoutPayment.
     */
    private static int B2B_PG_REQUEST_CODE = 777;
    public static ArrayList<CFChargeGeSe> chgreportArray;
    EditText edt_amt, edt_mob;
    Button btn_payment;
    private final int bankCode = 3003;
    AlertDialog.Builder builder;
    CFChargeGeSe cfchgSetterGetter;
    /**
     * Built in onCreate from two string resources read in parallel, mapping each PaymentModeOption
     * label to the PaymentModeId at the same index.
     */
    HashMap<String, String> detailStatus;
    RecyclerView rvcharges_recycler_view;

    BaseActivity baseActivity = new BaseActivity();

    JSONObject reqjson;
    /**
     * All but apiEndpoint's siblings start null and are filled together by a successful PPPGTRN
     * reply. MId goes to PhonePe.init; payreq, encryptedreq and apiEndpoint go into the
     * B2BPGRequest; refid goes into the later PPPGTU request.
     */
    String apiEndpoint, MId, payreq, encryptedreq, refid;
    String CusName, CusMobileNo, Amount, ONote, Dpattern, SessionID, Token, stusId = "upi";
    Double OAmount = 0.0;
    /**
     * Taken from the launching intent and defaults to 0 when absent. The value 5 locks the
     * payment-mode spinner.
     */
    int PMODE = 0;
    /**
     * Sent as the CHG element and read again in the response callback to choose how STMSG is
     * handled. The button handler always resets it to 3 before a request.
     */
    short chgflag = 3;

    Spinner spPaymentMode;
    String[] payModeArray = {"-- Select Payment Mode --", "Net Banking", "Debit Card", "Credit Card", "Mobile Wallet", "Corporate Credit Card", "Prepaid Card"};
    /**
     * Runs in parallel with payModeArray, and the spinner position indexes it to get the PMODE
     * code that is sent. For example, "Debit Card" at position 2 sends 2, "Corporate Credit Card"
     * at position 5 sends 7 and "Prepaid Card" at position 6 sends 8. The placeholder at position
     * 0 is stopped by the button handler before any request.
     */
    int[] payModeTypeArray = {0, 1, 2, 3, 4, 7, 8};

    /**
     * Binds the views, reads PMODE, fills the spinner and the label-to-id map, and wires the
     * payment button. Nothing goes to the server until that button passes its checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cashfreepg);
        updateToolbarTitle(getResources().getString(R.string.addmoney2));
        detailStatus = new HashMap<String, String>();
        builder = new AlertDialog.Builder(this);
        edt_amt = findViewById(R.id.edtamount);
        btn_payment = findViewById(R.id.buttonpayment);
        edt_mob = findViewById(R.id.edt_Customermobile);
        rvcharges_recycler_view = (RecyclerView) findViewById(R.id.charges_recycler_view);
        spPaymentMode = findViewById(R.id.sp_payment_mode);

        Intent intent = getIntent();
        PMODE = intent.getIntExtra("PMODE", 0);

        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(this,
                R.layout.listview_raw, payModeArray);
        spPaymentMode.setAdapter(myAdapter);

        // With PMODE 5 the spinner is preset to position 5 and hidden, so the position-0 check
        // always passes and the request carries payModeTypeArray[5], which is 7.
        if (PMODE == 5) {
            spPaymentMode.setSelection(PMODE);
            spPaymentMode.setVisibility(View.GONE);
            spPaymentMode.setEnabled(false);
        }
        final String[] PaymentModeOption = getResources().getStringArray(R.array.PaymentModeOption);
        final String[] PaymentModeId = getResources().getStringArray(R.array.PaymentModeId);
        List<String> myList = new ArrayList<>(Arrays.asList(PaymentModeOption));


        // PaymentModeId must have at least as many entries as PaymentModeOption or this loop
        // throws. A repeated label keeps the id of its last occurrence.
        for (int i = 0; i < PaymentModeOption.length; i++) {
            detailStatus.put(PaymentModeOption[i], PaymentModeId[i]);
        }

        // The checks run in a fixed order: mobile, then amount, then payment mode. The first one
        // that fails focuses its field, shows a toast and returns without any network call.
        btn_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so the reply is read as payment parameters and a confirmation dialog is
                // shown.
                chgflag = 3;

                if (edt_mob.getText().toString().isEmpty()) {
                    edt_mob.requestFocus();
                    toastValidationMessage(PPPG_CashfreePG.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
                    return;
                }
                if (edt_amt.getText().toString().isEmpty()) {
                    edt_amt.requestFocus();
                    toastValidationMessage(PPPG_CashfreePG.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    return;

                }

                // Position 0 is the "-- Select Payment Mode --" placeholder.
                if (spPaymentMode.getSelectedItemPosition() == 0) {
                    toastValidationMessage(PPPG_CashfreePG.this, "Please select payment mode", R.drawable.error);
                    spPaymentMode.requestFocus();
                    return;
                }

                if (!Objects.requireNonNull(edt_amt.getText()).toString().isEmpty()) {
                    OAmount = Double.parseDouble(edt_amt.getText().toString());
                }
                getParameters();
            }
        });

    }

    /**
     * Builds and posts the PPPGTRN request. On STCODE 0 it stores the PhonePe parameters and asks
     * the user to confirm before any payment starts.
     */
    private void getParameters() {

        if (chgflag == 3) {
            // Taken now so the confirmation dialog shows the same number that went into the
            // request.
            CusMobileNo = edt_mob.getText().toString();
        }

        // A new builder each time, so buttons and messages set on an earlier attempt do not carry
        // over.
        builder = new AlertDialog.Builder(this);

        // The amount goes in as the raw field text, and MODE is always 0. For example, amount
        // "100" with "Net Banking" selected yields <AMT>100</AMT> … <CHG>3</CHG><PMODE>1</PMODE>.
        String sRequestInputXML = "<MRREQ><REQTYPE>PPPGTRN</REQTYPE><MOBILENO>"
                + ResponseString.getMobno()
                + "</MOBILENO><SMSPWD>"
                + ResponseString.getSmspwd()
                + "</SMSPWD><AMT>" + edt_amt.getText().toString()
                + "</AMT>" +
                "<WT>" + selectedWallet + "</WT><CUMOBILE>" + edt_mob.getText().toString()
                + "</CUMOBILE>"
                + "<MODE>0</MODE><CHG>" + chgflag + "</CHG>"
                + "<PMODE>" + payModeTypeArray[spPaymentMode.getSelectedItemPosition()] + "</PMODE>"
                + "</MRREQ>";

        // Hands the XML and the operation name to soapRequestdata and sends whatever string it
        // returns as the body.
        sRequestInputXML = baseActivity.soapRequestdata(sRequestInputXML, "PhonePePG_Transaction");

        // Shown before the post. Both callbacks close it first thing.
        showProgressDialog(PPPG_CashfreePG.this);

        // The body is the request string's bytes in the platform default charset. The tag names
        // the request for the library's tag-based cancel.
        AndroidNetworking.post("https://www.rechargehub.example/mRechargeWSA/Otherservice.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(sRequestInputXML.getBytes())
                .setTag("PhonePePG_Transaction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        closeProgressDialog();
                        // An empty reply leaves the screen unchanged. The progress dialog is
                        // already closed and no message is shown.
                        if (!response.isEmpty()) {
                            try {
                                // Keeps the text from the first "{" to the last "}", which strips
                                // the SOAP wrapper around the JSON. If the reply has no brace,
                                // substring throws and the catch below only prints it.
                                String result = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                JSONObject obj = new JSONObject(result);

                                JSONObject objMRREQ = obj.getJSONObject("MRRESP");
                                int statusCode_ = objMRREQ.getInt("STCODE");
                                // Read as text first so it can be shown on failure. On success the
                                // same key holds an object, which is read again below.
                                String statusMessage = objMRREQ.getString("STMSG");

                                if (statusCode_ == 0) {

                                    final JSONObject objMSG = objMRREQ.getJSONObject("STMSG");
                                    // All five keys must be present. A missing one throws
                                    // JSONException, so no dialog appears and the user sees
                                    // nothing.
                                    if (chgflag == 3) {
                                        MId = objMSG.getString("MID");
                                        payreq = objMSG.getString("ENQB");
                                        apiEndpoint = objMSG.getString("AEP");
                                        encryptedreq = objMSG.getString("CHK");
                                        refid = objMSG.getString("REFID");

                                    } else {
                                        chgreportArray = new ArrayList<>();
                                    }

                                    if (chgflag == 3) {
                                        String confirm = "Mobile No.: " + CusMobileNo + "\n" + "Amount : " + edt_amt.getText().toString();
                                        builder.setTitle(R.string.app_name);
                                        builder.setIcon(R.drawable.confirmation);
                                        builder.setMessage(confirm);
                                        // The button is made unclickable before dismissal so a
                                        // quick second tap cannot start a second payment.
                                        // PhonePe.init with the stored MId must run before
                                        // doUPIIntentCheckoutPayment, which asks the SDK for the
                                        // intent.
                                        builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setClickable(false);
                                                dialog.dismiss();
                                                PhonePe.init(PPPG_CashfreePG.this, PhonePeEnvironment.RELEASE, MId, "");
                                                doUPIIntentCheckoutPayment();
                                            }
                                        });

                                        // Cancelling only closes the dialog. The stored parameters
                                        // stay, but nothing is reported to the server.
                                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // Only the two buttons can close the dialog, so the user
                                        // must choose explicitly.
                                        builder.setCancelable(false);
                                        builder.show();


                                    } else {

                                        objectType = objMSG.get("CHGDET");
                                        // CHGDET may come as an array or as a single object. Both
                                        // forms give one header row followed by one row per charge
                                        // entry.
                                        if (objectType instanceof JSONArray) {
                                            JSONArray addMoney_array = objMSG.getJSONArray("CHGDET");

                                            for (int i = 0; i < addMoney_array.length(); i++) {

                                                // Header row of the charges table
                                                if (i == 0) {
                                                    cfchgSetterGetter = new CFChargeGeSe();
                                                    cfchgSetterGetter.settype("Mode");
                                                    cfchgSetterGetter.setsubtype("");
                                                    cfchgSetterGetter.setminamt("");
                                                    cfchgSetterGetter.setmaxamt("Slab");
                                                    cfchgSetterGetter.setchgtype("");
                                                    cfchgSetterGetter.setchgamt("Charges");
                                                    chgreportArray.add(cfchgSetterGetter);
                                                }

                                                cfchgSetterGetter = new CFChargeGeSe();
                                                JSONObject secondobjMSG = addMoney_array.getJSONObject(i);

                                                cfchgSetterGetter.settype(secondobjMSG.getString("TYPE"));
                                                cfchgSetterGetter.setsubtype(secondobjMSG.getString("SUBT"));
                                                cfchgSetterGetter.setminamt(secondobjMSG.getString("MINAMT"));
                                                cfchgSetterGetter.setmaxamt(secondobjMSG.getString("MAXAMT"));
                                                cfchgSetterGetter.setchgtype(secondobjMSG.getString("CHGTYPE"));
                                                cfchgSetterGetter.setchgamt(secondobjMSG.getString("CHGAMT"));
                                                chgreportArray.add(cfchgSetterGetter);

                                            }

                                        } else if (objectType instanceof JSONObject) {

                                            cfchgSetterGetter = new CFChargeGeSe();
                                            cfchgSetterGetter.settype("Mode");
                                            cfchgSetterGetter.setsubtype("");
                                            cfchgSetterGetter.setminamt("");
                                            cfchgSetterGetter.setmaxamt("Slab");
                                            cfchgSetterGetter.setchgtype("");
                                            cfchgSetterGetter.setchgamt("Charges");
                                            chgreportArray.add(cfchgSetterGetter);

                                            JSONObject addMoney_array = objMSG.getJSONObject("CHGDET");
                                            cfchgSetterGetter = new CFChargeGeSe();

                                            cfchgSetterGetter.settype(addMoney_array.getString("TYPE"));
                                            cfchgSetterGetter.setsubtype(addMoney_array.getString("SUBT"));
                                            cfchgSetterGetter.setminamt(addMoney_array.getString("MINAMT"));
                                            cfchgSetterGetter.setmaxamt(addMoney_array.getString("MAXAMT"));
                                            cfchgSetterGetter.setchgtype(addMoney_array.getString("CHGTYPE"));
                                            cfchgSetterGetter.setchgamt(addMoney_array.getString("CHGAMT"));
                                            chgreportArray.add(cfchgSetterGetter);

                                        }
                                        closeProgressDialog();
                                        // The adapter is rebuilt over the new list each time,
                                        // replacing whatever table was shown before.
                                        AdapterChargeDetails adapter = new AdapterChargeDetails(PPPG_CashfreePG.this, chgreportArray, R.layout.chgdetails_custom_row);
                                        LinearLayoutManager manager = new LinearLayoutManager(PPPG_CashfreePG.this);
                                        rvcharges_recycler_view.setLayoutManager(manager);
                                        rvcharges_recycler_view.setItemAnimator(new DefaultItemAnimator());
                                        rvcharges_recycler_view.setAdapter(adapter);
                                    }

                                } else {
                                    // A non-zero STCODE shows the server's STMSG text as the
                                    // error.
                                    toastValidationMessage(PPPG_CashfreePG.this, statusMessage, R.drawable.error);
                                    closeProgressDialog();
                                }
                            } catch (Exception e) {
                                // Any parse or key error ends here. It is only printed, with no
                                // toast, and the progress dialog was already closed above.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        closeProgressDialog();
                        anError.getErrorCode();
                        // Network or HTTP failures show one generic message whatever the error
                        // code.
                        toastValidationMessage(PPPG_CashfreePG.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }

    /**
     * Packs the server-supplied payload, checksum and endpoint into a B2BPGRequest and launches
     * the PhonePe app for it. The outcome arrives in onActivityResult.
     */
    public void doUPIIntentCheckoutPayment() {

        final B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder()
                .setData(payreq)
                .setChecksum(encryptedreq)
                .setUrl(apiEndpoint)
                .build();

        // Restricts the implicit intent to the PhonePe app package.
        String packageName = "com.phonepe.app";

        try {
            Intent intent = PhonePe.getImplicitIntent(this, b2BPGRequest, packageName);
            startActivityForResult(intent, B2B_PG_REQUEST_CODE);
        } catch (PhonePeInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both RESULT_OK and RESULT_CANCELED can carry a key_txn_result JSON. In either case its
     * statusCode is sent to the server through GetTransactionUpdate. Other result codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String txnResult = bundle.getString("key_txn_result");

                if (txnResult != null) {
                    try {
                        JSONObject resultJson = new JSONObject(txnResult);
                        // Forwarded as text without reading it here. The server interprets it as
                        // the REC element.
                        String statusCode = resultJson.getString("statusCode");

                        GetTransactionUpdate(statusCode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("BundleParsing", "Error parsing txnResult JSON");
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String txnResult = bundle.getString("key_txn_result");

                    if (txnResult != null) {
                        try {
                            JSONObject resultJson = new JSONObject(txnResult);
                            String statusCode = resultJson.getString("statusCode");

                            GetTransactionUpdate(statusCode);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("BundleParsing", "Error parsing txnResult JSON");
                        }
                    }
                }
            } else {
                // No result data: the user left the payment screen
                toastValidationMessage(PPPG_CashfreePG.this, "Transaction is cancelled by user.", R.drawable.error);
            }
        }
    }


    /**
     * Reports the PhonePe status code to the server, tied to the refid from the earlier PPPGTRN
     * reply. On STCODE 0 it clears the inputs for the next payment.
     */
    private void GetTransactionUpdate(String statusCodeForGate) {
        // The credentials are trimmed here, while getParameters sends them untrimmed.
        String sRequestInputXML = "<MRREQ>"
                + "<REQTYPE>PPPGTU</REQTYPE>"
                + "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>"
                + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>"
                + "<REC>" + statusCodeForGate + "</REC>"
                + "<REFID>" + refid + "</REFID>"
                + "</MRREQ>";

        // Calls the inherited soapRequestdata on this activity, where getParameters calls it
        // through the baseActivity field.
        String soapRequest_ = soapRequestdata(sRequestInputXML, "PhonePePG_TrnUpdate");

        AndroidNetworking.post("https://www.rechargehub.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapRequest_.getBytes())
                .setTag("PhonePePG_TrnUpdate")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        closeProgressDialog();
                        if (!response.isEmpty()) {
                            try {
                                // Uses the same brace extraction as getParameters. A reply without
                                // a brace throws into the catch below, which here does show a
                                // generic error toast.
                                String result = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                JSONObject obj = new JSONObject(result);

                                JSONObject objMRREQ = obj.getJSONObject("MRRESP");
                                int statusCode_ = objMRREQ.getInt("STCODE");
                                String statusMessage = objMRREQ.getString("STMSG");

                                // Success shows the server message as a success toast and empties
                                // both fields.
                                if (statusCode_ == 0) {
                                    closeProgressDialog();
                                    toastValidationMessage(PPPG_CashfreePG.this, statusMessage, R.drawable.success);
                                    edt_amt.setText("");
                                    edt_mob.setText("");
                                } else {
                                    toastValidationMessage(PPPG_CashfreePG.this, statusMessage, R.drawable.error);
                                    closeProgressDialog();
                                }
                                closeProgressDialog();
                            } catch (Exception e) {
                                closeProgressDialog();
                                e.printStackTrace();
                                toastValidationMessage(PPPG_CashfreePG.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        closeProgressDialog();
                        // A non-zero error code means the server sent a response, so its body is
                        // logged along with the detail. Otherwise only the detail is logged.
                        if (anError.getErrorCode() != 0) {
                            Log.d("PayUMoneySDK Sample", anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                        } else {
                            Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                        }
                        toastValidationMessage(PPPG_CashfreePG.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }


    /**
     * Opens HomePage with backpage "home" and a slide-in animation instead of calling super, so
     * back does not finish this activity itself.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomePage.class);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
