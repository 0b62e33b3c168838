/*
 * Screen for paying a postpaid mobile bill: it reads the operator picked on the previous grid from
 * the launching intent, shows that operator's image and a spinner of postpaid operators, and
 * checks the customer number, amount and optional SMS PIN before asking for confirmation.
 * Confirming passes the number, amount and operator code to the inherited paymentOption or
 * RechargesWebServiceCall, chosen by Constants.membertype, Constants.rtlevel and gateway
 * availability. Two SOAP requests are posted from here: one fetches a bill summary for the entered
 * number, the other reloads recent recharges after onClearControl resets the form. The submit
 * button stays disabled while a payment is pending, and the cancel button, selectCall or
 * onClearControl re-enables it.
 */
package com.pelrovia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.AdapterLastThreeRecharge;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.LastThreeRechargeGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.SPAdapterRecharge;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements clearControl so that code elsewhere can call selectCall and onClearControl to
 * re-enable submitting once a payment attempt has finished.
 */
public class Postpaid extends BaseActivity implements clearControl {

    EditText txtCustomerMob, txtAmount, pin,smspin_textInputLayout;
    Spinner oprlist;
    DatabaseHelper db;
    TextView operatorName;
    ImageView oprImage,backarrow;
    RecyclerView rvlastrecharge;
    /**
     * Whole-unit amount used only for validation; it is truncated from the typed text, while the
     * payment calls parse the text again as a double.
     */
    int amount;
    Button submitButton;
    /**
     * Holds the raw STMSG value of the last recharge response so its JSON type can pick the
     * parsing branch.
     */
    Object objectType;
    JSONObject object,jsonObject;
    /**
     * ServiceID and the inherited mOpcode start from the intent extras and are overwritten on each
     * spinner selection; oprName is set only by the spinner listener and feeds the confirmation
     * text.
     */
    String oprName, ServiceID = "", Operatorid, TAG="756";
    /**
     * Service type id read from resources and passed to OperatorList to get the postpaid
     * operators; OperrName is the display name passed in the intent.
     */
    String postpaidServiceType,OperrName="";

    /**
     * Operator rows shown in the spinner, in the order OperatorList returns them.
     */
    ArrayList<OperatorListGeSe> PostpaidList;
    SPAdapterRecharge spinnerAdapter;
    Button btnRoffer;
    AlertDialog.Builder builder,infoBuilder;

    /**
     * Static, so the most recent recharge list is shared by every instance of the screen and
     * outlives it; a response that is neither an array nor an object leaves the previous list in
     * place.
     */
    public static ArrayList<LastThreeRechargeGeSe> lastrechargeArray;

