/*
 * Builds and runs a bill-payment form whose fields come from the server for one service, which the
 * intent extras identify. onCreate wires the header and buttons, then GetFieldList posts a UBGFL
 * request and turns each returned field into an EditText or, for master and choice types, a
 * spinner whose options arrive through a separate UBGML request. The verify button gathers values
 * with GetFieldDatavery, posts UBVB and fills the hidden amount field from the reply. The pay
 * button gathers values with GetFieldData, asks for confirmation with text built by getmessage,
 * posts UBBP and on success refreshes the balance and clears the form. The field list in
 * fieldArray, the encoded fieldData string and the view tags tie these steps together, so every
 * reader depends on GetFieldList having filled fieldArray first.
 */
package com.norvalia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.LastThreeRechargeGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.UBSerFieldGeSe;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both requests that carry a location read latitude, longitude and accuracy from ResponseString,
 * and each stops with a toast while any of the three is empty.
 */
public class OSerDynamicDetail extends LocationPermissionActivity {
    TextView name, balance, hometitle;
    RecyclerView rvlastrecharge;
    public static ArrayList<LastThreeRechargeGeSe> lastrechargeArray;
    private LinearLayout container;
    /**
     * ServiceID identifies the service in every request and names its cached image. fieldData
     * holds the last encoded form values in the id|value$id|value shape. amtField holds the view
     * tag ("FIELD" plus the id) of the field flagged ISAF. msg is only written by the balance
     * callback.
     */
    private String prefix, ServiceID, fieldData, msg, oprID, amtField, ServiceName = "", SMSCode;
    Button btnSubmit, btnInfo;
    /**
     * Replaced by a new empty list each time a master list reply succeeds; the spinner entries
     * themselves live in each spinner's own tempClass.
     */
    ArrayList<MasterDataGeSe> masterArray;


    /**
     * Built by GetFieldList in server order and read by every form reader. It stays null until a
     * field list reply with STCODE 0 is parsed, so a reader called earlier fails with an
     * exception.
     */
    private ArrayList<UBSerFieldGeSe> fieldArray;
    BasePage basePage = new BasePage();
    private DatabaseHelper helper;
    AlertDialog.Builder builder;
    File extBaseDir;
    /**
     * Tag of the field named "Customer Name"; it is set only in the array branch of GetFieldList.
     */
    private String crname = "";
    private int[] source;
    /**
     * Overwritten by every AddSingleSelectionView call, so it refers only to the last spinner's
     * option list.
     */
    tempClass tempclass;
    Object objectType;
    private ImageView oprImage;
    ImageView notificationhome, plus, imgrefresh;
    /**
     * tvFetchDetails shows the key and value lines from a bill verify reply. tvLabelAmount is the
     * label of the hidden amount field; AddEditText sets it, and it stays null when the service
     * has no amount field.
     */
    TextView tvFetchDetails, tvLabelAmount;
    /**
     * Hold the extras "back" and "backpage"; onBackPressed compares them to decide which screen to
     * reopen.
     */
    private String page = "", spage = "";

