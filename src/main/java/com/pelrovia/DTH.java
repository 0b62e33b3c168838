/*
 * Shows a recharge form for one operator chosen before this screen opens: it checks a customer ID,
 * an amount and an optional SMS PIN, then after a confirmation dialog passes the request to the
 * inherited recharge or payment-option call. Operator details arrive as intent extras and are kept
 * in fields that the recharge and lookup requests read later. Three SOAP posts to the same service
 * fetch customer info, offer plans and a Base64 HTML plan page. Each one cuts the JSON object out
 * of the response text, checks MRRESP.STCODE for 0, and then fills the amount field or opens a
 * dialog. The recharge button is disabled while a confirmation is pending and is enabled again
 * through CANCEL, selectCall or onClearControl.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.LastThreeRechargeGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.RofferGeSe;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.AdapterRofferPlan;
import com.pelrovia.adapter.SPAdapterRecharge;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements clearControl so that code holding this screen as a clearControl can reset the form
 * through onClearControl or re-enable the recharge button through selectCall.
 */
public class DTH extends BaseActivity implements clearControl{

    /**
     * Used as the log tag for network errors, as the prefix of the error toast in the permission
     * result, and as an argument to OperatorList when the operator list is loaded.
     */
    String TAG="656";
    EditText txtAmount,txtCustomerMob,pin;
    ImageView oprImage,refersh;
    LinearLayout rtypeLayout;
    TextInputLayout smspin_textInputLayout;
    TextView operatorName,note;
    Spinner oprlist;

    /**
     * Integer part of the amount field, set on each recharge click; it is only used to reject
     * zero, negative or unparsable amounts and is never sent.
     */
    int amount;
    /**
     * OperrName and Operatorid come from intent extras; msgtype is "0" for Topup or "1" for Scheme
     * and is read when CONFIRM sends the recharge.
     */
    String OperrName="",Operatorid,msgtype;
    String oprName;

    Button rechargeButton,btnCustomerInfo;
    DatabaseHelper db;
    /**
     * Operators for the service type read from R.string.dthserviceid, loaded once in onCreate and
     * reused when the spinner adapter is rebuilt after a permission result.
     */
    ArrayList<OperatorListGeSe> DTHList;
    Object objectType;
    String dthServiceType;
    SPAdapterRecharge spinnerAdapter;
    /**
     * One builder is reused for every confirmation; each click sets the title, message and both
     * buttons again before show() creates a new dialog from it.
     */
    AlertDialog.Builder builder;
    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static ArrayList<LastThreeRechargeGeSe> lastrechargeArray;
    JSONObject object,jsonObject;
    RadioButton topupRadio,schemeRadio;
    private View customView;


