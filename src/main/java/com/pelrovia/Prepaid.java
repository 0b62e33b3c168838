package com.pelrovia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CircleListGeSe;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.RofferGeSe;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.SelectedOperator;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.AdapterRofferPlan;
import com.pelrovia.adapter.MplanCircleAdapter;
import com.pelrovia.adapter.SPAdapterRechargeone;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements SelectedOperator so the operator grid adapter can report a tapped operator through
 * callMethod, and clearControl so onClearControl can send the user back to the home page.
 */
public class Prepaid extends BaseActivity implements SelectedOperator, clearControl {

    /**
     * Operator IDs for which the topup/scheme choice is hidden when ATS status is on; checkArray
     * compares them against the OprID of the PrepaidList entry whose service name matches the
     * detected operator, and a hit sets tSelect so submit always sends topup.
     */
    public static String[] restrictedOprId = new String[]{"1", "4", "3", "5", "6", "9", "17", "18"};
    /**
     * Static, so it is shared across instances; onPause resets it to "0", and OperatorCheck writes
     * the current customer number into it when it requests an image download or falls back to the
     * manual picker.
     */
    private static String temp = "0";
    private Activity context;
    EditText txtCustomerMob, txtAmount;
    AlertDialog.Builder builder;
    Button submitButton, btnRoffer, viewPlans;
    RadioButton topupRadio, schemeRadio;
    EditText pin, et_city, et_mname, et_lastname, et_adress, et_firstname, et_bdate, et_fimname;
    /**
     * msgtype is sent with the recharge as the transaction kind, where "0" is topup and "1" is
     * scheme. ServiceID starts empty and is replaced first by the "serid" intent extra, then by
     * callMethod or OperatorCheck; viewPlans refuses to continue while it is still empty.
     */
    String msgtype, prepaidServiceType, TAG = "555", OperrName = "", ServiceID = "", Operatorid;
    /**
     * amount keeps only the integer part of the typed amount because the parsed double is cast to
     * int, so "99.75" gives 99 and "0.5" gives 0, which the amount <= 0 check then rejects.
     */
    int imageid,amount;
    /**
     * Prepaid operators loaded from the local database in onCreate; OperatorCheck searches it by
     * name, checkArray searches it for the OprID, and operator_dialog shows it as a grid and may
     * reload it.
     */
    ArrayList<OperatorListGeSe> PrepaidList;
    DatabaseHelper db;
    TextView opername;
    ImageView oprImage, backarrow;
    LinearLayout rtypeLayout, linearlay1, linearlay2, linearlay3;
    MplanCircleAdapter MPSAdapter;
    /**
     * Shared by operator_dialog and roofer_dialog, so it always points to whichever of those
     * dialogs was built last; callMethod dismisses whatever it refers to.
     */
    Dialog dialog_operator;
    private ListView operator_lv;
    private RecyclerView operator_rv;
    RadioGroup radioGroup;
    /**
     * True only when ATS status is on and the detected operator is in restrictedOprId; while it is
     * true, submit ignores the radio buttons and sends msgtype "0".
     */
    boolean tSelect;
    private Snackbar snackbar;
    AlertDialog.Builder infoBuilder;
    private String prefix;
    String edited_oprid;
    File tempfile, extBaseDir;
    URL url;
    int surchservicetype;
    String oprPlanLink = "";
    /**
     * Last customer number that started an operator lookup, so editing a number back to the same
     * 10 digits does not send the lookup again.
     */
    String tempmob = "";