    /**
     * Scales dp by the screen density and truncates toward zero: 35 dp at density 1.5 gives 52.5,
     * returned as 52, and at density 2.0 it gives 70.
     */
    public static int convertDpToPixels(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int) px;
    }

    /**
     * Validates every field for payment and encodes all of them into fieldData. Text fields are
     * found by the tag "FIELD" plus the id, spinners by "spinner" plus the id. It stops at the
     * first mandatory field that is empty or still on the placeholder, shows a toast naming that
     * field and returns false; otherwise it returns true. Unlike GetFieldDatavery, it reads the
     * amount field as typed.
     */
    private boolean GetFieldData() {
        UBSerFieldGeSe data = null;
        StringBuilder builder = new StringBuilder();
        try {
            ViewGroup vg = container;
            for (int i = 0; i < fieldArray.size(); i++) {
                data = fieldArray.get(i);
                // Every type other than master and choice is a text input. The match ignores case,
                // as in GetFieldList, so both agree on which view a field has.
                if (!data.getFieldType().equalsIgnoreCase("master") && !data.getFieldType().equalsIgnoreCase("choice")) {
                    EditText txtview = (EditText) vg.findViewWithTag("FIELD" + data.getFieldId());
                    // An empty mandatory text field ends the whole check. An optional empty field
                    // is still sent, as "id|".
                    if (fieldArray.get(i).isMandatory() && txtview.getText().toString().length() <= 0) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Enter " + data.getFieldName(), R.drawable.error);
                        return false;
                    } else {
                        builder.append(fieldArray.get(i).getFieldId()).append("|").append(txtview.getText().toString()).append("$");
                    }
                } else {
                    Spinner spinview = (Spinner) vg.findViewWithTag("spinner" + fieldArray.get(i).getFieldId());
                    // Position 0 holds the "--- Select ---" entry added first to every loaded
                    // option list, so a mandatory spinner left there is rejected. An optional
                    // spinner left there sends the placeholder's empty value.
                    if (data.isMandatory() && spinview.getSelectedItemPosition() == 0) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Select " + fieldArray.get(i).getFieldName(), R.drawable.error);
                        return false;
                    } else {
                        // The value comes from this spinner's own adapter entries.
                        builder.append(data.getFieldId())
                                .append("|").append(((MasterDataGeSe) spinview.getSelectedItem()).getValue_field()).append("$");
                    }
                }
            }
            // Cuts the trailing "$". For example, field 12 holding "9876" and field 13 with value
            // "A" build "12|9876$13|A$", which is stored as "12|9876$13|A". With no fields the
            // builder is empty, substring gets -1 and throws, and the catch reports the error.
            fieldData = builder.toString().substring(0, builder.length() - 1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.toastValidationMessage(OSerDynamicDetail.this, "Error Occured - Get Field Data", R.drawable.error);
            return false;
        }
    }

    /**
     * Runs after a successful payment. It empties every mandatory text field, moves every
     * mandatory spinner back to position 0, then rebuilds fieldData from what the form now shows.
     * Optional fields keep their values, and failures are reported only by a toast.
     */
    private void GetFieldDataClear() {
        UBSerFieldGeSe data = null;
        StringBuilder builder = new StringBuilder();
        try {
            ViewGroup vg = container;
            for (int i = 0; i < fieldArray.size(); i++) {
                data = fieldArray.get(i);
                if (!data.getFieldType().equalsIgnoreCase("master") && !data.getFieldType().equalsIgnoreCase("choice")) {
                    EditText txtview = (EditText) vg.findViewWithTag("FIELD" + data.getFieldId());
                    // Only mandatory fields are reset. The encoding below then records the cleared
                    // value for those fields and the current value for the rest.
                    if (fieldArray.get(i).isMandatory() && txtview.getText().toString().length() > 0) {
                        txtview.setText("");
                    }
                    builder.append(fieldArray.get(i).getFieldId()).append("|").append(txtview.getText().toString()).append("$");
                } else {
                    Spinner spinview = (Spinner) vg.findViewWithTag("spinner" + data.getFieldId());
                    if (data.isMandatory() && spinview.getSelectedItemPosition() > 0) {
                        spinview.setSelection(0);
                    }
                    // After the reset, a mandatory spinner yields the placeholder's empty value.
                    builder.append(data.getFieldId())
                            .append("|").append(((MasterDataGeSe) spinview.getSelectedItem()).getValue_field()).append("$");

                }
            }
            fieldData = builder.toString().substring(0, builder.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.toastValidationMessage(OSerDynamicDetail.this, "Error Occured - Get Field Data", R.drawable.error);
        }
    }

    /**
     * Reads the extras, binds the header and form views, loads the operator image and attaches the
     * button handlers, and calls GetFieldList last. The handlers read fieldArray only when
     * clicked, so they can be attached before the field list exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oser_detail_layout);

        // Extras missing from the intent leave these fields null. prefix is shown as the title
        // below, and onBackPressed tests page and spage for null.
        if (getIntent() != null) {
            ServiceID = getIntent().getStringExtra("serid");
            ServiceName = getIntent().getStringExtra("sernm");
            prefix = getIntent().getStringExtra("pre");
            oprID = getIntent().getStringExtra("opcode");
            page = getIntent().getStringExtra("back");
            spage = getIntent().getStringExtra("backpage");
        }
        ImageView backpress = (ImageView) findViewById(R.id.back);
        notificationhome = (ImageView) findViewById(R.id.notification);
        plus = (ImageView) findViewById(R.id.imgplus);
        imgrefresh = (ImageView) findViewById(R.id.imgrefresh);
        tvFetchDetails = findViewById(R.id.tv_fetch_details);
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        notificationhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screens are opened through implicit action names built from the package name,
                // here ".NotificationList".
                final Intent i = new Intent(getPackageName() + ".NotificationList");
                OSerDynamicDetail.this.startActivity(i);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent i = new Intent(getPackageName() + ".TopupRequest");
                OSerDynamicDetail.this.startActivity(i);
                overridePendingTransition(R.anim.pull_in_right, R.anim.pull_in_right);
            }
        });
        imgrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh icon asks for the balance again through setBalance.
                setBalance();
            }
        });
        name = (TextView) findViewById(R.id.title);
        balance = (TextView) findViewById(R.id.homebal);
        hometitle = (TextView) findViewById(R.id.hometitle);
        hometitle.setText(prefix);
        // Shows the balance already held in ResponseString; setBalance is what refreshes it.
        balance.setText(ResponseString.getBal());
        rvlastrecharge = (RecyclerView) findViewById(R.id.lasttrn);

        helper = new DatabaseHelper(OSerDynamicDetail.this);
        container = (LinearLayout) findViewById(R.id.detail_container);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnInfo = (Button) findViewById(R.id.btninfo);
        oprImage = findViewById(R.id.opr_image);
        extBaseDir = basePage.getExternalstorage();
        // A locally stored image named after the service id, kept under the app name folder in
        // external storage, is used in place of a download.
        File profileFile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + ServiceID + ".jpg");

        if (profileFile.exists()) {
            // Loaded at 80 by 80 pixels and scaled to fit inside without cropping; the
            // not-available image shows while loading and on error.
            Picasso.get().load(profileFile).resize(80, 80).centerInside().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(oprImage);
        } else {
            try {
                // With no local file, the not-available image is shown now and a download for this
                // service id is requested. A failure here is only logged, so the form still loads.
                Picasso.get()
                        .load(R.drawable.imagenotavailable)
                        .resize(80, 80)
                        .centerInside()
                        .placeholder(R.drawable.imagenotavailable)
                        .error(R.drawable.imagenotavailable)
                        .into(oprImage);
                basePage.requestForImageDownload(this, ServiceID, "0", "960");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Verify path: it gathers values with the amount field sent as "1", then
                    // checks location, encoded data, network and PIN in that order. Each failed
                    // check ends the click with a toast before any request is sent.
                    boolean data = GetFieldDatavery();
                    if (!data) {
                        return;
                    }
                    if (ResponseString.getLatitude().isEmpty() || ResponseString.getLongitude().isEmpty() || ResponseString.getAccurcy().isEmpty()) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Location detail not found", R.drawable.error);
                        return;
                    }
                    if (fieldData.isEmpty()) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Fill all require field", R.drawable.error);
                        return;
                    }
                    if (!BasePage.isInternetConnected(OSerDynamicDetail.this)) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                        return;
                    }

                    // The PIN view tagged FIELDPIN exists only when GetFieldList saw this same
                    // flag set, so both checks must read the same ResponseString setting.
                    if (ResponseString.getRequiredSmsPin()) {
                        EditText field = (EditText) container.findViewWithTag("FIELDPIN");
                        String fieldValue = field.getText().toString();
                        if (!basePage.checkSMSPin(OSerDynamicDetail.this, fieldValue)) {
                            BasePage.toastValidationMessage(OSerDynamicDetail.this, BasePage.ErrorSMSPin, R.drawable.error);
                            return;
                        }
                    }

                    // Shown before the request; both onResponse and onError close it.
                    BasePage.showProgressDialog(OSerDynamicDetail.this);

                    // The request XML is built by plain concatenation. fieldData goes into DATA as
                    // encoded, and the location values go into LO, LA and GA.
                    String str = "<MRREQ><REQTYPE>UBVB</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SID>" + ServiceID + "</SID><DATA>" + fieldData + "</DATA><LO>" + ResponseString.getLongitude() + "</LO><LA>" + ResponseString.getLatitude() + "</LA><GA>" + ResponseString.getAccurcy() + "</GA></MRREQ>";

                    // Passed to BasePage.soapRequestdata with the method name UB_VerifyBill. The
                    // result is posted as the raw body, with a SOAP content type, to service.asmx
                    // under the configured base URL.
                    String soapRequest = basePage.soapRequestdata(str, "UB_VerifyBill");

                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "service.asmx").setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("UB_VerifyBill").setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            // The pay button is made visible as soon as any reply arrives, before
                            // STCODE is checked.
                            btnSubmit.setVisibility(View.VISIBLE);
                            JSONObject jsonObj = null;
                            try {
                                // The body is a SOAP envelope with the JSON embedded in it.
                                // Cutting from the first "{" to the last "}" extracts that JSON.
                                // If either brace is missing, substring throws
                                // StringIndexOutOfBoundsException, which this catch also
                                // handles.
                                String json = response.substring(response.indexOf("{"),
                                        response.lastIndexOf("}") + 1);
                                jsonObj = new JSONObject(json);
                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                            if (jsonObj != null) {
                                try {
                                    // getJSONObject throws when MRRESP is missing; that lands in
                                    // the catch below and shows a parsing error.
                                    JSONObject res = jsonObj.getJSONObject("MRRESP");

                                    // STCODE 0 means success. Any other code shows STMSG, read as
                                    // a string, as the error text.
                                    if (res.getInt("STCODE") == 0) {

                                        JSONObject js = res.getJSONObject("STMSG");

                                        // There are two reply shapes. In one, the bill details are
                                        // nested under STMSG.BILLRESP and the amount is
                                        // BILLRESP.BAMT. In the other, the details sit directly in
                                        // STMSG and the amount is MRRESP.BAMT.
                                        if (js.has("BILLRESP")) {
                                            JSONObject billResponse = js.getJSONObject("BILLRESP");
                                            JSONArray billList = new JSONArray();
                                            StringBuilder fetchDetails = new StringBuilder();
                                            Iterator<String> iter = billResponse.keys();
                                            while (iter.hasNext()) {
                                                String key = iter.next();
                                                String value = billResponse.getString(key);
                                                // Each key and value becomes one line, with hyphens
                                                // in the key turned into spaces: key "Bill-No" with
                                                // value 551 gives "Bill No : 551". Line order
                                                // follows the key order that JSONObject returns.
                                                fetchDetails.append(key.replace("-", " ")).append(" : ").append(value).append("\n");
                                            }
                                            btnSubmit.setVisibility(View.VISIBLE);
                                            oprImage.setVisibility(View.VISIBLE);
                                            // amtField is the tag of the amount field, so the
                                            // fetched amount goes into that EditText. The field is
                                            // then shown, together with the label that AddEditText
                                            // hid.
                                            EditText txtview = (EditText) container.findViewWithTag(amtField);
                                            txtview.setText(billResponse.getString("BAMT"));
                                            txtview.setVisibility(View.VISIBLE);
                                            if (tvLabelAmount != null) {
                                                tvLabelAmount.setVisibility(View.VISIBLE);
                                            }
                                            tvFetchDetails.setText(fetchDetails.toString());
                                            // Verify is hidden after a successful fetch, leaving
                                            // payment as the next step.
                                            btnInfo.setVisibility(View.GONE);
                                        } else {
                                            StringBuilder fetchDetails = new StringBuilder();
                                            Iterator<String> iter = js.keys();
                                            while (iter.hasNext()) {
                                                String key = iter.next();
                                                String value = js.getString(key);
                                                fetchDetails.append(key.replace("-", " ")).append(" : ").append(value).append("\n");
                                            }
                                            EditText txtview = (EditText) container.findViewWithTag(amtField);
                                            // In this shape BAMT is read from MRRESP, not from
                                            // STMSG.
                                            txtview.setText(res.getString("BAMT"));
                                            txtview.setVisibility(View.VISIBLE);
                                            if (tvLabelAmount != null) {
                                                tvLabelAmount.setVisibility(View.VISIBLE);
                                            }

                                            tvFetchDetails.setText(fetchDetails.toString());
                                            btnInfo.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A failed verify clears any details left from an earlier
                                        // verify.
                                        tvFetchDetails.setText("");
                                        BasePage.toastValidationMessage(OSerDynamicDetail.this, res.getString("STMSG"), R.drawable.error);
                                    }
                                } catch (Exception e) {
                                    tvFetchDetails.setText("");
                                    e.printStackTrace();
                                    BasePage.toastValidationMessage(OSerDynamicDetail.this, "Data Parsing Error", R.drawable.error);
                                }
                            } else {
                                tvFetchDetails.setText("");
                                BasePage.toastValidationMessage(OSerDynamicDetail.this, "Data Parsing Error", R.drawable.error);
                            }
                            // Reached after every branch above, so the dialog closes whatever the
                            // reply held.
                            BasePage.closeProgressDialog();
                        }

                        // On a network error the progress dialog opened before the request is
                        // closed here.
                        @Override
                        public void onError(ANError anError) {
                            tvFetchDetails.setText("");
                            BasePage.closeProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    // Clears old details; the exception itself is only logged.
                    tvFetchDetails.setText("");
                    e.printStackTrace();
                }

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Pay path: full validation in which the amount field is checked like any
                    // other, then the location, data and PIN checks, then a confirmation dialog.
                    // The network is checked only after CONFIRM.
                    boolean data = GetFieldData();

                    if (!data) {
                        return;
                    }
                    if (ResponseString.getLatitude().isEmpty() || ResponseString.getLongitude().isEmpty() || ResponseString.getAccurcy().isEmpty()) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Location detail not found", R.drawable.error);
                        return;
                    }
                    if (fieldData.isEmpty()) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Fill all require field", R.drawable.error);
                        return;
                    }

                    if (ResponseString.getRequiredSmsPin()) {
                        EditText field = (EditText) container.findViewWithTag("FIELDPIN");
                        String fieldValue = field.getText().toString();
                        if (!basePage.checkSMSPin(OSerDynamicDetail.this, fieldValue)) {
                            BasePage.toastValidationMessage(OSerDynamicDetail.this, BasePage.ErrorSMSPin, R.drawable.error);
                            return;
                        }
                    }

                    // This local msg shadows the field. If building the text throws
                    // NullPointerException, the error is logged to Crashlytics and the dialog
                    // still opens, with an empty message.
                    String msg = "";
                    try {
                        msg = getmessage();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }

                    builder = new AlertDialog.Builder(OSerDynamicDetail.this);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.drawable.icon);
                    builder.setMessage(msg);

                    // CONFIRM dismisses the dialog, then posts the payment. CANCEL only dismisses
                    // it and leaves the form as filled.
                    builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (!BasePage.isInternetConnected(OSerDynamicDetail.this)) {
                                BasePage.toastValidationMessage(OSerDynamicDetail.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                                return;
                            } else {

                                // A progress dialog is shown before this request and closed
                                // again after the response.
                                BasePage.showProgressDialog(OSerDynamicDetail.this);

                                // Same request shape as verify, with REQTYPE UBBP and with
                                // fieldData trimmed of surrounding whitespace.
                                String str = "<MRREQ><REQTYPE>UBBP</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SID>" + ServiceID + "</SID><DATA>" + fieldData.trim() + "</DATA><LO>" + ResponseString.getLongitude() + "</LO><LA>" + ResponseString.getLatitude() + "</LA><GA>" + ResponseString.getAccurcy() + "</GA></MRREQ>";
                                String soapRequest = basePage.soapRequestdata(str, "UB_BillPayment");

                                AndroidNetworking.post(CommonSettingGeSe.getURL() + "service.asmx").setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("GetNewsList").setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        JSONObject jsonObj = null;
                                        try {
                                            String json = response.substring(response.indexOf("{"),
                                                    response.lastIndexOf("}") + 1);
                                            jsonObj = new JSONObject(json);
                                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }

                                        if (jsonObj != null) {
                                            try {
                                                JSONObject res = jsonObj.getJSONObject("MRRESP");

                                                // On STCODE 0 the balance is refreshed, the server's
                                                // message shows as a long toast, and
                                                // GetFieldDataClear empties the mandatory fields for
                                                // the next payment. Any other code shows STMSG as an
                                                // error and leaves the form filled.
                                                switch (res.getInt("STCODE")) {
                                                    case 0:
                                                        setBalance();
                                                        Toast.makeText(OSerDynamicDetail.this, res.getString("STMSG"), Toast.LENGTH_LONG).show();
                                                        GetFieldDataClear();
                                                        break;
                                                    default:
                                                        BasePage.toastValidationMessage(OSerDynamicDetail.this, res.getString("STMSG"), R.drawable.error);
                                                        break;
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                BasePage.toastValidationMessage(OSerDynamicDetail.this, "Data Parsing Error", R.drawable.error);
                                            }
                                        } else {
                                            BasePage.toastValidationMessage(OSerDynamicDetail.this, "Data Parsing Error", R.drawable.error);
                                        }
                                        BasePage.closeProgressDialog();
                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                        BasePage.closeProgressDialog();
                                        // The text points the user to the transaction status
                                        // rather than a retry, because the payment request has
                                        // already been posted by the time this runs.
                                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Network error, check the transaction status before paying again", R.drawable.error);
                                    }
                                });
                            }
                        }
                    });

                    builder.setNegativeButton(
                            "CANCEL",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    // Not cancelable, so the back key or a touch outside cannot close it; only the
                    // two buttons do.
                    builder.setCancelable(false);
                    builder.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Called last, so the button listeners exist before the reply sets the fields and button
        // visibility.
        GetFieldList();
    }

    /**
     * Validates and encodes the form for the verify request. The amount field is skipped by the
     * mandatory check and sent as "1"; its EditText is still hidden at this point. A spinner field
     * fails only when it has no selection at all.
     */
    private boolean GetFieldDatavery() {
        UBSerFieldGeSe data;
        StringBuilder builder = new StringBuilder();
        try {
            ViewGroup vg = container;
            for (int i = 0; i < fieldArray.size(); i++) {
                data = fieldArray.get(i);
                // Looked up for every field. For a spinner field no view has this tag, so the
                // result is null, and only the text branches read it.
                EditText txtview = vg.findViewWithTag("FIELD" + data.getFieldId());
                if (!data.getFieldType().equalsIgnoreCase("master") && !data.getFieldType().equalsIgnoreCase("choice")) {
                    if (fieldArray.get(i).isMandatory() && data.getAmountField() == 0 && txtview.getText().toString().length() <= 0) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Enter " + data.getFieldName(), R.drawable.error);
                        return false;
                    }
                } else {
                    Spinner spinview = (Spinner) vg.findViewWithTag("spinner" + data.getFieldId());
                    data.getPrimaryField();
                    // getSelectedItemPosition is -1 only when the spinner has no selection, for
                    // example when its list is empty. The placeholder at position 0 passes, and
                    // its empty value is sent.
                    if (data.isMandatory() && spinview.getSelectedItemPosition() < 0) {
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, "Select " + data.getFieldName(), R.drawable.error);
                        return false;
                    }
                }
                // A second check on the same field chooses the encoding, separate from the
                // validation above.
                if (!data.getFieldType().equalsIgnoreCase("master") && !data.getFieldType().equalsIgnoreCase("choice")) {

                    // the amount field is sent as a placeholder value while verifying the bill
                    if (data.getAmountField() == 1) {
                        builder.append(fieldArray.get(i).getFieldId()).append("|").append("1").append("$");
                    } else {
                        builder.append(fieldArray.get(i).getFieldId()).append("|").append(txtview.getText().toString()).append("$");
                    }
                } else {
                    Spinner spinview = (Spinner) vg.findViewWithTag("spinner" + data.getFieldId());
                    builder.append(data.getFieldId())
                            .append("|").append(((MasterDataGeSe) spinview.getSelectedItem()).getValue_field()).append("$");
                }
            }
            // Same trailing "$" cut as in GetFieldData. With field 12 holding "9876" followed by
            // amount field 14, the result is "12|9876$14|1".
            fieldData = builder.toString().substring(0, builder.length() - 1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.toastValidationMessage(OSerDynamicDetail.this, "Error Occured - Get Field Data", R.drawable.error);
            return false;
        }
    }

    /**
     * Fetches the field list for ServiceID and builds the form from it. Without a connection it
     * only shows a toast, so the form stays empty and fieldArray stays null.
     */
    private void GetFieldList() {
        try {
            if (!BasePage.isInternetConnected(OSerDynamicDetail.this)) {
                BasePage.toastValidationMessage(OSerDynamicDetail.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            } else {

                BasePage.showProgressDialog(OSerDynamicDetail.this);

                // UBGFL carries only the credentials and the service id.
                String str = "<MRREQ><REQTYPE>UBGFL</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SID>" + ServiceID + "</SID></MRREQ>";

                String soapRequest = basePage.soapRequestdata(str, "UB_GetFieldList");

                AndroidNetworking.post(CommonSettingGeSe.getURL() + "service.asmx").setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("GetNewsList").setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObj = null;
                        try {
                            String json = response.substring(response.indexOf("{"),
                                    response.lastIndexOf("}") + 1);
                            jsonObj = new JSONObject(json);
                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        if (jsonObj != null) {
                            try {
                                JSONObject res = jsonObj.getJSONObject("MRRESP");

                                switch (res.getInt("STCODE")) {
                                    case 0:
                                        int velevel = 0;
                                        // A new list is made on each successful reply; views
                                        // already in the container are not removed here.
                                        fieldArray = new ArrayList<>();
                                        // STMSG is either an array of field objects or a single
                                        // field object. Both branches parse the same keys into the
                                        // same entry and view.
                                        if (res.get("STMSG") instanceof JSONArray) {
                                            JSONArray jsonFieldArray = res.getJSONArray("STMSG");
                                            for (int i = 0; i < jsonFieldArray.length(); i++) {
                                                JSONObject c = jsonFieldArray.getJSONObject(i);
                                                UBSerFieldGeSe fields = new UBSerFieldGeSe();
                                                fields.setFieldId(c.getString("FLDID"));
                                                fields.setFieldName(c.getString("FLDNAME"));
                                                fields.setFieldType(c.getString("FLDTYPE"));
                                                // MAXLEN, ISPF, ISAF and ISMND are read with getInt.
                                                // A missing or non-numeric value throws, and the
                                                // parse ends in the catch below, with views for
                                                // earlier fields already in place.
                                                fields.setMaxlength(c.getInt("MAXLEN"));
                                                fields.setPrimaryField(c.getInt("ISPF"));
                                                fields.setAmountField(c.getInt("ISAF"));
                                                // ISMND 1 marks a mandatory field; any other value
                                                // makes it optional.
                                                if (c.getInt("ISMND") == 1) {
                                                    fields.setMandatory(true);
                                                } else {
                                                    fields.setMandatory(false);
                                                }
                                                fieldArray.add(fields);
                                                // An exact, case-sensitive match on the display
                                                // name.
                                                if (c.getString("FLDNAME").equals("Customer Name")) {
                                                    crname = "FIELD" + c.getString("FLDID");
                                                }
                                                // ISAF 1 marks the amount field: its tag is kept in
                                                // amtField, and velevel 1 makes AddEditText hide it.
                                                // If several fields carry the flag, the last one
                                                // wins.
                                                if (c.getInt("ISAF") == 1) {
                                                    amtField = "FIELD" + c.getString("FLDID");
                                                    velevel = 1;
                                                } else
                                                    velevel = 0;

                                                // master and choice, in any case, become spinners.
                                                // "Numeric" becomes a number input, and every other
                                                // type becomes a text input limited to MAXLEN
                                                // characters.
                                                if (c.getString("FLDTYPE").equalsIgnoreCase("master") || c.getString("FLDTYPE").equalsIgnoreCase("choice"))
                                                    AddSingleSelectionView(c.getString("FLDNAME"), c.getString("FLDID"));
                                                else
                                                    AddEditText(c.getString("FLDNAME"), c.getString("FLDID"), c.getString("FLDTYPE").equalsIgnoreCase("Numeric") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT,
                                                            c.getInt("MAXLEN"), velevel);
                                            }
                                        } else {
                                            JSONObject c = res.getJSONObject("STMSG");
                                            UBSerFieldGeSe fields = new UBSerFieldGeSe();
                                            fields.setFieldId(c.getString("FLDID"));
                                            fields.setFieldName(c.getString("FLDNAME"));
                                            fields.setFieldType(c.getString("FLDTYPE"));
                                            fields.setMaxlength(c.getInt("MAXLEN"));
                                            fields.setPrimaryField(c.getInt("ISPF"));
                                            fields.setAmountField(c.getInt("ISAF"));
                                            if (c.getInt("ISMND") == 1) {
                                                fields.setMandatory(true);
                                            } else {
                                                fields.setMandatory(false);
                                            }
                                            fieldArray.add(fields);
                                            if (c.getInt("ISAF") == 1) {
                                                amtField = "FIELD" + c.getString("FLDID");
                                                velevel = 1;
                                            } else
                                                velevel = 0;

                                            if (c.getString("FLDTYPE").equalsIgnoreCase("master") || c.getString("FLDTYPE").equalsIgnoreCase("choice"))
                                                AddSingleSelectionView(c.getString("FLDNAME"), c.getString("FLDID"));
                                            else
                                                AddEditText(c.getString("FLDNAME"), c.getString("FLDID"), c.getString("FLDTYPE").equalsIgnoreCase("Numeric") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT,
                                                        c.getInt("MAXLEN"), velevel);
                                        }

                                        // The PIN input is added after all server fields and
                                        // tagged FIELDPIN instead of FIELD plus an id, so the form
                                        // readers never put it into fieldData.
                                        if (ResponseString.getRequiredSmsPin()) {
                                            AddEditText("SMS Pin", "FIELDPIN", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, getResources().getInteger(R.integer.smspin_length), 0);
                                        }

                                        // ISVBE picks the buttons. 1 shows verify and pay; 2 shows
                                        // only verify, and pay then appears once a verify reply
                                        // arrives; any other value shows only pay.
                                        if (res.getInt("ISVBE") == 1) {
                                            btnInfo.setVisibility(View.VISIBLE);
                                            btnSubmit.setVisibility(View.VISIBLE);
                                        } else if (res.getInt("ISVBE") == 2) {
                                            btnInfo.setVisibility(View.VISIBLE);
                                            btnSubmit.setVisibility(View.GONE);
                                        } else {
                                            btnInfo.setVisibility(View.GONE);
                                            btnSubmit.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    // A failed list hides both buttons, so nothing can be sent.
                                    default:
                                        BasePage.toastValidationMessage(OSerDynamicDetail.this, res.getString("STMSG"), R.drawable.error);
                                        btnSubmit.setVisibility(View.GONE);
                                        btnInfo.setVisibility(View.GONE);
                                        break;
                                }

                            } catch (Exception e) {
                                // A parse error is only logged. Views built before it stay in
                                // place, and the buttons keep their current visibility.
                                e.printStackTrace();
                            }
                        }
                        // The dialog is closed when a response arrives, and also on onError.
                        BasePage.closeProgressDialog();
                    }

                    @Override
                    public void onError(ANError anError) {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a label and an empty spinner for one master or choice field, then loads the spinner's
     * options with a UBGML request for the field id. The spinner is in place at once and is filled
     * when the reply arrives, with no progress dialog, so several spinners load independently.
     */
    private void AddSingleSelectionView(String FieldLabel, String FieldId) {
        try {


            // Each call makes its own tempclass, which the adapter and the response callback
            // capture. The readers in GetFieldData, GetFieldDatavery, GetFieldDataClear and
            // getmessage take the value from the spinner's own selected item.
            final tempClass tempclass = new tempClass();
            this.tempclass = tempclass;
            TextView lblfield = new TextView(this);
            lblfield.setText(FieldLabel);
            // setLayoutParam(0) gives full width and wrap-content height.
            LinearLayout.LayoutParams paramss = setLayoutParam(0);
            lblfield.setLayoutParams(paramss);
            container.addView(lblfield, paramss);
            Spinner spnView = new Spinner(this);
            spnView.setTag("spinner" + FieldId);
            // The adapter receives the tempClass list, which is still empty here, and holds no
            // items of its own yet.
            AdapterOfflineMaster adapter = new AdapterOfflineMaster(OSerDynamicDetail.this, R.layout.listview_raw, tempclass.getMasterArray());
            spnView.setAdapter(adapter);
            // The getDrawable form that takes a theme exists from Lollipop on; older versions use
            // the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                spnView.setBackground(getResources().getDrawable(R.drawable.white_background_border, null));
            } else {
                spnView.setBackground(getResources().getDrawable(R.drawable.white_background_border));
            }
            // A fixed height of 35 dp, converted to pixels.
            int ht = convertDpToPixels(35, this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ht);
            spnView.setLayoutParams(params);

            container.addView(spnView);

            try {
                // Offline, the spinner stays empty and the method returns after the toast.
                if (!BasePage.isInternetConnected(OSerDynamicDetail.this)) {
                    BasePage.toastValidationMessage(OSerDynamicDetail.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    return;
                } else {

                    String str = "<MRREQ><REQTYPE>UBGML</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><FID>" + FieldId + "</FID></MRREQ>";

                    String soapRequest = basePage.soapRequestdata(str, "UB_GetMasterList");

                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "service.asmx").setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("UB_GetMasterList").setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObj = null;
                            try {
                                String json = response.substring(response.indexOf("{"),
                                        response.lastIndexOf("}") + 1);
                                jsonObj = new JSONObject(json);
                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                            if (jsonObj != null) {
                                try {
                                    JSONObject res = jsonObj.getJSONObject("MRRESP");

                                    switch (res.getInt("STCODE")) {
                                        case 0:
                                            //Check if STMSG contains JSONArray
                                            Object stmsg = res.get("STMSG");
                                            masterArray = new ArrayList<>();
                                            new ArrayList<>();


                                            if (stmsg instanceof JSONArray) {
                                                JSONArray jsonArray = res.getJSONArray("STMSG");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    // The placeholder is added once, on the first
                                                    // element, so an empty array adds nothing at all.
                                                    if (i == 0) {

                                                        MasterDataGeSe datav = new MasterDataGeSe();
                                                        datav.setDisplay_field("--- Select ---");
                                                        datav.setValue_field("");
                                                        tempclass.addMasterArray(0, datav);
                                                    }

                                                    MasterDataGeSe data = new MasterDataGeSe();
                                                    JSONObject c = jsonArray.getJSONObject(i);
                                                    data.setDisplay_field(c.getString("DF"));
                                                    data.setValue_field(c.getString("VF"));
                                                    // Offset by one for the placeholder: two entries A
                                                    // and B give the list [--- Select ---, A, B].
                                                    tempclass.addMasterArray(i + 1, data);

                                                }

                                                // Copies the finished list into the adapter's own
                                                // items, which drive the spinner's count and
                                                // selection. Rows are drawn from the tempClass list,
                                                // and after this both lists hold the same entries in
                                                // the same order.
                                                adapter.addAll(tempclass.getMasterArray());
                                                adapter.notifyDataSetChanged();

                                            } else if (stmsg instanceof JSONObject) {
                                                // A single object gives exactly two entries: the
                                                // placeholder and that one option.
                                                JSONObject c = res.getJSONObject("STMSG");
                                                MasterDataGeSe data = new MasterDataGeSe();
                                                MasterDataGeSe datav = new MasterDataGeSe();
                                                datav.setDisplay_field("--- Select ---");
                                                datav.setValue_field("");
                                                tempclass.addMasterArray(0, datav);
                                                data.setDisplay_field(c.getString("DF"));
                                                data.setValue_field(c.getString("VF"));
                                                tempclass.addMasterArray(1, data);

                                                adapter.addAll(tempclass.getMasterArray());
                                                adapter.notifyDataSetChanged();
                                            }

                                            break;
                                        default:
                                            // On a non-zero code the placeholder is added to the
                                            // tempClass list only; the adapter is not given it. An
                                            // error line such as "message_Label" is appended to
                                            // the form.
                                            MasterDataGeSe datav2 = new MasterDataGeSe();
                                            datav2.setDisplay_field("--- Select ---");
                                            datav2.setValue_field("");
                                            tempclass.addMasterArray(0, datav2);
                                            AddErrorText(res.getString("STMSG") + "_" + FieldLabel);

                                            break;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A parse error appends an error line naming the field, and
                                    // the spinner is not filled.
                                    AddErrorText("Exception Generate_" + FieldLabel);
                                }
                            }
                        }

                        // Network errors are ignored, and the spinner stays empty.
                        @Override
                        public void onError(ANError anError) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends plain text at the end of the container. Because replies arrive later, the text may
     * land below fields that were added after the spinner it belongs to.
     */
    private void AddErrorText(String txt) {
        try {
            TextView txtview = new TextView(this);
            txtview.setText(txt);
            container.addView(txtview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Adds one labelled text input in its own vertical wrapper. FieldId "FIELDPIN" is used as the
     * tag as it is; any other id is tagged "FIELD" plus the id, which matches the readers'
     * lookups. MaxLen caps how many characters can be typed.
     */
    private void AddEditText(String FieldLabel, String FieldId, int inputType, int MaxLen, int velevel) {
        try {
            // A dimension in pixels, used as the padding inside the input and above each wrapper.
            int padding_in_dp = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            LinearLayout linear = new LinearLayout(this);
            linear.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = setLayoutParam(0);
            TextView txtview = new TextView(this);
            txtview.setText(FieldLabel + ":");
            txtview.setTextColor(getColor(R.color.black));
            txtview.setTypeface(null, Typeface.BOLD);
            txtview.setPadding(0, 3, 0, 3);
            txtview.setTextSize(16);
            final EditText edittext = new EditText(OSerDynamicDetail.this);
            if (FieldId.equals("FIELDPIN"))
                edittext.setTag(FieldId);
            else
                edittext.setTag("FIELD" + FieldId);
            edittext.setInputType(inputType);
            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxLen)});
            edittext.setHint("Enter " + FieldLabel);
            edittext.setHintTextColor(getResources().getColor(R.color.black));
            edittext.setMaxLines(1);
            edittext.setBackground(getResources().getDrawable(R.drawable.round_text, null));
            // the amount field stays hidden until the bill has been fetched
            if (velevel == 1) {
                edittext.setVisibility(View.GONE);
                // tvLabelAmount keeps the last hidden label, so a verify reply can show it along
                // with the amount.
                tvLabelAmount = txtview;
                txtview.setVisibility(View.GONE);
            }
            edittext.setPadding(padding_in_dp, padding_in_dp, padding_in_dp, padding_in_dp);
            edittext.setLayoutParams(params);
            linear.setPadding(0, padding_in_dp, 0, 0);
            linear.addView(txtview);
            linear.addView(edittext);
            container.addView(linear);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the database helper reference before the superclass tears the screen down.
        helper = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes this screen. A matching extra then also
        // reopens an earlier screen with CLEAR_TOP.
        super.onBackPressed();

        // page is checked first, and spage is looked at only when page is null. A non-null page
        // that differs from prefix therefore reopens nothing.
        if (page != null) {
            if (page.equals(prefix)) {
                final Intent i = new Intent(getPackageName() + ".OperatorGrid");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("TAG", prefix);
                OSerDynamicDetail.this.startActivity(i);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        } else if (spage != null) {
            // An spage equal to the lic string reopens HomePage with backpage set to "home".
            if (spage.equals(getResources().getString(R.string.lic))) {
                final Intent i = new Intent(getPackageName() + ".HomePage");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("backpage", "home");
                OSerDynamicDetail.this.startActivity(i);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        }
    }


    /**
     * Requests a fresh balance through AsynctaskgetBalance when online; offline it does nothing
     * and shows nothing. The refresh icon and a successful payment both call it.
     */
    protected void setBalance() {
        try {
            if (BasePage.isInternetConnected(OSerDynamicDetail.this)) {

                new AsynctaskgetBalance(OSerDynamicDetail.this, new callback() {

                    @Override
                    public void run(String result) {
                        // Reports whatever ResponseString.getBal() holds when the callback runs,
                        // then asks BasePage to update the home screen views.
                        msg = "Your Current Balance is " + ResponseString.getBal();
                        BasePage.toastValidationMessage(OSerDynamicDetail.this, msg, R.drawable.success);
                        BasePage.updateHomeUI(OSerDynamicDetail.this);
                    }
                }, "", 0.0, 0, "", "", "BALANCE", "DISCOUNT", "FALSE").onPreExecute("GetBalance");

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the confirmation text from mandatory fields only, one "name: value" per line. The
     * trailing newline is cut. With no mandatory field an empty string is returned.
     */
    private String getmessage() {
        // field holds the name of the field being added. The values are read through the same tags
        // the encoders use.
        String field = "";
        StringBuilder builder = new StringBuilder();
        // The same view as container, looked up again by id.
        ViewGroup vg = (ViewGroup) findViewById(R.id.detail_container);
        for (int i = 0; i < fieldArray.size(); i++) {
            if (!fieldArray.get(i).getFieldType().equalsIgnoreCase("master") && !fieldArray.get(i).getFieldType().equalsIgnoreCase("choice")) {
                EditText txtview = (EditText) vg.findViewWithTag("FIELD" + fieldArray.get(i).getFieldId());
                if (fieldArray.get(i).isMandatory()) {
                    field = fieldArray.get(i).getFieldName();
                    builder.append(field).append(": ").append(txtview.getText().toString()).append("\n");
                }

            } else {
                Spinner spinview = (Spinner) vg.findViewWithTag("spinner" + fieldArray.get(i).getFieldId());
                if (fieldArray.get(i).isMandatory()) {
                    field = fieldArray.get(i).getFieldName();
                    // A spinner contributes its value_field, not the text the user saw.
                    builder.append(field).append(": ").append(((MasterDataGeSe) spinview.getSelectedItem()).getValue_field()).append("\n");

                }
            }
        }
        // Example: "Consumer No: 9876\nCircle: A\n" becomes "Consumer No: 9876\nCircle: A".
        return builder.length() == 0 ? "" : builder.toString().substring(0, builder.length() - 1);
    }

    /**
     * A nonzero argument is used as a raw pixel height, without dp conversion. Zero gives
     * MATCH_PARENT width with WRAP_CONTENT height.
     */
    public LinearLayout.LayoutParams setLayoutParam(int padding_dp) {
        LinearLayout.LayoutParams params;
        if (padding_dp != 0) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding_dp);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }

    /**
     * One spinner option. display_field is the text the row shows; value_field is what goes into
     * fieldData and the confirmation text. The placeholder has the label "--- Select ---" and an
     * empty value.
     */
    class MasterDataGeSe {

        String display_field;
        String value_field;

        String getValue_field() {
            return value_field;
        }

        void setValue_field(String value_field) {
            this.value_field = value_field;
        }

        String getDisplay_field() {
            return display_field;
        }

        void setDisplay_field(String display_field) {
            this.display_field = display_field;
        }

    }

    /**
     * Holds the option list of one spinner; the same list object is that adapter's masterData.
     */
    public class tempClass {

        private ArrayList<MasterDataGeSe> masterArray = new ArrayList<>();

        /**
         * Inserts at the index and shifts later entries right; an index above the current size
         * throws IndexOutOfBoundsException.
         */
        public void addMasterArray(int positionIndex, MasterDataGeSe data) {
            masterArray.add(positionIndex, data);
        }

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<MasterDataGeSe> getMasterArray() {
            return masterArray;
        }

        public MasterDataGeSe getMasterArray(int index) {
            return masterArray.get(index);
        }
    }

    /**
     * Spinner adapter that draws every row, closed and dropped down, with the same layout holding
     * one text view.
     */
    public class AdapterOfflineMaster extends ArrayAdapter<MasterDataGeSe> {

        Context context;
        int layoutResourceId;
        ArrayList<MasterDataGeSe> masterData;

        /**
         * super receives no objects, so the adapter's own item list starts empty and grows only
         * through addAll. masterdata is kept separately for drawing rows.
         */
        public AdapterOfflineMaster(Context context, int layoutResourceId, ArrayList<MasterDataGeSe> masterdata) {
            super(context, layoutResourceId);

            this.masterData = masterdata;
            this.context = context;
            this.layoutResourceId = layoutResourceId;

        }


        /**
         * The closed spinner view and the dropdown rows both come from getCustomView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }


        // Builds the view for one row
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            // Inflate the layout for each list row
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on each call; convertView is not reused.
            View row = inflater.inflate(layoutResourceId, parent, false);

            // Create a new "listHolder" object.
            listHolder holder = new listHolder();

            holder.txtTitle = (TextView) row.findViewById(R.id.desc);

            // Get the current ListData row.
            MasterDataGeSe dataL = masterData.get(position);

            // Set up our UI
            holder.txtTitle.setText(dataL.getDisplay_field());

            // The row text comes from masterData at the position the adapter counts from its own
            // items, so the two lists must stay in step.
            return row;
        }

        class listHolder {
            TextView txtTitle;
        }

    }


}