    private TableFixHeaders tableFixHeaders;
    String CustNo="";
    private ArrayList<OperatorListGeSe> operator_list = new ArrayList<>();
    /**
     * Service id from the "serid" extra, sent as SERID in all three SOAP requests; onCreate
     * replaces the empty default, and the field is null if the extra is absent.
     */
    String serviceID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dth);
        // Installs ExceptionHandler as the process-wide default only if it is not already the
        // default, so recreating this screen does not install a fresh handler each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(DTH.this));
        }
        ImageView backbtn=(ImageView)findViewById(R.id.back);
        // The back arrow goes through onBackPressed, so both ways out return to OperatorGrid in
        // the same way.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Intent i = getIntent();
        i.getIntExtra("position",0);
        db = new DatabaseHelper(this);
        dthServiceType = getResources().getString(R.string.dthserviceid);
        refersh=findViewById(R.id.refresh);
        topupRadio=findViewById(R.id.radio0);
        schemeRadio=findViewById(R.id.radio1);
        txtCustomerMob = (EditText) findViewById(R.id.pCustomermobile);
        txtAmount = (EditText) findViewById(R.id.pAmount);
        pin = (EditText) findViewById(R.id.pPin);
        oprlist = findViewById(R.id.oprList);
        builder = new AlertDialog.Builder(this);
        rtypeLayout= findViewById(R.id.rtypeRadio);
        btnCustomerInfo=(Button)findViewById(R.id.info_btn) ;
        oprImage = findViewById(R.id.oprImage);
        operatorName = findViewById(R.id.oprName);
        // The "d" argument and the resource service type pick which operators OperatorList
        // returns; the same list feeds the spinner here and in onRequestPermissionsResult.
        DTHList = OperatorList(this,dthServiceType,"d",TAG);
        // getStringExtra returns null for a missing extra, so these four fields can be null; a
        // null Operatorid then builds the drawable name "dnull".
        serviceID=i.getStringExtra("serid");
        // mOpcode is an inherited field; it is passed as the operator code in every recharge call
        // made from the confirmation dialog.
        mOpcode=i.getStringExtra("oprCode");
        OperrName=i.getStringExtra("serName");
        Operatorid=i.getStringExtra("oprid");

        updateToolbarTitle(OperrName);

        btnCustomerInfo.setOnClickListener(new CustomerInfoClickListener());

        if ("https://recharge.example/mRechargeWSA/".toLowerCase().contains("portal.example")) {
            oprlist.setVisibility(View.INVISIBLE);
        }
        spinnerAdapter = new SPAdapterRecharge(this,
                R.layout.rpa_spinner_item_row,
                DTHList,"d");
        oprlist.setAdapter(spinnerAdapter);


        // Member type and RT level are copied to Constants only when both strings are non-empty. A
        // non-numeric value is logged to Crashlytics and leaves whatever Constants held before,
        // and those values later decide whether paymentOption can be used.
        try {
            if (!(ResponseString.getMemberType().equalsIgnoreCase("")) && !(ResponseString
                    .getRTLevel().equalsIgnoreCase(""))) {
                Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
                Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The PIN field is shown only when the login response requires an SMS PIN; the same flag
        // decides whether the PIN is checked on submit.
        if (ResponseString.getRequiredSmsPin()) {
            pin.setVisibility(View.VISIBLE);
        } else
            pin.setVisibility(View.GONE);

        // isDTHDisplayrtype is an inherited flag that shows the Topup/Scheme radios; when they are
        // hidden, every recharge is sent as Topup.
        if(isDTHDisplayrtype)
            rtypeLayout.setVisibility(View.VISIBLE);
        else
            rtypeLayout.setVisibility(View.GONE);

        rechargeButton = (Button) findViewById(R.id.button4);

        // The drawable is looked up by the name "d" plus the operator id, so oprid "12" gives
        // "d12". getIdentifier returns 0 when no drawable has that name, and the image view then
        // keeps its layout image.
        String w="d"+Operatorid;
        int oprimg =getResources().getIdentifier(w, "drawable", getPackageName());
        if ( oprimg != 0){
            Picasso.get().load(oprimg).placeholder(R.drawable.imagenotavailable).fit().error( R.drawable.imagenotavailable).into(oprImage);
        }
        operatorName.setText(OperrName);


        // Validation runs in order (customer ID, amount, amount value, PIN), and the first failure
        // shows a toast, focuses its field and returns before anything is disabled.
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is parsed as a double and truncated: "150.75" gives 150, while "0.5"
                // and "abc" both give 0 and fail the amount <= 0 check below. An empty field
                // leaves amount unchanged, but the empty check returns first anyway.
                if (!txtAmount.getText().toString().isEmpty()) {
                    try {
                        amount = (int) Double.parseDouble(txtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
                if (txtCustomerMob.getText().toString().isEmpty()) {
                    toastValidationMessage(DTH.this,getResources().getString(R.string.plsentercustid),R.drawable.error);
                    txtCustomerMob.requestFocus();
                    return;
                }
                if (txtAmount.getText().toString().isEmpty()) {
                    toastValidationMessage(DTH.this,getResources().getString(R.string.plsenteramnt),R.drawable.error);
                    txtAmount.requestFocus();
                    return;
                }
                if (amount <= 0) {
                    toastValidationMessage(DTH.this,getResources().getString(R.string.plsentercrectamnt),R.drawable.error);

                    txtAmount.requestFocus();
                    return;
                }

                // checkSMSPin is inherited and decides whether the typed PIN is accepted; on
                // failure the message shown is BasePage.ErrorSMSPin.
                if (ResponseString.getRequiredSmsPin()) {
                    String SMSPin = pin.getText().toString();
                    if (!checkSMSPin(DTH.this,SMSPin)) {
                        toastValidationMessage(DTH.this,BasePage.ErrorSMSPin,R.drawable.error);
                        pin.requestFocus();
                        return;
                    }
                }

                // Disabled only after all checks pass, so a second tap cannot open another
                // confirmation; CANCEL, selectCall and onClearControl make it clickable again.
                rechargeButton.setClickable(false);

                // cType only labels the confirmation text, while msgtype is what the request
                // carries: Topup maps to "0" and Scheme to "1".
                final String[] cType = {null};
                if(isDTHDisplayrtype) {
                    if (topupRadio.isChecked()){
                        cType[0] = "Topup";
                        msgtype="0";
                    }
                    if (schemeRadio.isChecked()){
                        cType[0] = "Scheme";
                        msgtype="1";
                    }
                }
                else {
                    cType[0] = "Topup";
                    msgtype="0";
                }
                try {
                    // msg is an inherited field that summarises the operator, the type, the
                    // customer ID and the amount text for the confirmation dialog.
                    msg = "Operator : " + OperrName + "\nType : " +  cType[0] +"\nCustomer ID : "+ txtCustomerMob.getText().toString() + "\nAmount : " + txtAmount.getText().toString();
                }
                catch (NullPointerException e){
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    toastValidationMessage(DTH.this,getResources().getString(R.string.error_occured),R.drawable.error);
                    rechargeButton.setClickable(true);
                }
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.icon);
                builder.setMessage(msg);
                builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
                        dialog.dismiss();

                        // Members whose type is above the RT level go to paymentOption when PG
                        // availability is "1"; for example, membertype 5, rtlevel 3 and "1" take
                        // that path. Every other case calls RechargesWebServiceCall directly. All
                        // three calls re-parse the amount text as a double, so "150.75" is passed
                        // whole, together with msgtype, the fixed "DTHRecharge" label and mOpcode.
                        if (Constants.membertype > Constants.rtlevel) {
                            if (ResponseString.getPGAvailable().equals("1")) {
                                paymentOption(DTH.this,
                                        txtCustomerMob.getText().toString(),
                                        Double.parseDouble(txtAmount.getText().toString()),
                                        msgtype, "DTHRecharge",
                                        mOpcode);
                            } else {
                                RechargesWebServiceCall(DTH.this,
                                        txtCustomerMob.getText().toString(),
                                        Double.parseDouble(txtAmount.getText().toString()),
                                        msgtype, "DTHRecharge",
                                        mOpcode);
                            }
                        } else
                            RechargesWebServiceCall(DTH.this,
                                    txtCustomerMob.getText().toString(),
                                    Double.parseDouble(txtAmount.getText().toString()),
                                    msgtype, "DTHRecharge",
                                    mOpcode);

                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                            }
                        };
                        handler.postDelayed(r, 15000);
                    }
                });

                // CANCEL is one of the ways the recharge button becomes clickable again after a
                // confirmation was opened.
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rechargeButton.setClickable(true);
                        dialog.dismiss();
                    }
                });

                // The dialog cannot be dismissed by back or an outside tap, so one of its two
                // buttons always runs and settles the button state.
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Sends a GDID request built from the logged-in mobile number, SMS password, serviceID and the
     * typed customer number. On STCODE 0 it fills the amount field from AMT and shows the fields
     * F1 to F6, one per line, in an info dialog.
     */
    private void fetchCustomerInfo() {
        try {
            // Checked here as well as in CustomerInfoClickListener, so any caller gets the
            // empty-field message and focus.
            if(txtCustomerMob.getText().toString().length()==0)
            {
                txtCustomerMob.requestFocus();
                toastValidationMessage(this,getResources().getString(R.string.plsentermobileno),R.drawable.error);
                return;
            }
            if (isInternetConnected(DTH.this)) {
                // The progress dialog opened here is closed in the success, failure-status,
                // parse-error and network-error branches below.
                BasePage.showProgressDialog(this);
                // soapRequestdata wraps the MRREQ XML with the method name GetDTHInfo_Dynamic; the
                // customer number is inserted exactly as typed.
                String requestData = soapRequestdata("" +
                        "<MRREQ>" +
                        "<REQTYPE>GDID</REQTYPE>" +
                        "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                        "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                        "<SERID>"+ serviceID + "</SERID>" +
                        "<MOBILE>" + txtCustomerMob.getText().toString() + "</MOBILE>" +
                        "</MRREQ>", "GetDTHInfo_Dynamic");
                // The request goes out as raw bytes with the SOAP 1.2 content type, and its tag
                // matches the method name.
                AndroidNetworking.post("https://recharge.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(requestData.getBytes())
                        .setTag("GetDTHInfo_Dynamic")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if (!response.isEmpty()) {
                                    try {
                                        // The JSON sits inside the SOAP envelope, so the text from
                                        // the first "{" to the last "}" inclusive is parsed; in
                                        // <r>{"MRRESP":{...}}</r> that is the braced part. With no
                                        // braces, substring(-1, 0) throws, and the catch below
                                        // shows error_occured.
                                        JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                        jsonObject = jsonObject.getJSONObject("MRRESP");
                                        // STCODE 0 means STMSG is an object holding AMT and F1 to
                                        // F6; any other code means STMSG is a plain message, which
                                        // is shown as an error.
                                        int status_code = jsonObject.getInt("STCODE");
                                        if (status_code==0)
                                        {
                                           jsonObject = jsonObject.getJSONObject("STMSG");
                                           // Prefills the amount so that the next recharge click
                                           // validates and sends the amount the server returned.
                                           txtAmount.setText(jsonObject.getString("AMT"));
                                           // getString throws if any of F1 to F6 is missing, which
                                           // sends the whole response to the catch and shows no
                                           // dialog.
                                           String finalMsg = jsonObject.getString("F1")+ "\n" +
                                                   jsonObject.getString("F2")+ "\n" +
                                                   jsonObject.getString("F3")+ "\n" +
                                                   jsonObject.getString("F4")+ "\n" +
                                                   jsonObject.getString("F5")+ "\n" +
                                                   jsonObject.getString("F6");

                                            new AwesomeInfoDialog(DTH.this)
                                                    .setTitle(R.string.app_name)
                                                    .setMessage(finalMsg)
                                                    .setColoredCircle(R.color.dialogInfoBackgroundColor)
                                                    .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                                                    .setCancelable(true)
                                                    .setPositiveButtonText(getString(R.string.dialog_ok_button))
                                                    .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                                    .setPositiveButtonTextColor(R.color.white)
                                                    .setPositiveButtonClick(new Closure() {
                                                        // The OK button only closes the dialog; nothing else
                                                        // runs.
                                                        @Override
                                                        public void exec() {
                                                        }
                                                    })
                                                    .show();
                                       }
                                        else
                                        {
                                            String finalMsg =  jsonObject.getString("STMSG");
                                            BasePage.toastValidationMessage(DTH.this,finalMsg, R.drawable.error);
                                        }
                                        BasePage.closeProgressDialog();
                                    } catch (Exception je) {
                                        BasePage.closeProgressDialog();
                                        je.printStackTrace();
                                        BasePage.toastValidationMessage(DTH.this,getResources().getString(R.string.error_occured), R.drawable.error);
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // Error code 0 means no HTTP response came back, so only the
                                // detail text is logged; otherwise the status code and body are
                                // logged as well.
                                if (error.getErrorCode() != 0) {
                                    Log.d(TAG, error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
                                } else {
                                    Log.d(TAG, error.getErrorDetail());
                                }
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(DTH.this,getResources().getString(R.string.error_occured),R.drawable.error);
                            }
                        });
            } else {
                toastValidationMessage(this,getResources().getString(R.string.checkinternet),R.drawable.error);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Starts OperatorGrid with CLEAR_TOP, so an existing OperatorGrid in the task comes forward
     * and the activities above it are removed. It passes TAG "dth" as an extra and then finishes
     * this screen with a slide animation.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, OperatorGrid.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TAG","dth");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    /**
     * Closes any progress dialog so it is not left open once this screen is no longer in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BasePage.closeProgressDialog();
    }

    /**
     * The position is ignored; the only effect is to make the recharge button clickable again.
     */
    @Override
    public void selectCall(int position) {
        rechargeButton.setClickable(true);
    }

    /**
     * Resets the form for the next entry: the button is enabled again, updateHomeUI runs, the
     * customer, amount and PIN fields are emptied, and focus returns to the customer field.
     */
    @Override
    public void onClearControl() {
        rechargeButton.setClickable(true);
        updateHomeUI(this);
        txtCustomerMob.setText("");
        txtAmount.setText("");
        pin.setText("");
        txtCustomerMob.requestFocus();
    }

    /**
     * Only hands the result to the superclass; this screen handles no request codes itself.
     */
    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when any element equals currenttype by equals(), so {"A","B"} with "B" gives
     * true and an empty array always gives false.
     */
    public static boolean checkArray(String[] typesNewArray, String currenttype) {
        return Arrays.asList(typesNewArray).contains(currenttype);
    }

    @Override
    public void onRequestPermissionsResult ( int requestCode, @NonNull String[] permissions,
    @NonNull int[] grantResults){
        // Only request code 1 is handled; any other code falls through the switch with no effect.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        // On a grant, the spinner adapter is rebuilt from the same DTHList, and
                        // any failure is shown as a toast prefixed with TAG.
                        spinnerAdapter = new SPAdapterRecharge(this,
                                R.layout.rpa_spinner_item_row,
                                DTHList,"d");
                        oprlist.setAdapter(spinnerAdapter);
                    } catch (Exception e) {
                        toastValidationMessage(this,TAG + " - " + getResources().getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }
                } else {
                    toastValidationMessage(this,"Permission Compulsary for Image Save",R.drawable.error);
                }
                break;
        }
    }




    /**
     * Sends a GDRD request with the same credentials, serviceID and customer number as
     * fetchCustomerInfo, then shows the returned offers in roofer_dialog. Empty-field, offline,
     * error-status and failure cases are handled as in fetchCustomerInfo.
     */
    private void GetDTHRofer_dynamic() {
        try {
            if(txtCustomerMob.getText().toString().length()==0)
            {
                txtCustomerMob.requestFocus();
                toastValidationMessage(this,getResources().getString(R.string.plsentercustid),R.drawable.error);
                return;
            }
            if (isInternetConnected(DTH.this)) {
                BasePage.showProgressDialog(this);
                String requestData = soapRequestdata("" +
                        "<MRREQ>" +
                        "<REQTYPE>GDRD</REQTYPE>" +
                        "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                        "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                        "<SERID>"+ serviceID + "</SERID>" +
                        "<MOBILE>" + txtCustomerMob.getText().toString() + "</MOBILE>" +
                        "</MRREQ>", "GetDTHRofer_dynamic");
                AndroidNetworking.post("https://recharge.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(requestData.getBytes())
                        .setTag("GetDTHRofer_dynamic")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if (!response.isEmpty()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                        jsonObject = jsonObject.getJSONObject("MRRESP");
                                        int status_code = jsonObject.getInt("STCODE");
                                        // Read before branching but used only when the status is
                                        // non-zero, where STMSG is the error text.
                                        String finalMsg = jsonObject.getString("STMSG");
                                        if (status_code==0)
                                        {
                                            // STMSG can be a JSON array of offers or a single
                                            // offer object. Both shapes become RofferGeSe items
                                            // with RS as the amount and DESC as the description,
                                            // so a single offer still gives a one-item list.
                                            Object json = jsonObject.get("STMSG");
                                            ArrayList<RofferGeSe> strOffer = new ArrayList<>();
                                            if (json instanceof JSONArray) {
                                                JSONArray planvalues = jsonObject.getJSONArray("STMSG");
                                                // getJSONObject throws if an element is not an
                                                // object, or getString throws if RS or DESC is
                                                // missing; either way the whole list is dropped and
                                                // the catch shows error_occured.
                                                for (int i = 0; i < planvalues.length(); i++) {
                                                    JSONObject offerJson = planvalues.getJSONObject(i);
                                                    RofferGeSe roffre = new RofferGeSe();
                                                    roffre.setAmount(offerJson.getString("RS"));
                                                    roffre.setDescription(offerJson.getString("DESC"));
                                                    strOffer.add(roffre);
                                                }

                                            }
                                            else {
                                                JSONObject offerJson = jsonObject.getJSONObject("STMSG");
                                                RofferGeSe roffre = new RofferGeSe();
                                                roffre.setAmount(offerJson.getString("RS"));
                                                roffre.setDescription(offerJson.getString("DESC"));
                                                strOffer.add(roffre);
                                            }
                                            // The offer dialog opens before the progress dialog is
                                            // closed on the next line.
                                            roofer_dialog(strOffer);
                                        }
                                        else
                                        {
                                            BasePage.toastValidationMessage(DTH.this,finalMsg, R.drawable.error);
                                        }
                                        BasePage.closeProgressDialog();
                                    } catch (Exception je) {
                                        BasePage.closeProgressDialog();
                                        je.printStackTrace();
                                        BasePage.toastValidationMessage(DTH.this,getResources().getString(R.string.error_occured), R.drawable.error);
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                if (error.getErrorCode() != 0) {
                                    Log.d(TAG, error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
                                } else {
                                    Log.d(TAG, error.getErrorDetail());
                                }
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(DTH.this,getResources().getString(R.string.error_occured),R.drawable.error);
                            }
                        });
            } else {
                toastValidationMessage(this,getResources().getString(R.string.checkinternet),R.drawable.error);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }






    /**
     * Shows the offers in a list dialog; tapping one copies its amount text into the amount field
     * and closes the dialog, without submitting anything.
     */
    private void roofer_dialog(final ArrayList<RofferGeSe> strOffer) {
        final Dialog dialog_operator = new Dialog(this, R.style.DialogSlideAnim);

        // Sets a transparent window background so only the layout's own drawing shows;
        // requireNonNull throws if the dialog has no window.
        if (Build.VERSION.SDK_INT >= 19) {
            Objects.requireNonNull(dialog_operator.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        else {
            dialog_operator.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        // Must be called before setContentView, because Android throws if a window feature is
        // requested after content is added.
        dialog_operator.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_operator.setContentView(R.layout.product_fragment_layout);
        dialog_operator.setCancelable(true);


        ListView lstView = (ListView) dialog_operator.findViewById(R.id.product_listview);
        lstView.setDividerHeight(1);

        AdapterRofferPlan adapter = new AdapterRofferPlan(this, R.layout.roffer_plan_row, strOffer);
        lstView.setAdapter(adapter);

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The amount string is written exactly as the server sent it, so the next recharge
                // click parses and checks it like typed input.
                txtAmount.setText(strOffer.get(position).getAmount());
                dialog_operator.dismiss();
            }
        });

        lstView.setTextFilterEnabled(true);
        dialog_operator.show();

    }


    /**
     * Sends a GSPLAN request with an empty CIRCLE and the current serviceID. On STCODE 0, STMSG is
     * Base64 text that is decoded as UTF-8 HTML and shown in a WebView dialog. Unlike the other
     * two lookups, it does not check the customer field or the connection first.
     */
    public void getSimplePlan() {
        try{
            BasePage.showProgressDialog(this);

            String requestData = soapRequestdata("<MRREQ><REQTYPE>GSPLAN</REQTYPE>"+
                    "<MOBILENO>"+ ResponseString.getMobno().trim()+"</MOBILENO>"+
                    "<SMSPWD>"+ ResponseString.getSmspwd().trim()+"</SMSPWD>" +
                    "<SERID>"+serviceID+"</SERID>"+
                    "<CIRCLE></CIRCLE></MRREQ>", "GetSimplePlan");

            AndroidNetworking.post("https://recharge.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(requestData.getBytes())
                    .setTag("GetSimplePlan")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                    jsonObject = jsonObject.getJSONObject("MRRESP");
                                    int STCODE = jsonObject.getInt("STCODE");
                                    if (STCODE==0)
                                    {
                                        // Base64.DEFAULT decoding accepts line breaks in the
                                        // encoded text; input that is not valid Base64 throws
                                        // IllegalArgumentException, which the catch below turns
                                        // into error_occured.
                                        byte[] decodedValue = Base64.decode(jsonObject.getString("STMSG"), Base64.DEFAULT);
                                        String mainstring = new String(decodedValue, "UTF-8");
                                        viewplanwaeb_dialog(mainstring);
                                    }
                                    else
                                    {
                                        String finalMsg =  jsonObject.getString("STMSG");
                                        BasePage.toastValidationMessage(DTH.this,finalMsg, R.drawable.error);
                                    }
                                    BasePage.closeProgressDialog();
                                } catch (Exception je) {
                                    BasePage.closeProgressDialog();
                                    je.printStackTrace();
                                    BasePage.toastValidationMessage(DTH.this,getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorCode() != 0) {
                                Log.d(TAG, error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
                            } else {
                                Log.d(TAG, error.getErrorDetail());
                            }
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(DTH.this,getResources().getString(R.string.error_occured),R.drawable.error);
                        }
                    });
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }


    /**
     * Opens a cancelable, untitled dialog whose WebView renders the given HTML string.
     */
    void viewplanwaeb_dialog(String MSG1) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_plans_layout);
        dialog.setCancelable(true);

        WebView webView = (WebView) dialog.findViewById(R.id.webview);
        // loadDataWithBaseURL takes the HTML as a string, with the encoding given explicitly.
        webView.loadDataWithBaseURL(null, MSG1, "text/html", "UTF-8", null);

        dialog.show();

    }

    /**
     * Calls fetchCustomerInfo only when the customer field is non-empty and a connection is
     * reported; an empty field gets its own fixed message and focus.
     */
    class CustomerInfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
             if (txtCustomerMob.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(DTH.this, "Please Enter Customer Number",R.drawable.error);
                    txtCustomerMob.requestFocus();
             } else {
                    if (BasePage.isInternetConnected(DTH.this)) {
                        fetchCustomerInfo();
                    }
             }
        }
    }

}