    String bookURL = "https://recharge-service.example/web/PrintHtmlCCB.html?TrnID=3720&RefNo=MTC23CCB528&CustomerName=samplecustomer&MobileNo=9000000000&BankName=&CardNumber=XXXXXXXX0000&Amount=100.00&UTRNo=000000000000&Status=Success&CCare=9000000001&RTName=SAMPLE%20RETAILER";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepaid);

        // Installs the crash handler only if the current default handler is not already an
        // ExceptionHandler, so creating this screen again does not replace the one already
        // installed.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Prepaid.this));

        backarrow = findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        intent.getIntExtra("position", 0);
        // These extras can preselect an operator when the screen is opened from elsewhere. Any
        // missing extra leaves its field null, which replaces the empty-string defaults declared
        // above.
        ServiceID = intent.getStringExtra("serid");
        mOpcode = intent.getStringExtra("oprCode");
        OperrName = intent.getStringExtra("serName");
        Operatorid = intent.getStringExtra("oprid");
        oprPlanLink = intent.getStringExtra("planLink");

        db = new DatabaseHelper(this);
        // The prepaid service type from resources is used as the ServiceType filter in the
        // operator table queries, and operator_dialog compares it with "1" to decide whether an
        // empty list may be reloaded.
        prepaidServiceType = getResources().getString(R.string.prepaidserviceid);
        radioGroup = findViewById(R.id.radioGroup1);
        linearlay1 = findViewById(R.id.linearLayoutone);
        linearlay2 = findViewById(R.id.linearLayouttwo);
        linearlay3 = findViewById(R.id.linearLayout3);
        topupRadio = findViewById(R.id.radio0);
        schemeRadio = findViewById(R.id.radio1);
        txtCustomerMob = findViewById(R.id.pCustomermobile);
        txtAmount = findViewById(R.id.pAmount);
        viewPlans = findViewById(R.id.viewPlans);
        btnRoffer = findViewById(R.id.btnRoffer);
        opername = findViewById(R.id.oprName);
        et_adress = findViewById(R.id.etadress);
        oprImage = findViewById(R.id.oprImage);
        updateToolbarTitle(getResources().getString(R.string.lbl_prepaid));
        pin = findViewById(R.id.pPin);

        // Tapping the operator image opens the manual operator picker and also reveals the form
        // sections and both plan buttons, whether or not an operator is then picked.
        oprImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OperatorDialog constructor calls operator_dialog(), so creating the object
                // is what opens the picker; the instance itself is not kept.
                new OperatorDialog();
                linearlay1.setVisibility(View.VISIBLE);
                linearlay2.setVisibility(View.VISIBLE);
                linearlay3.setVisibility(View.VISIBLE);
                btnRoffer.setVisibility(View.VISIBLE);
                viewPlans.setVisibility(View.VISIBLE);
            }
        });

        rtypeLayout = findViewById(R.id.rtypeRadio);
        // The amount and related sections stay hidden until an operator is detected by
        // OperatorCheck or the user opens the picker through the image.
        linearlay1.setVisibility(View.GONE);
        linearlay2.setVisibility(View.GONE);
        linearlay3.setVisibility(View.GONE);
        PrepaidList = new ArrayList<>();
        // The four-argument OperatorList loads the prepaid operators using the "pr" prefix; the
        // list created on the line above is replaced straight away by this result.
        PrepaidList = OperatorList(Prepaid.this, prepaidServiceType, "pr", TAG);
        try {
            // Both strings must be non-empty before parsing; a non-numeric value throws
            // NumberFormatException, which is logged to Crashlytics and leaves
            // Constants.membertype and Constants.rtlevel as they were. Their comparison later
            // decides the payment route on confirm.
            if (!ResponseString.getMemberType().equalsIgnoreCase("") && !ResponseString.getRTLevel().equalsIgnoreCase("")) {
                Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
                Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        builder = new AlertDialog.Builder(this);
        infoBuilder = new AlertDialog.Builder(this);

        // With ATS status on, the user may choose between topup and scheme; with it off, the
        // choice is hidden and submit always sends topup.
        if(ResponseString.getATSStatus()){
            radioGroup.setVisibility(View.VISIBLE);
        }else{
            radioGroup.setVisibility(View.GONE);
        }

        txtCustomerMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Look up the operator once a full, new 10-digit number has been entered
                if (Prepaid.this.txtCustomerMob.getText().toString().length() == 10) {
                    if (!tempmob.equals(txtCustomerMob.getText().toString())) {
                        tempmob = txtCustomerMob.getText().toString();

                        OperatorCheck(Prepaid.this.txtCustomerMob.getText().toString());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Plans are fetched in two steps: GetMplanCircleList loads the circle names, and the
        // circle picked in that dialog is passed to getSimplePlan together with ServiceID.
        viewPlans.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Prepaid.this.txtAmount.requestFocus();

                // ServiceID must be set before plans are requested, because getSimplePlan sends it
                // in the SERID element.
                if (ServiceID.equals("")) {
                    toastValidationMessage(Prepaid.this, getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
                } else {
                    GetMplanCircleList();
                }
            }
        });

        // The SMS PIN field is shown only when the logged-in account needs a PIN; OperatorCheck
        // applies the same rule again after each detection.
        if (ResponseString.getRequiredSmsPin()) {
            pin.setVisibility(View.VISIBLE);
        } else {
            pin.setVisibility(View.GONE);
        }

        submitButton = findViewById(R.id.button4);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // amount is updated only when the field is non-empty; a value that cannot be
                // parsed becomes 0, so the amount <= 0 branch below rejects it instead of the app
                // crashing.
                if (txtAmount.getText().toString().length() != 0) {
                    try {
                        amount = (int) Double.parseDouble(txtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
                // Checks run in order: empty number, length other than 10, empty amount, then
                // amount <= 0. The first check that fails shows its toast, and no dialog is built.
                if (txtCustomerMob.getText().toString().length() == 0) {
                    toastValidationMessage(Prepaid.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
                    txtCustomerMob.requestFocus(0);
                } else if (txtCustomerMob.getText().toString().length() != 10) {
                    toastValidationMessage(Prepaid.this, getResources().getString(R.string.plsenterdigitmobno), R.drawable.error);

                } else if (txtAmount.getText().toString().length() == 0) {
                    toastValidationMessage(Prepaid.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);

                } else if (amount <= 0) {
                    toastValidationMessage(Prepaid.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);

                } else {
                    // Submit is disabled so a second tap cannot open a second confirmation; only
                    // the CANCEL button below enables it again.
                    submitButton.setClickable(false);


                    // Type resolution: ATS off gives topup; ATS on with tSelect gives topup;
                    // otherwise the checked radio decides, "0" for topup and "1" for scheme. If
                    // neither radio is checked, msgtype keeps its earlier value and typeTrx stays
                    // null.
                    String typeTrx = null;
                    if(ResponseString.getATSStatus()){
                        if(tSelect){
                            msgtype = "0";
                            typeTrx = getResources().getString(R.string.lbl_topup);
                        }else {
                            if (topupRadio.isChecked()) {
                                msgtype = "0";
                                typeTrx = getResources().getString(R.string.lbl_topup);
                            }
                            if (schemeRadio.isChecked()) {
                                msgtype = "1";
                                typeTrx = getResources().getString(R.string.lbl_scheme);
                            }
                        }
                    }else{
                        msgtype = "0";
                        typeTrx = getResources().getString(R.string.lbl_topup);
                    }


                    try {
                        // msg is the multi-line confirmation text built from the operator name,
                        // type, number and amount as typed. A NullPointerException here is logged,
                        // shown as a generic error, and submit is enabled again.
                        msg = "Operator : " + opername.getText().toString() + "\nType : " + typeTrx +
                                "\nMobile No : " + txtCustomerMob.getText().toString() + "\nAmount : " + txtAmount.getText().toString();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        toastValidationMessage(Prepaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        submitButton.setClickable(true);
                    }


                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.drawable.confirmation);
                    builder.setMessage(msg);
                    builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AlertDialog alert = (AlertDialog) dialog;
                            // The positive button is made unclickable before the dialog is
                            // dismissed, so a quick double tap cannot start two recharge calls.
                            alert.getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
                            dialog.dismiss();
                            // Routing example: membertype 3 and rtlevel 2 with the payment gateway
                            // flag "1" goes to paymentOption; the same ranks with any other flag,
                            // or equal ranks such as 2 and 2, call RechargesWebServiceCall
                            // directly.
                            if (Constants.membertype > Constants.rtlevel) {
                                if (ResponseString.getPGAvailable().equals("1")) {
                                    // The amount is parsed again from the text as a double rather
                                    // than taken from the truncated int, so "99.75" is sent as
                                    // 99.75.
                                    paymentOption(Prepaid.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), msgtype, "MobileRecharge", mOpcode);
                                } else {
                                    RechargesWebServiceCall(Prepaid.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), msgtype, "MobileRecharge", mOpcode);
                                }
                            } else {
                                RechargesWebServiceCall(Prepaid.this, txtCustomerMob.getText().toString(), Double.parseDouble(txtAmount.getText().toString()), msgtype, "MobileRecharge", mOpcode);
                            }
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            submitButton.setClickable(true);
                            dialog.dismiss();
                        }
                    });
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // choose CONFIRM or CANCEL, and CANCEL is the path that enables submit again.
                    builder.setCancelable(false);
                    builder.show();
                }

            }
        });

        // The offer button needs a non-empty number and a connection; browseROffer then applies
        // the stricter number pattern.
        btnRoffer.setOnClickListener(new BrowsePlanClickListener());
    }

    /**
     * Called by the operator grid adapter when an operator is tapped. It stores the service id and
     * SMS code and shows the name, then picks the image in this order: a bundled drawable named
     * "pr" plus operCode, then a cached jpg named after serviceId in the app folder on external
     * storage, otherwise a placeholder while requestForImageDownload fetches the image. It ends by
     * dismissing dialog_operator, so it relies on operator_dialog having created that dialog.
     */
    @Override
    public void callMethod(String oprationName, String serviceId, String operCode, String oprcode) {

        ServiceID = serviceId;
        OperrName = oprationName;
        mOpcode = oprcode;
        oprImage.setVisibility(View.VISIBLE);
        opername.setText(oprationName);

        extBaseDir = getExternalstorage();
        tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + serviceId + ".jpg");

        edited_oprid = "pr" + operCode;
        // getIdentifier returns 0 when no drawable has that name, for example "pr12" with no
        // matching resource, which moves the lookup on to the cached file.
        imageid = getResources().getIdentifier(edited_oprid, "drawable", getPackageName());

        if (imageid != 0) {
            Picasso.get().load(imageid).placeholder(R.drawable.imagenotavailable).fit().error(R.drawable.imagenotavailable).into(oprImage);
        } else if (tempfile.exists()) {
            Picasso.get().load(tempfile).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
        } else {
            try {
                Picasso.get().load(R.drawable.imagenotavailable).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
                requestForImageDownload(Prepaid.this, ServiceID, edited_oprid, "959");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Closes the picker that raised this callback so the form is visible again right after the
        // choice.
        dialog_operator.dismiss();

    }

    @Override
    public void selectCall(int position) {
    }

    /**
     * Opens the home page with the "backpage" extra set to "home"; unlike onBackPressed, it does
     * not add CLEAR_TOP and does not finish this activity.
     */
    @Override
    public void onClearControl() {
        Intent nextscreen = new Intent(this, HomePage.class);
        nextscreen.putExtra("backpage", "home");
        startActivity(nextscreen);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Exists only so that construction opens the operator picker; see operator_dialog.
     */
    class OperatorDialog {
        OperatorDialog() {
            operator_dialog();
        }
    }

    /**
     * Handles the offer button: an empty number gets a toast, and with a connection the lookup
     * goes to browseROffer; with no connection nothing further happens here.
     */
    class BrowsePlanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Prepaid.this.txtAmount.requestFocus();
            if (txtCustomerMob.getText().toString().length() == 0) {
                toastValidationMessage(Prepaid.this, "Please Enter Customer Number", R.drawable.error);
            } else if (isInternetConnected(Prepaid.this)) {
                browseROffer();
            }
        }
    }

    /**
     * Requests the special offers for the entered number and the selected operator (ServiceID) and
     * lists them in roofer_dialog; tapping an offer copies its amount into the amount field.
     */
    private void browseROffer() {
        try {
            // The number must be 10 digits starting with 6 to 9, so "9876543210" passes and
            // "5876543210" or "987654321" fails and focus returns to the number field.
            if (this.txtCustomerMob.getText().toString().length() == 0 || !this.txtCustomerMob.getText().toString().matches("^[6-9][0-9]{9}$")) {
                this.txtCustomerMob.requestFocus();
                toastValidationMessage(Prepaid.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
                return;
            } else if (isInternetConnected(Prepaid.this)) {
                showProgressDialog(Prepaid.this);
                // The request body is MRREQ XML holding the request type, the account mobile
                // number and SMS password from ResponseString, the ServiceID and the customer
                // number, wrapped by soapRequestdata with the method name
                // GetPrepaidROffer_Dynamic.
                String c = soapRequestdata("<MRREQ><REQTYPE>GPROD</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SERID>" + ServiceID + "</SERID><MOBILE>" + txtCustomerMob.getText().toString() + "</MOBILE></MRREQ>", "GetPrepaidROffer_Dynamic");
                AndroidNetworking.post("https://recharge-service.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(c.getBytes())
                        .setTag("GetPrepaidROffer_Dynamic")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if (!response.isEmpty()) {
                                    try {
                                        // The JSON sits inside the SOAP envelope, so it is cut
                                        // from the first '{' to the last '}' inclusive. If there
                                        // is no brace, indexOf returns -1, substring throws, and
                                        // the catch shows the generic error and closes the
                                        // progress dialog.
                                        String str2 = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject jsonObject = new JSONObject(str2).getJSONObject("MRRESP");
                                        // STCODE 0 means offers follow in STMSG; any other code
                                        // means STMSG is an error text, which is shown in the
                                        // toast.
                                        int stcode = jsonObject.getInt("STCODE");

                                        String strmsg = jsonObject.getString("STMSG");


                                        if (stcode == 0) {
                                            // STMSG is an array for several offers, a single object for one
                                            Object strobje = jsonObject.get("STMSG");
                                            ArrayList<RofferGeSe> strOffer = new ArrayList<>();

                                            // Each offer maps RS to the amount and DESC to the
                                            // description; a missing key throws JSONException,
                                            // which reaches the generic error catch.
                                            if (strobje instanceof JSONArray) {
                                                JSONArray jsonArrayone = jsonObject.getJSONArray("STMSG");
                                                for (int i = 0; i < jsonArrayone .length(); i++) {
                                                    JSONObject jsonObjectone= jsonArrayone.getJSONObject(i);
                                                    RofferGeSe offer = new RofferGeSe();

                                                    offer.setAmount(jsonObjectone.getString("RS"));
                                                    offer.setDescription(jsonObjectone.getString("DESC"));
                                                    strOffer.add(offer);
                                                }
                                            } else {
                                                JSONObject jsonObjectone = jsonObject.getJSONObject("STMSG");
                                                RofferGeSe offer = new RofferGeSe();

                                                offer.setAmount(jsonObjectone.getString("RS"));
                                                offer.setDescription(jsonObjectone.getString("DESC"));
                                                strOffer.add(offer);
                                            }

                                            // The list is shown even when it holds a single offer,
                                            // so the user always chooses by tapping.
                                            roofer_dialog(strOffer);
                                        } else {
                                            toastValidationMessage(Prepaid.this, strmsg, R.drawable.error);
                                        }
                                        closeProgressDialog();
                                    } catch (Exception e) {
                                        closeProgressDialog();
                                        e.printStackTrace();
                                        toastValidationMessage(Prepaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // An error code of 0 means no HTTP response arrived, for example
                                // on a connection failure, so only the detail is logged; otherwise
                                // the status code and body are logged too.
                                if (anError.getErrorCode() != 0) {
                                    Log.d(TAG, anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                                } else {
                                    Log.d(TAG, anError.getErrorDetail());
                                }
                                closeProgressDialog();
                                toastValidationMessage(Prepaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        });
                return;
            } else {
                toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the operator picker layout for offers by hiding its search box and grid and filling
     * its list view. It assigns dialog_operator, so this offer dialog replaces any earlier picker
     * reference.
     */
    void roofer_dialog(final ArrayList<RofferGeSe> strOffer) {
        dialog_operator = new Dialog(this, R.style.DialogSlideAnim);

        // On API 19 and above, requireNonNull fails fast with a clear exception if the dialog has
        // no window; the older branch calls the window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(dialog_operator.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            dialog_operator.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog_operator.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_operator.setContentView(R.layout.select_opertor);
        dialog_operator.setCancelable(true);

        final EditText search_operator = dialog_operator.findViewById(R.id.dialog_et_operator);
        search_operator.setVisibility(View.GONE);
        operator_lv = dialog_operator.findViewById(R.id.dialog_operator_lv);
        operator_rv = dialog_operator.findViewById(R.id.dialog_operator);
        operator_rv.setVisibility(View.GONE);

        operator_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index matches strOffer because the adapter was built from that same
                // list, so offer i supplies the amount.
                txtAmount.setText(strOffer.get(i).getAmount());
                dialog_operator.dismiss();
            }
        });

        AdapterRofferPlan rofferAdapter=new AdapterRofferPlan(this,R.layout.roffer_plan_row,strOffer);
        operator_lv.setAdapter(rofferAdapter);
        dialog_operator.show();
    }

    /**
     * Back always goes to the home page: CLEAR_TOP drops the activities above it from the stack,
     * and finish() closes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent nextscreen = new Intent(this, HomePage.class);
        nextscreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nextscreen.putExtra("backpage", "home");
        startActivity(nextscreen);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Moves focus back to the number field and resets the shared temp value to "0" each time
        // the screen is paused.
        txtCustomerMob.requestFocus();
        temp="0";
    }

    /**
     * Explains that contacts cannot be shown without permission, both as a toast and as a snackbar
     * whose Settings action opens this app's details page in system settings so the permission can
     * be granted there.
     */
    private void snack_bar() {
        Toast.makeText(Prepaid.this, "Until you grant the permission, we can't display the Contacts", Toast.LENGTH_LONG).show();
        // snackbar is created here, then the action and styling are applied to it.
        snackbar = Snackbar.make(findViewById(android.R.id.content), "Until you grant the permission, we can't display the Contacts", Snackbar.LENGTH_LONG);
        snackbar.setAction("Settings", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setData(Uri.parse("package:" + getPackageName()));
                startActivity(i);
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextSize(14);
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one handled here; if its first result is not granted, the settings
        // snackbar is shown, and other codes are ignored.
        switch (requestCode)
        {
            case 1:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
                {
                    snack_bar();
                }
                break;

            default:
        }
    }

    /**
     * Sends a MOPRCH request to find which operator serves the number, then compares the OPER
     * name, ignoring case, with each PrepaidList service name. The first match fills ServiceID,
     * Operatorid, mOpcode and the plan link, shows the image and name, applies the PIN and ATS
     * rules and reveals the form. No match, or a non-zero STCODE, opens the manual picker instead.
     */
    public void OperatorCheck(String mobilenumber) {

        try {
            showProgressDialog(Prepaid.this);
            String proof = soapRequestdata("<MRREQ><REQTYPE>MOPRCH</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><MOBNO>" + mobilenumber + "</MOBNO></MRREQ>", "MobileOperatorCheck");

            AndroidNetworking.post("https://recharge-service.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(proof.getBytes())
                    .setTag("MobileOperatorCheck")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    String str2 = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObject = new JSONObject(str2).getJSONObject("MRRESP");
                                    int stcode = jsonObject.getInt("STCODE");

                                    String strmsg = jsonObject.getString("STMSG");


                                    if (stcode == 0) {
                                        JSONObject jsonObjectSTMSG = jsonObject.getJSONObject("STMSG");
                                        String operName = jsonObjectSTMSG.getString("OPER");

                                        // Linear scan in list order, so with duplicate names the
                                        // first entry wins; for example OPER "Alpha" matches an
                                        // entry named "ALPHA".
                                        for (int i = 0; i < PrepaidList.size(); i++) {
                                            if (PrepaidList.get(i).getServiceName().equalsIgnoreCase(operName)) {
                                                ServiceID = PrepaidList.get(i).getServiceId();
                                                Operatorid = PrepaidList.get(i).getOprID();
                                                mOpcode = PrepaidList.get(i).getSMSCode();
                                                oprPlanLink = PrepaidList.get(i).getPlansLink();
                                                extBaseDir = getExternalstorage();
                                                // Here the cached image file is named "pr" plus the
                                                // operator id, and the same name is used for the
                                                // drawable lookup and the download request.
                                                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + "pr" + Operatorid + ".jpg");

                                                edited_oprid = "pr" + Operatorid;
                                                imageid = getResources().getIdentifier(edited_oprid, "drawable", getPackageName());
                                                if (imageid != 0) {
                                                    Picasso.get().load(imageid).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
                                                } else if (tempfile.exists()) {
                                                    Picasso.get().load(tempfile).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
                                                } else {
                                                    try {
                                                        temp = txtCustomerMob.getText().toString();
                                                        Picasso.get().load(R.drawable.imagenotavailable).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
                                                        requestForImageDownload(context, ServiceID, "pr" + Operatorid, "959");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                if (ResponseString.getRequiredSmsPin()) {
                                                    pin.setVisibility(View.VISIBLE);
                                                } else {
                                                    pin.setVisibility(View.GONE);
                                                }

                                                if (ResponseString.getATSStatus()) {
                                                    // checkArray receives the operator name and returns
                                                    // whether the matching entry's OprID is restricted;
                                                    // a restricted operator hides the radios and forces
                                                    // topup.
                                                    if(checkArray(restrictedOprId,operName)){
                                                        tSelect = true;
                                                        radioGroup.setVisibility(View.GONE);
                                                    }else {
                                                        tSelect = false;
                                                        radioGroup.setVisibility(View.VISIBLE);
                                                    }
                                                }

                                                linearlay1.setVisibility(View.VISIBLE);
                                                linearlay2.setVisibility(View.VISIBLE);
                                                linearlay3.setVisibility(View.VISIBLE);
                                                btnRoffer.setVisibility(View.VISIBLE);
                                                viewPlans.setVisibility(View.VISIBLE);
                                                opername.setText(operName);
                                                closeProgressDialog();
                                                // Returning here skips the fallback below, which
                                                // would otherwise open the manual picker even after
                                                // a match.
                                                return;
                                            }
                                        }
                                        // Operator not in the local list: let the user pick it manually
                                        operator_dialog();
                                        closeProgressDialog();
                                        temp = txtCustomerMob.getText().toString();
                                        linearlay1.setVisibility(View.VISIBLE);
                                        linearlay2.setVisibility(View.VISIBLE);
                                        linearlay3.setVisibility(View.VISIBLE);
                                        btnRoffer.setVisibility(View.VISIBLE);
                                        viewPlans.setVisibility(View.VISIBLE);
                                        closeProgressDialog();
                                    } else {
                                        operator_dialog();
                                        closeProgressDialog();

                                        linearlay1.setVisibility(View.VISIBLE);
                                        linearlay2.setVisibility(View.VISIBLE);
                                        linearlay3.setVisibility(View.VISIBLE);
                                        temp = txtCustomerMob.getText().toString();
                                        btnRoffer.setVisibility(View.VISIBLE);
                                        viewPlans.setVisibility(View.VISIBLE);
                                        closeProgressDialog();
                                    }
                                } catch (Exception e) {
                                    closeProgressDialog();
                                    e.printStackTrace();
                                    toastValidationMessage(Prepaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorCode() != 0) {
                                Log.d(TAG, anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                            } else {
                                Log.d(TAG, anError.getErrorDetail());
                            }
                            closeProgressDialog();
                            toastValidationMessage(Prepaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    });
            return;
        } catch (Exception e) {
            closeProgressDialog();
            e.printStackTrace();
            toastValidationMessage(this, getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    /**
     * Request code 3 returns a picked contact; the number extracted from it is written into the
     * field, which fires the text watcher, so a 10-character number also starts an operator
     * lookup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    String number = getContactData(data);
                    txtCustomerMob.setText(number);
                }
        }
    }

    /**
     * Finds the first PrepaidList entry whose service name equals toCheckValue, ignoring case, and
     * returns whether that entry's OprID is in arr. The search stops at that first match, and the
     * result is false when no entry matches. Example: an entry named "Alpha" with OprID "4" and an
     * arr containing "4" returns true.
     */
    public boolean checkArray(String[] arr, String toCheckValue) {
        for (int i = 0; i < PrepaidList.size(); i++) {
            String operName=PrepaidList.get(i).getOprID();
            if(toCheckValue.equalsIgnoreCase(PrepaidList.get(i).getServiceName())){
                if (Arrays.asList(arr).contains(operName)) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        return false;
    }

    /**
     * Loads the circle names with a Volley POST to the configured base URL plus OtherService.asmx,
     * using the GCRL proof from sRequestClass as the body. Success shows the names in
     * viewplan_dialog; a non-zero STCODE stores STMSG in ResponseString and shows it in a toast
     * prefixed with "571".
     */
    public void GetMplanCircleList() {
        try {
            showProgressDialog(Prepaid.this);
            String soapreq = soapRequestdata(sRequestClass.getProof("GCRL"), "GetMplanCircleList");
            String url = CommonSettingGeSe.getURL() + "OtherService.asmx";

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            if (response != null && (!response.isEmpty())) {
                                try {
                                    String str = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObject = new JSONObject(str);
                                    Log.d("jsonObject  group2", "" + jsonObject);
                                    jsonObject = jsonObject.getJSONObject("MRRESP");
                                    String stcode = jsonObject.getString("STCODE");
                                    // The status code is also kept in the shared ResponseString
                                    // holder, so it remains available to other screens after this
                                    // response.
                                    ResponseString.setStcode(stcode);
                                    Object strobje = jsonObject.get("STMSG");

                                    if (stcode.equals("0")) {
                                        ArrayList<CircleListGeSe> circlearray = new ArrayList<>();

                                        // STMSG is an array for several circles and a single
                                        // object for one; any other type leaves the list empty,
                                        // and an empty circle dialog is shown.
                                        if (strobje instanceof JSONArray) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                CircleListGeSe sCircleListGeSe = new CircleListGeSe();

                                                sCircleListGeSe.setCircleName(jsonObject1.getString("CIRNM"));

                                                circlearray.add(sCircleListGeSe);
                                            }
                                        } else if (strobje instanceof JSONObject) {
                                            JSONObject jsonObject1 = jsonObject.getJSONObject("STMSG");
                                            CircleListGeSe sCircleListGeSe = new CircleListGeSe();

                                            sCircleListGeSe.setCircleName(jsonObject1.getString("CIRNM"));

                                            circlearray.add(sCircleListGeSe);
                                        }
                                        viewplan_dialog(circlearray);
                                    } else {
                                        ResponseString.setStmsg(jsonObject.getString("STMSG"));
                                        Toast.makeText(Prepaid.this, "571 " + ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
                                    }
                                    closeProgressDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    closeProgressDialog();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("571", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    Toast.makeText(Prepaid.this, "571 " + ErrorChecking(Prepaid.this, "571", error), Toast.LENGTH_LONG).show();
                    closeProgressDialog();
                }
            }) {
                // Volley's StringRequest sends no body by default, so getBody and
                // getBodyContentType are overridden to post the SOAP text as application/soap+xml.
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return soapreq.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };

            // Uses connectTimeout as the timeout, allows one retry, and a backoff multiplier of 1
            // keeps the retry timeout equal to the first one.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(connectTimeout, 1, 1f));
            // The request goes on the app-wide queue with the tag "CircleList_Req", so it can be
            // cancelled by that tag.
            AppController.getInstance().addToRequestQueue(stringRequest, "CircleList_Req");

        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
        }
    }

    /**
     * Lists the circle names; tapping one starts getSimplePlan with that name and closes the list,
     * and the typed filter is enabled on the list view.
     */
    void viewplan_dialog(ArrayList<CircleListGeSe> circlearray) {
        final Dialog dialog_viewplan = new Dialog(Prepaid.this, R.style.DialogSlideAnim);
        dialog_viewplan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_viewplan.setContentView(R.layout.product_fragment_layout);
        dialog_viewplan.setCancelable(true);
        ListView viewPlanList = dialog_viewplan.findViewById(R.id.product_listview);
        viewPlanList.setDividerHeight(1);
        MPSAdapter = new MplanCircleAdapter(Prepaid.this, R.layout.listview_raw, circlearray);
        viewPlanList.setAdapter(MPSAdapter);
        viewPlanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is kept in the MPSAdapter field so this click handler can read the
                // tapped item by position.
                CircleListGeSe item = MPSAdapter.getItem(position);
                String cirle_nm = item.getCircleName();
                getSimplePlan(cirle_nm);
                dialog_viewplan.dismiss();
            }
        });
        viewPlanList.setTextFilterEnabled(true);
        dialog_viewplan.show();
    }

    /**
     * Sends a GSPLAN request with the account credentials, ServiceID and the chosen circle name;
     * on STCODE 0, STMSG holds the plan page as Base64 text, which is decoded as UTF-8 and shown
     * in a web view dialog.
     */
    public void getSimplePlan(String CircleNm) {
        try {

            showProgressDialog(Prepaid.this);
            String soapreq = soapRequestdata("<MRREQ><REQTYPE>GSPLAN</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SERID>" + ServiceID + "</SERID><CIRCLE>" + CircleNm + "</CIRCLE></MRREQ>", "GetSimplePlan");

            AndroidNetworking.post("https://recharge-service.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapreq.getBytes())
                    .setTag("GetSimplePlan")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    String str2 = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObject = new JSONObject(str2).getJSONObject("MRRESP");
                                    int stcode = jsonObject.getInt("STCODE");

                                    if (stcode == 0) {
                                        // STMSG carries the plan page as Base64-encoded HTML
                                        byte[] data = Base64.decode(jsonObject.getString("STMSG"), Base64.DEFAULT);
                                        // Decoding as UTF-8 keeps non-ASCII characters in the plan
                                        // HTML intact; an unsupported charset or bad Base64
                                        // reaches the generic error catch.
                                        String text = new String(data, "UTF-8");
                                        viewplanwaeb_dialog(text);
                                    } else {
                                        String strmsg = jsonObject.getString("STMSG");
                                        toastValidationMessage(Prepaid.this, strmsg, R.drawable.error);
                                    }
                                    closeProgressDialog();
                                } catch (Exception e) {
                                    closeProgressDialog();
                                    e.printStackTrace();
                                    toastValidationMessage(Prepaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorCode() != 0) {
                                Log.d(TAG, anError.getErrorCode() + "-" + anError.getErrorBody() + "-" + anError.getErrorDetail());
                            } else {
                                Log.d(TAG, anError.getErrorDetail());
                            }
                            closeProgressDialog();
                            toastValidationMessage(Prepaid.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the parameter name, planUrl holds HTML markup, not an address. It is encoded to
     * Base64 again and loaded with the "base64" encoding, so characters such as '#' or '%' in the
     * markup are passed to the WebView unchanged.
     */
    void viewplanwaeb_dialog(String planUrl) {
        final Dialog dialog_viewplan_web = new Dialog(this, R.style.DialogSlideAnim);
        dialog_viewplan_web.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_viewplan_web.setContentView(R.layout.view_plans_layout);
        dialog_viewplan_web.setCancelable(true);
        WebView webView = dialog_viewplan_web.findViewById(R.id.webview);
        String base64 = Base64.encodeToString(planUrl.getBytes(), Base64.NO_PADDING);
        webView.loadData(base64, "text/html", "base64");
        dialog_viewplan_web.show();
    }

    /**
     * Reads every operator row with the given ServiceType from the operator table and maps its
     * OperatorID, ServiceName, SMSCode, ServiceID and PLANS_LINK columns into OperatorListGeSe
     * objects. It also records the type in surchservicetype. No rows gives a toast and an empty
     * list; an exception gives null. The cursor and database are closed in finally.
     */
    public ArrayList<OperatorListGeSe> OperatorList(Context _cntx, int sertype) {

        surchservicetype = sertype;

        ArrayList<OperatorListGeSe> array_list = null;
        Cursor data = null;
        try {
            db = new DatabaseHelper(_cntx);
            data = db.getData("Select * From " + DatabaseHelper.sqtable_OperatorList + " Where ServiceType=" + sertype, DatabaseHelper.sqtable_OperatorList);
            array_list = new ArrayList<OperatorListGeSe>();

            if (data != null && (data.getCount() > 0)) {
                // moveToFirst runs before the do-while so the first row is read; the loop ends
                // when moveToNext returns false after the last row.
                data.moveToFirst();
                do {
                    String optID = data.getString(data.getColumnIndex("OperatorID"));
                    String opName = data.getString(data.getColumnIndex("ServiceName"));
                    String opCode = data.getString(data.getColumnIndex("SMSCode"));
                    String opSerId = data.getString(data.getColumnIndex("ServiceID"));
                    String opPlanlink = data.getString(data.getColumnIndex("PLANS_LINK"));

                    OperatorListGeSe operator = new OperatorListGeSe();
                    operator.setServiceName(opName);
                    operator.setSMSCode(opCode);
                    operator.setOprID(optID);
                    operator.setServiceId(opSerId);
                    operator.setPlansLink(opPlanlink);
                    array_list.add(operator);
                } while (data.moveToNext());
            }
            else{
                BasePage.toastValidationMessage(this, "Operator Not Found,Please try after sometime", R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            data.close();
            db.close();
        }
        return array_list;
    }

    /**
     * Builds the operator picker, with a 2-column grid of PrepaidList and a search box that
     * queries the database after 3 typed characters. It assigns dialog_operator, which callMethod
     * later dismisses. If the list is empty and the service type is not "1", or a reload still
     * finds nothing, the "no operator" label is set and the dialog is not shown.
     */
    void operator_dialog() {
        dialog_operator = new Dialog(Prepaid.this, R.style.DialogSlideAnim);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(dialog_operator.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            dialog_operator.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog_operator.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_operator.setContentView(R.layout.select_opertor);
        dialog_operator.setCancelable(true);

        final EditText search_operator = dialog_operator.findViewById(R.id.dialog_et_operator);
        TextView nooperator = dialog_operator.findViewById(R.id.dialog_et_nooperator);
        // The keyboard starts hidden so the grid is visible first; it only appears when the user
        // taps the search box.
        dialog_operator.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        search_operator.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                search_operator.setFocusable(true);
            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                String text = cs.toString();
                Log.d("text", text + "");
                int textlength = text.length();

                // With no loaded list, searching does nothing.
                if (PrepaidList == null) {
                    return;
                } else if (textlength >= 3) {
                    Cursor data = null;
                    try {
                        db = new DatabaseHelper(Prepaid.this);

                        // Escape quotes so the search text cannot break out of the SQL literal
                        String safeText = text.replace("'", "''");
                        data = db.getData("Select * From " + DatabaseHelper.sqtable_OperatorList + " Where ServiceName like '" + safeText + "%'AND ServiceType=" + prepaidServiceType, DatabaseHelper.sqtable_OperatorList);
                        ArrayList<OperatorListGeSe> array_list = new ArrayList<OperatorListGeSe>();

                        if (data != null && (data.getCount() > 0)) {
                            data.moveToFirst();

                            do {
                                String optID = data.getString(data.getColumnIndex("OperatorID"));
                                String opName = data.getString(data.getColumnIndex("ServiceName"));
                                String opCode = data.getString(data.getColumnIndex("SMSCode"));
                                String opSerId = data.getString(data.getColumnIndex("ServiceID"));
                                String opPlanlink = data.getString(data.getColumnIndex("PLANS_LINK"));
                                OperatorListGeSe operator = new OperatorListGeSe();
                                operator.setServiceName(opName);
                                operator.setSMSCode(opCode);
                                operator.setOprID(optID);
                                operator.setServiceId(opSerId);
                                operator.setPlansLink(opPlanlink);

                                array_list.add(operator);
                            } while (data.moveToNext());
                            // The search results get a new adapter with this activity as the
                            // SelectedOperator, so tapping a result also goes through callMethod.
                            SPAdapterRechargeone operatorAdapter = new SPAdapterRechargeone(Prepaid.this, R.layout.gridview_operator_row, array_list, "pr", Prepaid.this);

                            operator_rv.setLayoutManager(new GridLayoutManager(Prepaid.this, 2));
                            operator_rv.setItemAnimator(new DefaultItemAnimator());

                            operator_rv.setAdapter(operatorAdapter);

                        }
                        else{
                            BasePage.toastValidationMessage(Prepaid.this, "Operator Not Found,Please try after sometime or Invalid Operator Character", R.drawable.error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        data.close();
                        db.close();
                    }
                }
            }

            public void afterTextChanged(Editable arg0) {
                // Cleared search: show the full operator list again
                if (search_operator.getText().toString().equals("")) {
                    try {
                        // An empty search box restores the full PrepaidList in a new 2-column
                        // grid, undoing any filtered result shown before.
                        SPAdapterRechargeone operatorAdapter = new SPAdapterRechargeone(Prepaid.this, R.layout.gridview_operator_row, PrepaidList, "pr", Prepaid.this::callMethod);

                        operator_rv.setLayoutManager(new GridLayoutManager(Prepaid.this, 2));
                        operator_rv.setItemAnimator(new DefaultItemAnimator());
                        operator_rv.setAdapter(operatorAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
        });

        // An empty list is reloaded from the database only when the prepaid service type is "1";
        // for any other type, the search box is hidden, the "no operator" label is shown and the
        // method returns without showing the dialog.
        if (PrepaidList.size() == 0) {
            PrepaidList.clear();
            if (!prepaidServiceType.equals("1")) {
                search_operator.setVisibility(View.GONE);
                nooperator.setVisibility(View.VISIBLE);
                BasePage.toastValidationMessage(Prepaid.this, "Operator Not Found", R.drawable.error);
                return;
            } else {
                PrepaidList = OperatorList(Prepaid.this, prepaidServiceType, "pr", TAG);
            }
        }

        if (PrepaidList.size() > 0) {
            // The grid is looked up again in this dialog's own layout, because operator_rv may
            // still point to the grid of an earlier dialog, such as the one roofer_dialog built.
            operator_rv = (RecyclerView) dialog_operator.findViewById(R.id.dialog_operator);

            // Passing this activity as the callback routes a tapped operator to callMethod, which
            // fills the operator state and closes this dialog.
            SPAdapterRechargeone operAdapter = new SPAdapterRechargeone(Prepaid.this, R.layout.gridview_operator_row, PrepaidList, "pr", this);

            operator_rv.setLayoutManager(new GridLayoutManager(this, 2));
            operator_rv.setItemAnimator(new DefaultItemAnimator());
            operator_rv.setAdapter(operAdapter);

            dialog_operator.show();
            return;
        } else {
            // Reached only when a reload for service type "1" still finds no operators; the label
            // is set, but the dialog is not shown.
            search_operator.setVisibility(View.GONE);
            nooperator.setVisibility(View.VISIBLE);
            return;
        }
    }
}
