/*
 * Runs a prepaid mobile recharge screen for one operator, whose id, code, name and service id
 * arrive as Intent extras. onCreate binds the views, loads the operator image, wires the listeners
 * and ends by fetching recent recharges through getLastFiveRecharge. Touching the amount field
 * calls browseROffer, which posts a SOAP request and lists the returned offers in roofer_dialog;
 * picking one fills the amount. The recharge button validates the form, sets msgtype and shows a
 * confirmation. On CONFIRM the recharge goes to paymentOption or RechargesWebServiceCall from the
 * base class, which read msgtype. onClearControl resets the form and reloads the recent list.
 */
package com.pelrovia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.AdapterLastThreeRecharge;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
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
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.AdapterRofferPlan;
import com.pelrovia.adapter.SPAdapterRechargeone;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements clearControl through onClearControl, which empties the form, and selectCall, which
 * does nothing here.
 */
public class ROfferRecharge extends BaseActivity implements clearControl {

    EditText txtCustomerMob, pin;
    TextView txtAmount, note;
    Button btnRoffer;
    /**
     * Used as the log tag in both error callbacks and passed to OperatorList in onCreate.
     */
    String TAG = "555";
    /**
     * Set from the "planLink" extra and reset to empty by onClearControl.
     */
    String oprPlanLink = "";
    String Operatorid;
    String prepaidServiceType;
    /**
     * Both are overwritten by each getLastFiveRecharge response. The response handler also
     * declares a local jsonObject, and inside that branch the local one is used.
     */
    JSONObject jsonObject, object;
    /**
     * Integer part of the amount text, set when the recharge button is clicked. For example
     * "149.9" gives 149. It is used only for the "greater than zero" check.
     */
    int amount;
    /**
     * Static, so it is shared by all instances of this screen. Each successful getLastFiveRecharge
     * response with a list or object in STMSG replaces it with a new list.
     */
    public static ArrayList<LastThreeRechargeGeSe> lastrechargeArray;
    RecyclerView rvlastrecharge;
    ImageView backarrow, oprImage;
    TextInputLayout smspin_textInputLayout;
    TextView operatorName;
    String OperrName = "", oprName;
    RadioGroup rtypeLayout;
    RadioButton radioTopup, radioScheme;
    /**
     * When isDisplayrtype is on and the operator id is one of these strings, the type radio group
     * is hidden and the recharge type is fixed to top-up. Matching is exact string equality, so
     * "01" would not match "1".
     */
    public static String[] restrictedOprId = {"1", "4", "3", "5", "6", "9", "17", "18"};
    File extBaseDir;
    /**
     * Filled by OperatorList in onCreate for the prepaid service type.
     */
    ArrayList<OperatorListGeSe> PrepaidList;
    SPAdapterRechargeone spinnerAdapter;
    ImageView refersh;
    String ServiceID = "";
    DatabaseHelper db;
    AlertDialog.Builder builder;
    AlertDialog.Builder infoBuilder;
    /**
     * "0" for top-up and "1" for scheme. It is set in the recharge click handler and read later by
     * the CONFIRM callback, so the dialog uses the type chosen on the most recent click.
     */
    String msgtype;
    /**
     * True when the operator id is in restrictedOprId, which forces top-up. It stays false when
     * isDisplayrtype is off.
     */
    boolean tSelect;
    /**
     * Holds the STMSG value of the last recent-recharge response, so its runtime type can be
     * tested against JSONArray or JSONObject.
     */
    Object objectType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roffer_recharge);
        // The handler is installed only when the current default is not already an
        // ExceptionHandler. Re-creating the activity therefore does not replace it with a new
        // instance each time.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof ExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(ROfferRecharge.this));
        backarrow = this.findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        intent.getIntExtra("position", 0);
        // Each getStringExtra gives null when the extra is missing. A missing "oprid" would make
        // the image name below "prnull".
        ServiceID = intent.getStringExtra("serid");
        mOpcode = intent.getStringExtra("oprCode");
        OperrName = intent.getStringExtra("serName");
        Operatorid = intent.getStringExtra("oprid");
        oprPlanLink = intent.getStringExtra("planLink");
        db = new DatabaseHelper(ROfferRecharge.this);
        // Service-type id string passed to OperatorList to load the prepaid operators.
        prepaidServiceType = getResources().getString(R.string.prepaidserviceid);
        radioTopup = (RadioButton) findViewById(R.id.radio0);
        radioScheme = (RadioButton) findViewById(R.id.radio1);
        txtCustomerMob = (EditText) findViewById(R.id.pCustomermobile);
        txtAmount = (TextView) findViewById(R.id.pAmount);
        btnRoffer = (Button) findViewById(R.id.button4);
        note = findViewById(R.id.note);
        updateToolbarTitle(OperrName);
        pin = (EditText) findViewById(R.id.pPin);
        smspin_textInputLayout = (TextInputLayout) findViewById(R.id.pin);
        rvlastrecharge = (RecyclerView) findViewById(R.id.lasttrn);
        oprImage = findViewById(R.id.oprImage);
        operatorName = findViewById(R.id.oprName);
        rtypeLayout = (RadioGroup) findViewById(R.id.radioGroup1);
        refersh = (ImageView) findViewById(R.id.refresh);
        note.setText(
                "Note: please verify recharge amount and benefit with your operator before proceeding. Plan have been shown basis latest available information and might not be accurate always. You can choose  to recharge with any amount and benefit will be decided by your telecom operator.");
        PrepaidList = new ArrayList<OperatorListGeSe>();
        // The result of OperatorList replaces the empty list created on the previous line.
        PrepaidList = OperatorList(ROfferRecharge.this, prepaidServiceType, "pr", TAG);
        // Storage permissions are requested with request code 1. onRequestPermissionsResult
        // handles that code.
        String[] strpermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!hasPermissions(this, strpermission)) {
            ActivityCompat.requestPermissions(ROfferRecharge.this, strpermission, 1);
        }
        try {
            // Parsing happens only when both values are non-empty. If the member type parses but
            // the level does not, Constants.membertype is updated while Constants.rtlevel keeps
            // its old value. That comparison later decides the payment path on CONFIRM.
            if (!(ResponseString.getMemberType().equalsIgnoreCase("") || ResponseString.getRTLevel().equalsIgnoreCase(""))) {
                Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
                Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        builder = new AlertDialog.Builder(ROfferRecharge.this);
        infoBuilder = new AlertDialog.Builder(ROfferRecharge.this);
        // The operator image is looked up in three steps. First a drawable named "pr" plus the id,
        // for example "pr12" for id "12". Next a file "pr12.jpg" under the app's folder in
        // external storage. Otherwise a placeholder is shown and a download is requested.
        String rootPath = "pr" + Operatorid;
        extBaseDir = getExternalstorage();
        File file = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + "pr" + Operatorid + ".jpg");
        // getIdentifier returns 0 when no drawable has that name, which moves the lookup on to the
        // file.
        int resId = getResources().getIdentifier(rootPath, "drawable", getPackageName());
        if (resId != 0) {
            Picasso.get().load(resId).placeholder(R.drawable.imagenotavailable).fit().error(R.drawable.imagenotavailable).into(oprImage);
        } else if (file.exists()) {
            Picasso.get().load(file).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
        } else {
            try {
                Picasso.get().load(R.drawable.imagenotavailable).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
                // Runs only when neither a drawable nor a saved file exists, so a later visit can
                // load the image from the file instead.
                requestForImageDownload(ROfferRecharge.this, ServiceID, rootPath, "959");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        operatorName.setText(OperrName);
        // When isDisplayrtype is off, the radio group keeps its layout visibility and the click
        // handler always sends top-up.
        if (isDisplayrtype) {
            if (checkArray(restrictedOprId, Operatorid)) {
                tSelect = true;
                rtypeLayout.setVisibility(View.GONE);
            } else {
                tSelect = false;
                rtypeLayout.setVisibility(View.VISIBLE);
            }
        }
        refersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLastFiveRecharge();
            }
        });
        // The listener returns false, so the field still handles the touch normally. browseROffer
        // runs on every finger lift.
        txtAmount.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    browseROffer();
                }
                return false;
            }

        });

        txtCustomerMob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                // Tapping the right-hand drawable opens the contact picker
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap counts only when its x position is inside the width of the right
                    // compound drawable.
                    if (event.getRawX() >= (txtCustomerMob.getRight() - txtCustomerMob.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        // The request code is matched in onActivityResult to fill in the picked
                        // number.
                        startActivityForResult(contactPickerIntent, getContact_requestcode);
                        return true;
                    }
                }
                return false;
            }
        });
        // The PIN field is shown only when ResponseString says an SMS PIN is required. The same
        // flag decides whether the click handler checks the PIN.
        if (ResponseString.getRequiredSmsPin()) {
            smspin_textInputLayout.setVisibility(View.VISIBLE);
            pin.setVisibility(View.VISIBLE);
        } else {
            smspin_textInputLayout.setVisibility(View.GONE);
            pin.setVisibility(View.GONE);
        }
        txtAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the button label in step with the amount. For example, amount "199" shows
                // the recharge label followed by " ₹ 199". Picking an offer in roofer_dialog also
                // updates the label this way.
                btnRoffer.setText(getResources().getString(R.string.recharge) + " \u20B9 " + txtAmount.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnRoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtAmount.getText().toString().length() != 0) {
                    // A non-numeric amount counts as 0 and is rejected below. The field is filled
                    // from the plan list or typed by the user.
                    try {
                        amount = (int) Double.parseDouble(txtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
                // The checks run in order: empty mobile, length not 10, empty amount, amount not
                // above zero, then a wrong SMS PIN. The first failure shows a toast and returns
                // before the button is disabled.
                if (txtCustomerMob.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
                    txtCustomerMob.requestFocus(0);
                    return;
                } else if (txtCustomerMob.getText().toString().length() != 10) {
                    toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.plsenterdigitmobno), R.drawable.error);
                    return;
                } else if (txtAmount.getText().toString().length() == 0) {
                    toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    return;
                } else if (amount <= 0) {
                    toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                    return;
                } else if (ResponseString.getRequiredSmsPin()) {
                    String crntSMSPin = pin.getText().toString();
                    if (!checkSMSPin(ROfferRecharge.this, crntSMSPin)) {
                        toastValidationMessage(ROfferRecharge.this, ErrorSMSPin, R.drawable.error);
                        pin.requestFocus();
                        return;
                    }
                }
                // The recharge button stays disabled from here until CANCEL or CONFIRM is pressed.
                // No validation failure above reaches this line, so an invalid form leaves the
                // button enabled.
                btnRoffer.setClickable(false);
                String selectedType = null;
                // The radio buttons are consulted only when the type is selectable. Otherwise
                // msgtype is "0" and the label is top-up.
                if (isDisplayrtype) {
                    if (tSelect) {
                        msgtype = "0";
                        selectedType = getResources().getString(R.string.lbl_topup);
                    } else {
                        if (radioTopup.isChecked()) {
                            msgtype = "0";
                            selectedType = getResources().getString(R.string.lbl_topup);
                        }
                        if (radioScheme.isChecked()) {
                            msgtype = "1";
                            selectedType = getResources().getString(R.string.lbl_scheme);
                        }
                    }
                } else {
                    msgtype = "0";
                    selectedType = getResources().getString(R.string.lbl_topup);
                }
                try {
                    // msg holds the confirmation text shown in the dialog. For example: "Operator
                    // : X", "Type : Topup", "Mobile No : 9876543210", "Amount : 199", each on its
                    // own line.
                    msg = "Operator : " + OperrName + "\n" + "Type : " + selectedType + "\n" + "Mobile No : " + txtCustomerMob.getText().toString()
                            + "\n" + "Amount : " + txtAmount.getText().toString();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    BasePage.toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    btnRoffer.setClickable(true);
                }

                // The same builder is reused on every click. Setting the buttons again replaces
                // the earlier listeners, so each dialog acts on the current form.
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.icon);
                builder.setMessage(msg);
                builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
                        dialog.dismiss();
                        // When the member type is above the retailer level and the payment gateway
                        // flag is "1", the user is sent to paymentOption. Every other case calls
                        // RechargesWebServiceCall directly. The amount is parsed again as a
                        // double, so "149.5" is sent as 149.5 even though the check used 149.
                        if ((Constants.membertype > Constants.rtlevel)) {
                            if (ResponseString.getPGAvailable().equals("1")) {
                                paymentOption(ROfferRecharge.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), msgtype, "MobileRecharge", mOpcode);
                            } else {
                                RechargesWebServiceCall(ROfferRecharge.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), msgtype, "MobileRecharge", mOpcode);
                            }
                        } else {
                            RechargesWebServiceCall(ROfferRecharge.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), msgtype, "MobileRecharge", mOpcode);
                        }
                        // Re-enabled as soon as the request is handed off, without waiting for its
                        // result.
                        btnRoffer.setClickable(true);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btnRoffer.setClickable(true);
                        dialog.dismiss();
                    }
                });
                // The dialog cannot be dismissed with back or an outside tap. That leaves CANCEL
                // and CONFIRM as the two ways out, and both re-enable the recharge button.
                builder.setCancelable(false);
                builder.show();
            }
        });
        // The recent-recharge strip is loaded once when the screen opens and again by the refresh
        // icon and onClearControl.
        getLastFiveRecharge();
    }

    /**
     * Fetches offers for the number in the mobile field and shows them in roofer_dialog. It stops
     * with a toast when the number is invalid or there is no connection. The whole body is wrapped
     * in a catch that only prints the stack trace.
     */
    private void browseROffer() {
        try {
            // The pattern needs exactly ten digits starting with 6 to 9. For example, "9876543210"
            // passes and "5876543210" shows the toast.
            if (txtCustomerMob.getText().toString().length() == 0 || !txtCustomerMob.getText().toString().matches("^[6-9][0-9]{9}$")) {
                txtCustomerMob.requestFocus();
                BasePage.toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
                return;
            } else {
                if (isInternetConnected(ROfferRecharge.this)) {
                    showProgressDialog(this);
                    // The XML request carries type GPROD, the logged-in user's mobile number and
                    // SMS password, the service id and the customer number. soapRequestdata wraps
                    // it for the "GetPrepaidROffer_Dynamic" method.
                    String finalString = soapRequestdata("<MRREQ>" +
                            "<REQTYPE>GPROD</REQTYPE>" +
                            "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                            "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                            "<SERID>" + ServiceID + "</SERID>" +
                            "<MOBILE>" + txtCustomerMob.getText().toString() + "</MOBILE>" +
                            "</MRREQ>", "GetPrepaidROffer_Dynamic");
                    // The body is sent as raw SOAP 1.2 bytes. The tag names the request for the
                    // networking library.
                    AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(finalString.getBytes())
                            .setTag("GetPrepaidROffer_Dynamic")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    if (!response.isEmpty()) {
                                        try {
                                            // The JSON payload sits inside the SOAP envelope, so
                                            // the text from the first "{" to the last "}" is cut
                                            // out. If there is no brace, substring throws and the
                                            // catch below closes the progress dialog and shows an
                                            // error.
                                            String subres = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                            JSONObject obj = new JSONObject(subres);
                                            JSONObject object = obj.getJSONObject("MRRESP");
                                            // STCODE 0 means STMSG holds the offers, either as an
                                            // array or as a single object. Any other code means
                                            // STMSG is a message shown to the user.
                                            int stCode = object.getInt("STCODE");
                                            String stmsg = object.getString("STMSG");
                                            if (stCode == 0) {
                                                Object object1 = object.get("STMSG");
                                                JSONArray jsonArray;
                                                ArrayList<RofferGeSe> strOffer = new ArrayList<>();
                                                // Both shapes of STMSG end up in one list, so
                                                // roofer_dialog always gets a list. A single object
                                                // gives a list of one.
                                                if (object1 instanceof JSONArray) {
                                                    jsonArray = object.getJSONArray("STMSG");
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject object2 = jsonArray.getJSONObject(i);
                                                        RofferGeSe roffer = new RofferGeSe();
                                                        roffer.setAmount(object2.getString("RS"));
                                                        roffer.setDescription(object2.getString("DESC"));
                                                        strOffer.add(roffer);
                                                    }
                                                } else {
                                                    JSONObject jsonObject = object.getJSONObject("STMSG");
                                                    RofferGeSe roffer = new RofferGeSe();
                                                    roffer.setAmount(jsonObject.getString("RS"));
                                                    roffer.setDescription(jsonObject.getString("DESC"));
                                                    strOffer.add(roffer);
                                                }
                                                roofer_dialog(strOffer);
                                            } else {

                                                BasePage.toastValidationMessage(ROfferRecharge.this, stmsg, R.drawable.error);
                                            }
                                            // The progress dialog is closed after the dialog or
                                            // error toast is shown. The catch closes it as well.
                                            closeProgressDialog();
                                        } catch (Exception e) {
                                            closeProgressDialog();
                                            e.printStackTrace();
                                            Toast.makeText(ROfferRecharge.this, getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {
                                    // A nonzero code comes with a server response, so code, body
                                    // and detail are logged. Otherwise only the detail is logged.
                                    if (anError.getErrorCode() != 0) {
                                        Log.d(TAG, anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                                    } else {
                                        Log.d(TAG, anError.getErrorDetail());
                                    }
                                    closeProgressDialog();
                                    Toast.makeText(ROfferRecharge.this, getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                                }
                            });
                } else {
                    BasePage.toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the offers in a list dialog built from R.layout.product_fragment_layout with one row
     * per RofferGeSe. Tapping a row copies its amount into the amount field and closes the dialog.
     */
    void roofer_dialog(final ArrayList<RofferGeSe> strOffer) {
        final Dialog dialog_operator = new Dialog(ROfferRecharge.this, R.style.DialogSlideAnim);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A transparent window background lets the layout's own background and the slide style
            // show through.
            Objects.requireNonNull(dialog_operator.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            dialog_operator.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog_operator.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_operator.setContentView(R.layout.product_fragment_layout);
        dialog_operator.setCancelable(true);
        ListView alert_listview = (ListView) dialog_operator.findViewById(R.id.product_listview);
        alert_listview.setDividerHeight(1);
        AdapterRofferPlan adapterPlan;
        adapterPlan = new AdapterRofferPlan(ROfferRecharge.this, R.layout.roffer_plan_row, strOffer);
        alert_listview.setAdapter(adapterPlan);
        alert_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // Setting the text fires the amount TextWatcher, so the recharge button label
                // shows the picked amount.
                txtAmount.setText(strOffer.get(position).getAmount());

                dialog_operator.dismiss();
            }
        });
        // Turns on text filtering for the offer list, which filters rows as the user types.
        alert_listview.setTextFilterEnabled(true);

        dialog_operator.show();
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ROfferRecharge.this, OperatorGrid.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TAG", "roffer");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open progress dialog so it is not left showing while the activity is paused.
        closeProgressDialog();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            // Only the contact-picker result is handled. On RESULT_OK the number from
            // getContactData goes into the mobile field. The recharge check still requires it to
            // be exactly 10 characters.
            case getContact_requestcode:
                if (resultCode == Activity.RESULT_OK) {
                    String number = getContactData(data);

                    txtCustomerMob.setText(number);
                }
                break;
        }

    }

    @Override
    public void onClearControl() {
        // Resets the form after updateHomeUI. The fields and PIN are emptied and focus returns to
        // the mobile field. The recent-recharge strip is then fetched again.
        updateHomeUI(ROfferRecharge.this);
        txtCustomerMob.setText("");
        txtAmount.setText("");
        oprPlanLink = "";
        pin.setText("");
        txtCustomerMob.requestFocus();
        getLastFiveRecharge();
    }

    @Override
    public void selectCall(int pos) {

    }

    /**
     * Uses equals on each element. For example, checkArray(restrictedOprId, "4") is true and
     * checkArray(restrictedOprId, "04") is false.
     */
    public static boolean checkArray(final String[] array, String item) {
        return Arrays.asList(array).contains(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is the storage request from onCreate. Only the first result is
            // checked. A denial or empty result shows a toast, and nothing else changes.
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    toastValidationMessage(ROfferRecharge.this, "Permission Compulsary for Image Save", R.drawable.error);
                }
                return;
            }
        }
    }

    /**
     * Loads the user's latest recharges and shows them in a horizontal RecyclerView. It shows a
     * progress dialog first, posts a LASTRECH SOAP request and parses the JSON reply on success.
     */
    public void getLastFiveRecharge() {
        try {
            showProgressDialog(this);
            // The request carries only the logged-in user's mobile number and SMS password, so the
            // list is not filtered by operator or customer.
            String finalString = soapRequestdata("<MRREQ>"
                    + "<REQTYPE>LASTRECH</REQTYPE>"
                    + "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>"
                    + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>"
                    + "</MRREQ>", "GetLastRecharge");
            AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(finalString.getBytes())
                    .setTag("GetLastRecharge")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    // As in browseROffer, only the JSON between the outer braces
                                    // is parsed. A reply without braces throws and ends in the
                                    // catch below.
                                    String subres = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    jsonObject = new JSONObject(subres);
                                    Log.d("jsonObject  group2", "" + jsonObject);
                                    object = jsonObject.getJSONObject("MRRESP");
                                    String stcode = object.getString("STCODE");
                                    // STCODE is compared as the string "0" here, while
                                    // browseROffer reads it with getInt.
                                    if (stcode.equals("0")) {
                                        ResponseString.setStcode(stcode);
                                        objectType = object.get("STMSG");
                                        JSONArray jsonArray;
                                        JSONObject jsonObject;
                                        // An array gives up to five rows and a single object gives
                                        // one row. Any other value in STMSG is stored through
                                        // ResponseString.setStmsg, and lastrechargeArray keeps
                                        // what it held before.
                                        if (objectType instanceof JSONArray) {
                                            jsonArray = object.getJSONArray("STMSG");
                                            lastrechargeArray = new ArrayList<>();
                                            // The loop reads at most five entries by index, or
                                            // fewer when the array is shorter.
                                            int maxrecords = Math.min(5, jsonArray.length());
                                            for (int i = 0; i < maxrecords; i++) {
                                                jsonObject = jsonArray.getJSONObject(i);
                                                LastThreeRechargeGeSe recharge = new LastThreeRechargeGeSe();
                                                recharge.setServiceName(jsonObject.getString("SERNAME"));
                                                recharge.setCustomerno(jsonObject.getString("CUSTNO"));
                                                recharge.setAmount(jsonObject.getString("AMT"));
                                                recharge.setStatus(jsonObject.getString("STATUS"));
                                                recharge.setServiceType(jsonObject.getString("SERTYPE"));
                                                lastrechargeArray.add(recharge);
                                            }
                                        } else if (objectType instanceof JSONObject) {
                                            lastrechargeArray = new ArrayList<>();
                                            jsonObject = object.getJSONObject("STMSG");
                                            LastThreeRechargeGeSe recharge = new LastThreeRechargeGeSe();
                                            recharge.setServiceName(jsonObject.getString("SERNAME"));
                                            recharge.setCustomerno(jsonObject.getString("CUSTNO"));
                                            recharge.setAmount(jsonObject.getString("AMT"));
                                            recharge.setStatus(jsonObject.getString("STATUS"));
                                            recharge.setServiceType(jsonObject.getString("SERTYPE"));
                                            lastrechargeArray.add(recharge);
                                        } else {
                                            ResponseString.setStmsg(object.getString("STMSG"));
                                        }
                                        AdapterLastThreeRecharge mAdapter;
                                        // A new adapter and layout manager are set on every
                                        // successful call, so each refresh replaces the whole
                                        // strip.
                                        mAdapter = new AdapterLastThreeRecharge(ROfferRecharge.this, lastrechargeArray, R.layout.lastthreerecharge_custom);
                                        rvlastrecharge.setLayoutManager(new LinearLayoutManager(ROfferRecharge.this, RecyclerView.HORIZONTAL, false));
                                        rvlastrecharge.setAdapter(mAdapter);
                                        closeProgressDialog();

                                    } else {

                                        // A nonzero STCODE shows the server's STMSG text as a
                                        // toast, and the strip is left unchanged.
                                        Toast.makeText(ROfferRecharge.this, object.getString("STMSG"), Toast.LENGTH_LONG).show();
                                    }
                                    closeProgressDialog();
                                } catch (Exception e) {
                                    closeProgressDialog();
                                    e.printStackTrace();
                                    BasePage.toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.error_occured), R.drawable.error);

                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Logged the same way as in browseROffer: code, body and detail when
                            // the code is nonzero, otherwise only the detail.
                            if (anError.getErrorCode() != 0) {
                                Log.d(TAG, anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                            } else {
                                Log.d(TAG, anError.getErrorDetail());
                            }
                            closeProgressDialog();
                            BasePage.toastValidationMessage(ROfferRecharge.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler that requires a non-empty number and a connection before calling browseROffer,
     * which repeats both checks and also checks the number's format.
     */
    class BrowsePlanClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (txtCustomerMob.getText().toString().length() == 0) {
                BasePage.toastValidationMessage(ROfferRecharge.this, "Please Enter Customer Number", R.drawable.error);
            } else {
                if (isInternetConnected(ROfferRecharge.this))
                    browseROffer();
            }

        }
    }
}