    /**
     * Builds the form from the intent extras and wires the back arrow, bill-info button, operator
     * spinner and submit button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postpaid);

        // Installs the crash handler only when the current default is not already an
        // ExceptionHandler, so repeated launches do not replace it with a new one each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Postpaid.this));
        }

         backarrow = (ImageView) findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The extras come from the operator grid: position is the operator's row, oprid picks the
        // drawable, serid and oprCode are the request ids, and serName is the title.
        Intent newint = getIntent();
        int intPostion = newint.getIntExtra("position", 0);
        Operatorid = newint.getStringExtra("oprid");
        ServiceID = newint.getStringExtra("serid");
        mOpcode = newint.getStringExtra("oprCode");
        OperrName=newint.getStringExtra("serName");

        db = new DatabaseHelper(this);
        postpaidServiceType=getResources().getString(R.string.postpaidserviceid);

        txtCustomerMob=(EditText) findViewById(R.id.pCustomermobile);
        txtAmount=(EditText) findViewById(R.id.pAmount);
        pin=(EditText) findViewById(R.id.pPin);
        oprlist = (Spinner) findViewById(R.id.oprList);
        oprImage=(ImageView) findViewById(R.id.oprImage);
        operatorName=(TextView)findViewById(R.id.oprName);
        rvlastrecharge=(RecyclerView)findViewById(R.id.lasttrn);

        btnRoffer = (Button)findViewById(R.id.btnRoffer);
        btnRoffer.setOnClickListener(new BrowsePlanClickListener());


        updateToolbarTitle(OperrName);


        if("https://www.recharge-portal.example/mRechargeWSA/".toLowerCase().contains("www.partner-portal.example")) {
            oprlist.setVisibility(View.GONE);
        }
        builder = new AlertDialog.Builder(Postpaid.this);
        infoBuilder = new AlertDialog.Builder(Postpaid.this);

        // Both values are parsed only when neither string is empty; a non-numeric value is logged
        // and the Constants fields keep whatever they held before. They are compared later, for
        // example member type "3" and level "2" give 3 > 2, which allows the gateway path.
        try {
            if (!ResponseString.getMemberType().equalsIgnoreCase("") && !ResponseString.getRTLevel().equalsIgnoreCase(""))
            {
                Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
                Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
            }
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        PostpaidList = new ArrayList<OperatorListGeSe>();

        // The empty list created on the line above is replaced by the list OperatorList returns,
        // and the adapter is built from that list.
        PostpaidList = OperatorList(this, postpaidServiceType, "po", TAG);
        final String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        spinnerAdapter = new SPAdapterRecharge(this, R.layout.rpa_spinner_item_row, PostpaidList, "po");
        oprlist.setAdapter(spinnerAdapter);

        // PIN visibility follows the same flag that the submit check reads, so a hidden PIN field
        // is never validated.
        if (ResponseString.getRequiredSmsPin())
            pin.setVisibility(View.VISIBLE);
        else
            pin.setVisibility(View.GONE);

        // The drawable name is "po" followed by the operator id, for example "po12". An unknown
        // name resolves to id 0, which Picasso refuses, so the not-available image is shown instead.
        String imageString = "po" + Operatorid;
        int resID = getResources().getIdentifier(imageString, "drawable", getPackageName());
        Picasso.get().load(resID != 0 ? resID : R.drawable.imagenotavailable).placeholder(R.drawable.imagenotavailable).fit().error(R.drawable.imagenotavailable).into(oprImage);
        operatorName.setText(OperrName);

        submitButton = (Button) findViewById(R.id.button2);
        // The spinner lists the same operators in the same order as the grid, so the grid
        // position is the spinner row.
        oprlist.setSelection(intPostion);
        // Each selection copies the chosen operator's SMS code, name and service id into fields
        // read by the confirmation, the payment call and the bill-info request.
        oprlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                OperatorListGeSe mOpeList = spinnerAdapter.getItem(position);
                mOpcode = mOpeList.getSMSCode();
                oprName=mOpeList.getServiceName();
                ServiceID=mOpeList.getServiceId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                return;
            }
        });


        // Validation runs in order and stops at the first failure: operator, customer number,
        // amount text, positive amount, then the SMS PIN when one is required.
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtAmount.getText().toString().length() != 0) {
                    try {
                        // Converts the typed amount to a whole number, for example "499.75"
                        // becomes 499 and "0.5" becomes 0. Text that cannot be parsed sets 0, and
                        // the amount <= 0 check then rejects it.
                        amount = (int) Double.parseDouble(txtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }

                // The spinner has no placeholder row: only "nothing selected" counts as no choice.
                if (oprlist.getSelectedItemPosition() < 0) {
                    toastValidationMessage(Postpaid.this, getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
                } else if (txtCustomerMob.getText().toString().length() == 0) {
                    toastValidationMessage(Postpaid.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
                    txtCustomerMob.requestFocus();
                } else if (txtAmount.getText().toString().length() == 0) {
                    toastValidationMessage(Postpaid.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    txtAmount.requestFocus();
                } else if (amount <= 0) {
                    toastValidationMessage(Postpaid.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                    txtAmount.requestFocus();
                }

                else if (ResponseString.getRequiredSmsPin() && !checkSMSPin(Postpaid.this, pin.getText().toString())) {
                    toastValidationMessage(Postpaid.this, BasePage.ErrorSMSPin, R.drawable.error);
                    pin.requestFocus();

                }  else {
                    // Disabling the button stops a second tap from opening another confirmation;
                    // cancel, selectCall or onClearControl turn it back on.
                    submitButton.setClickable(false);
                    try{
                    // msg is an inherited field holding the confirmation text; oprName is shown as
                    // is, so it reads "null" until the spinner listener has set it.
                    msg = "Operator : " + oprName + "\n"
                            + "Mobile No : " + txtCustomerMob.getText().toString()
                            + "\n" + "Amount : " + txtAmount.getText().toString();
                    }

                    catch(NullPointerException e)
                    {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        toastValidationMessage(Postpaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        submitButton.setClickable(true);
                    }

                    // The same builder is reused on every submit, and each call to
                    // setPositiveButton or setNegativeButton replaces the listener set on the
                    // previous submit.
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.drawable.confirmation);
                    builder.setMessage(msg);
                    // The OK button is made unclickable before dismissing so a fast second tap
                    // cannot start the payment twice.
                    builder.setPositiveButton("CONFIRM",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final AlertDialog d = (AlertDialog) dialog;
                            Button okButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
                            okButton.setClickable(false);
                            dialog.dismiss();
                            // The gateway path is taken only when Constants.membertype is greater
                            // than Constants.rtlevel and getPGAvailable is exactly "1"; every
                            // other case goes straight to the recharge call. The amount passed is
                            // the full parsed double, so "499.75" is sent as 499.75, not 499.
                            if(Constants.membertype>Constants.rtlevel) {
                                if (ResponseString.getPGAvailable().equals("1"))
                                    paymentOption(Postpaid.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), "", "PostPaidBillPay", mOpcode);
                                else
                                    RechargesWebServiceCall(Postpaid.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), "", "PostPaidBillPay", mOpcode);
                            }
                            else
                                RechargesWebServiceCall(Postpaid.this, txtCustomerMob.getText().toString(),Double.parseDouble(txtAmount.getText().toString()),"","PostPaidBillPay",mOpcode);

                        }
                    });
                    builder.setNegativeButton("CANCEL",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            submitButton.setClickable(true);
                            dialog.dismiss();
                        }
                    });

                    // A non-cancelable dialog forces a choice of CONFIRM or CANCEL, so the
                    // disabled submit button cannot be left that way by tapping outside the
                    // dialog.
                    builder.setCancelable(false);
                    builder.show();

                }
            }
        });
    }

    /**
     * Checks the customer number and operator selection before fetching a bill. When there is no
     * connection the click does nothing here, because the empty branch skips browseROffer.
     */
    class BrowsePlanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (txtCustomerMob.getText().toString().length() == 0) {
                toastValidationMessage(Postpaid.this, "Please Enter Customer Number", R.drawable.error);
            } else if (oprlist.getSelectedItemPosition() < 0) {
                toastValidationMessage(Postpaid.this, getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
            } else if (!isInternetConnected(Postpaid.this)) {
            } else {
                browseROffer();
            }

        }
    }

    /**
     * Request code 3 returns a picked contact; getContactData pulls the number out of the result
     * and places it in the customer field. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    String number = getContactData(data);
                    txtCustomerMob.setText(number);
                }
                break;
        }
    }

    /**
     * Request code 1 is the storage permission result; on grant the spinner adapter is rebuilt
     * from PostpaidList with the "pr" tag, and on denial only a message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        spinnerAdapter = new SPAdapterRecharge(this, R.layout.rpa_spinner_item_row, PostpaidList, "pr");
                        oprlist.setAdapter(spinnerAdapter);
                    } catch (Exception ex) {
                        toastValidationMessage(this, TAG + " - " + getResources().getString(R.string.error_occured), R.drawable.error);
                        ex.printStackTrace();
                        return;
                    }
                } else {
                    toastValidationMessage(this, "Permission Compulsary for Image Save", R.drawable.error);
                }
                return;
            }
        }
    }

    /**
     * Back always opens the operator grid, tagged "postpaid", and finishes this screen instead of
     * returning to whatever was below it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, OperatorGrid.class);
        overridePendingTransition(R.anim.slide_out_down,R.anim.slide_up_dialog);
        i.putExtra("TAG", "postpaid");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    /**
     * Closes any open progress dialog so it does not stay tied to a paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog();
    }
    /**
     * Only re-enables the submit button, whatever index is passed.
     */
    @Override
    public void selectCall(int index)
    {
        submitButton.setClickable(true);
    }
    /**
     * Resets the form after a transaction, refreshes the home data through updateHomeUI, and
     * reloads the recent recharges list.
     */
    @Override
    public void onClearControl()
    {
        submitButton.setClickable(true);
        updateHomeUI(Postpaid.this);
        txtCustomerMob.setText("");
        txtAmount.setText("");
        pin.setText("");
        getLastFiveRecharge();
    }

    /**
     * Posts a LASTRECH request with the logged-in member's mobile and SMS password, then fills the
     * horizontal recent-recharge list from the reply.
     */
    public void getLastFiveRecharge() {

        try {
            showProgressDialog(Postpaid.this);
                    String soapString = soapRequestdata("<MRREQ><REQTYPE>LASTRECH</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" +
                            ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>", "GetLastRecharge");

                    AndroidNetworking.post("https://www.recharge-portal.example/mRechargeWSA/service.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(soapString.getBytes())
                            .setTag("GetLastRecharge")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    // An empty response skips every branch below, including the
                                    // call that closes the progress dialog.
                                    if (!response.isEmpty()) {
                                        try {
                                            // The SOAP reply is cut from its first "{" to its last
                                            // "}" to get the JSON. A reply without braces makes
                                            // substring throw, and the catch block shows the
                                            // generic error.
                                            String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                            jsonObject = new JSONObject(jsonStr);
                                            Log.d("jsonObject  group2", "" + jsonObject);
                                            object = jsonObject.getJSONObject("MRRESP");

                                            String stcode = object.getString("STCODE");

                                            // STCODE "0" means success; any other code shows the
                                            // server's STMSG text in a toast.
                                            if (stcode.equals("0")) {

                                                ResponseString.setStcode(stcode);
                                                objectType = object.get("STMSG");

                                                // STMSG is an array when there are several
                                                // recharges, a single object when there is one, and
                                                // otherwise a plain message, which is stored in
                                                // ResponseString.
                                                if (objectType instanceof JSONArray) {
                                                    final JSONArray array = object.getJSONArray("STMSG");
                                                    lastrechargeArray = new ArrayList<LastThreeRechargeGeSe>();
                                                    // Keeps at most five entries: a reply with seven
                                                    // recharges fills the list from indexes 0 to 4, and
                                                    // a reply with two keeps both.
                                                    for (int i = 0; i < 5 && i < array.length(); i++) {
                                                        JSONObject obj = array.getJSONObject(i);
                                                        LastThreeRechargeGeSe recharge = new LastThreeRechargeGeSe();
                                                        recharge.setServiceName(obj.getString("SERNAME"));
                                                        recharge.setCustomerno(obj.getString("CUSTNO"));
                                                        recharge.setAmount(obj.getString("AMT"));
                                                        recharge.setStatus(obj.getString("STATUS"));
                                                        recharge.setServiceType(obj.getString("SERTYPE"));
                                                        lastrechargeArray.add(recharge);
                                                    }
                                                } else if (objectType instanceof JSONObject) {

                                                    final JSONObject jsnobj = object.getJSONObject("STMSG");
                                                    lastrechargeArray = new ArrayList<LastThreeRechargeGeSe>();
                                                    LastThreeRechargeGeSe recharge = new LastThreeRechargeGeSe();
                                                    recharge.setServiceName(jsnobj.getString("SERNAME"));
                                                    recharge.setCustomerno(jsnobj.getString("CUSTNO"));
                                                    recharge.setAmount(jsnobj.getString("AMT"));
                                                    recharge.setStatus(jsnobj.getString("STATUS"));
                                                    recharge.setServiceType(jsnobj.getString("SERTYPE"));
                                                    lastrechargeArray.add(recharge);
                                                } else {
                                                    ResponseString.setStmsg(object.getString("STMSG"));
                                                }

                                                // show the recharges in a horizontal list
                                                AdapterLastThreeRecharge adapterLastTRecharge = new AdapterLastThreeRecharge(Postpaid.this, lastrechargeArray, R.layout.lastthreerecharge_custom);
                                                rvlastrecharge.setLayoutManager(new LinearLayoutManager(Postpaid.this,LinearLayoutManager.HORIZONTAL,false));
                                                rvlastrecharge.setAdapter(adapterLastTRecharge);

                                                closeProgressDialog();

                                            } else {
                                                Toast.makeText(Postpaid.this, object.getString("STMSG"), Toast.LENGTH_LONG).show();
                                            }
                                            closeProgressDialog();
                                        }
                                        catch (Exception ex) {
                                            closeProgressDialog();
                                            ex.printStackTrace();
                                            Toast.makeText(Postpaid.this, getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                                // A non-zero error code means the server replied with an error
                                // status, so code, body and detail are logged; code 0 logs only
                                // the detail. Both cases close the progress dialog and show the
                                // generic error.
                                @Override
                                public void onError(ANError error) {
                                    // handle error
                                    if (error.getErrorCode() != 0) {
                                        // received error from server
                                        // error.getErrorCode() - the error code from server
                                        // error.getErrorBody() - the error body from server
                                        // error.getErrorDetail() - just an error detail
                                        Log.d(TAG, error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());

                                    } else {
                                        Log.d(TAG, error.getErrorDetail());
                                    }
                                    closeProgressDialog();
                                    Toast.makeText(Postpaid.this, getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                                }
                            });


        }
        catch (Exception ex) {ex.printStackTrace(); }

    }

    /**
     * Fetches the current bill for the entered number under the selected operator's ServiceID and
     * shows it in an info dialog.
     */
    private void browseROffer() {
        try {
            // The number must be exactly ten digits with the first from 6 to 9: "9876543210"
            // passes, while "5876543210" and "98765" fail.
            if (txtCustomerMob.getText().toString().length() == 0 || !txtCustomerMob.getText().toString().matches("^[6-9][0-9]{9}$")) {
                txtCustomerMob.requestFocus();
                toastValidationMessage(Postpaid.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
            } else if (!isInternetConnected(Postpaid.this)) {
                toastValidationMessage(Postpaid.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            } else {

                showProgressDialog(Postpaid.this);
                // The GPBI request carries the member's own mobile and SMS password for
                // authentication, plus SERID and the customer's number in MOBILE.
                String soapString = soapRequestdata("<MRREQ><REQTYPE>GPBI</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                        + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SERID>" + ServiceID + "</SERID><MOBILE>"
                        + txtCustomerMob.getText().toString() + "</MOBILE></MRREQ>", "GetPostpaidBillInfo");

                AndroidNetworking.post("https://www.recharge-portal.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(soapString.getBytes())
                        .setTag("GetPostpaidBillInfo")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {

                                if (!response.isEmpty()) {
                                    try {
                                        String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject jsonObject = new JSONObject(jsonStr);

                                        JSONObject jsonObject1 = jsonObject.getJSONObject("MRRESP");
                                        int stcode = jsonObject1.getInt("STCODE");
                                        // STCODE is read with getInt here, unlike the string
                                        // compare in getLastFiveRecharge. Zero means STMSG is an
                                        // object holding the bill fields.
                                        if (stcode == 0) {
                                            JSONObject jsnobj = jsonObject1.getJSONObject("STMSG");
                                            // Shows bill number, customer name, bill date and due
                                            // date on separate lines, followed by "Bill Amount : "
                                            // and AMT.
                                            String mTitle = jsnobj.getString("BILLNO") + "\n" + jsnobj.getString("CNM") + "\n" + jsnobj.getString("BILLDATE") + "\n" + jsnobj.getString("DUEDATE") + "\n" + "Bill Amount : " + jsnobj.getString("AMT");
                                            new AwesomeInfoDialog(Postpaid.this)
                                                    .setTitle(R.string.app_name)
                                                    .setMessage(mTitle)
                                                    .setColoredCircle(R.color.dialogInfoBackgroundColor)
                                                    .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                                                    .setCancelable(true)
                                                    .setPositiveButtonText(getString(R.string.dialog_ok_button))
                                                    .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                                                    .setPositiveButtonTextColor(R.color.white)
                                                    .setPositiveButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            // On a non-zero STCODE, STMSG holds the server's
                                            // message and is shown as an error toast.
                                            toastValidationMessage(Postpaid.this, jsonObject1.getString("STMSG"), R.drawable.error);
                                        }
                                        closeProgressDialog();

                                    } catch (Exception ex) {
                                        closeProgressDialog();
                                        ex.printStackTrace();
                                        toastValidationMessage(Postpaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                    }
                                }
                            }

                            // Logs the failure the same way as the recent-recharge request, closes
                            // the progress dialog and shows the generic error.
                            @Override
                            public void onError(ANError error) {
                                // handle error
                                if (error.getErrorCode() != 0) {
                                    // received error from server
                                    // error.getErrorCode() - the error code from server
                                    // error.getErrorBody() - the error body from server
                                    // error.getErrorDetail() - just an error detail
                                    Log.d(TAG, error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());

                                } else {
                                    Log.d(TAG, error.getErrorDetail());
                                }
                                closeProgressDialog();
                                toastValidationMessage(Postpaid.this, getResources().getString(R.string.error_occured), R.drawable.error);

                            }
                        });

            }
        }
        catch (Exception ex) {ex.printStackTrace(); }

    }
}
