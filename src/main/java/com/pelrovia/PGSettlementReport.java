/*
 * Collects a date range and a settlement status, sends them to a remote service as an XML request
 * passed through soapRequestdata, and turns the JSON found inside the reply into a list of
 * AePSSettlementReportGeSe records. The list goes into the static pgSettlementArray, which
 * PGSettlementRpt reads when it starts, so the list must be filled before that screen opens. Date
 * picker callbacks write the static day, month and year fields that validateDate checks, while the
 * date text views hold the same dates as the text actually sent. Back navigation goes to HomePage
 * instead of the previous screen.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AePSSettlementReportGeSe;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PGSettlementReport extends BaseActivity {

    EditText txtmobileno, txtaadhtno;
    /**
     * These are static, so every instance of this screen shares them. Their text, not the int
     * fields, is what goes into the FDT and TDT elements of the request.
     */
    static TextView dateFromEdit, dateToEdit;
    /**
     * Holds the numeric status code found through detailStatus for the label chosen in the
     * spinner.
     */
    String frmdate, todate, stusId;

    Calendar c;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Months here are 1-based, so January is 1, while Calendar and DatePicker use 0-based months.
     * Each value handed to a dialog therefore has one subtracted, and each value coming back has
     * one added.
     */
    static int fromday, fromyear, frommonth, today, toyear, tomonth;
    String currentdate;
    Spinner spinnerStatus, spinnerOperator;
    /**
     * Maps each status label shown in the spinner to the code sent as ST. For example, "Success"
     * maps to "1".
     */
    HashMap<String, String> detailStatus;
    Button trnreport_btn;

    /**
     * Replaced by a new list on every successful response and read by PGSettlementRpt. Rows from
     * an earlier request are dropped once a later one succeeds.
     */
    public static  ArrayList<AePSSettlementReportGeSe> pgSettlementArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreportinput);
        // Installs the crash handler only if the current default is not already an
        // ExceptionHandler, so reopening the screen keeps the installed one instead of replacing
        // it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.pgsettelmentrpt));

        ImageView btnBack = (ImageView) findViewById(R.id.back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        trnreport_btn = (Button) findViewById(R.id.btn_trnreport);
        detailStatus = new HashMap<>();

        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);
        spinnerStatus = (Spinner) findViewById(R.id.trn_status);

        spinnerOperator = (Spinner) findViewById(R.id.trn_operator);
        txtaadhtno = (EditText) findViewById(R.id.adharno);
        txtmobileno = (EditText) findViewById(R.id.mobileno);
        // The layout's number fields and operator spinner are hidden, so only the dates and the
        // status are entered on this screen.
        txtmobileno.setVisibility(View.GONE);
        txtaadhtno.setVisibility(View.GONE);
        findViewById(R.id.trn_operator).setVisibility(View.GONE);
        spinnerOperator.setVisibility(View.GONE);

        // This array and the next are parallel: the label at index i pairs with the code at index
        // i. Both must keep the same order and length. "All Status" maps to "-1".
        String[] detail_stautsdescription = {"All Status", "Pending", "Success", "Reversed", "Failed", "Hold"};
        String[] detail_status = {"-1", "0", "1", "2", "3", "4"};
        final ArrayList<String> list_status = new ArrayList<>(Arrays.asList(detail_stautsdescription));
        // The bound 6 is the length of both arrays, so adding a status means changing this bound
        // as well.
        for (int pos=0;pos<6; pos++){
            detailStatus.put(detail_stautsdescription[pos],detail_status[pos]);
        }

        SpinnerAdapter spStatusAdapter = new SpinnerAdapter(this, R.layout.listview_raw, R.id.desc, list_status);
        spinnerStatus.setAdapter(spStatusAdapter);


        // Both dates start at the current day, so each picker first opens on it and validateDate
        // has values even before any pick.
        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        // Built without zero padding and with a 1-based month. Day 5 in March yields "5/3/"
        // followed by the year.
        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new dialog that opens on the last chosen from-date. The
                // month is passed as frommonth - 1 because DatePicker counts from 0.
                fromDatePickerDialog = new DatePickerDialog(PGSettlementReport.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        fromday = dayOfMonth;
                        // The dialog reports a 0-based month, so picking March gives monthOfYear
                        // 2, which is stored as 3.
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        // The shown text ends with a space. The request trims it off.
                        dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear + " ");
                    }
                }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });
        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the from-date picker, but reads and writes the to-date fields.
                toDatePickerDialog = new DatePickerDialog(PGSettlementReport.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // A picked March date stores tomonth as 3, keeping the same 1-based rule
                        // as the from-date fields.
                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;
                        dateToEdit.setText(today + "/" + tomonth + "/" + toyear + " ");
                    }
                }, toyear, tomonth - 1, today);

                toDatePickerDialog.show();
            }
        });


        trnreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first failure, showing a toast and
                // focusing the field at fault.
                if (dateFromEdit.getText().toString().length()==0) {
                    BasePage.toastValidationMessage(PGSettlementReport.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateFromEdit.requestFocus();
                } else if (dateToEdit.getText().toString().length()==0) {
                    BasePage.toastValidationMessage(PGSettlementReport.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateToEdit.requestFocus();
                } else if (spinnerStatus.getSelectedItemPosition()<0) {
                    BasePage.toastValidationMessage(PGSettlementReport.this, getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();
                } else {
                    String status = spinnerStatus.getSelectedItem().toString();
                    // The label text is the lookup key, so choosing "Pending" sends "0". Changing
                    // a label in the array without changing the map key gives null here.
                    stusId = detailStatus.get(status);

                    frmdate = dateFromEdit.getText().toString();
                    todate = dateToEdit.getText().toString();
                    if (txtaadhtno.getText().toString().length() > 0) {
                        String adharno = txtaadhtno.getText().toString();
                    }
                    if (txtmobileno.getText().toString().length() > 0) {
                        String mobileno = txtmobileno.getText().toString();
                    }
                    // check that the from/to date range is valid
                    if (validateDate(PGSettlementReport.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
                        try {
                            // The progress dialog appears only after the connectivity check. It is
                            // closed in the response or error handler, or in onPause.
                            if (BasePage.isInternetConnected(PGSettlementReport.this)) {
                                BasePage.showProgressDialog(PGSettlementReport.this);

                                // The request is plain XML built by concatenation. It holds
                                // request type PGSR, the stored mobile number and password from
                                // ResponseString, the two dates as shown, and the status code,
                                // each trimmed. SERSMSCODE is sent empty.
                                String strRequestData = "<MRREQ>" +
                                        "<REQTYPE>PGSR</REQTYPE>" +
                                        "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                                        "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                                        "<SERSMSCODE></SERSMSCODE>" +
                                        "<FDT>" + frmdate.trim() + "</FDT>" +
                                        "<TDT>" + todate.trim() + "</TDT>" +
                                        "<ST>" + stusId.trim() + "</ST>" +
                                        "</MRREQ>";

                                // The XML and the operation name PG_SettlementReport go to
                                // soapRequestdata. The result is posted to OtherService.asmx as
                                // raw bytes with a SOAP content type.
                                String soapRequestData = soapRequestdata(strRequestData, "PG_SettlementReport");
                                AndroidNetworking.post(CommonSettingGeSe.getURL() + "OtherService.asmx")
                                        .setContentType("application/soap+xml")
                                        .addByteBody(soapRequestData.getBytes())
                                        .setTag("PG_SettlementReport")
                                        .setPriority(Priority.HIGH)
                                        .build()
                                        .getAsString(new StringRequestListener() {
                                            @Override
                                            public void onResponse(String response) {
                                                if (!response.isEmpty()) {
                                                    try {
                                                        // The JSON is cut from the first "{" to the last
                                                        // "}", which drops the surrounding SOAP text. If the
                                                        // reply has no brace, indexOf gives -1, substring
                                                        // throws, and the catch below shows the generic
                                                        // error.
                                                        String responseOuterLayer = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                        JSONObject mRootJsonObject = new JSONObject(responseOuterLayer);
                                                        JSONObject jObj = mRootJsonObject.getJSONObject("MRRESP");
                                                        // STCODE is read as an int and compared with 0,
                                                        // which means success. Any other code shows STMSG as
                                                        // the error text.
                                                        String STCODE = String.valueOf(jObj.getInt("STCODE"));
                                                        BasePage.closeProgressDialog();
                                                        // Logs the whole MRRESP object under the PGDebug
                                                        // tag.
                                                        Log.d("PGDebug",jObj.toString());
                                                        if (Integer.parseInt(STCODE) == 0) {

                                                            try {
                                                                // A new list is assigned before parsing, so a parse
                                                                // failure part way through leaves a partial list but
                                                                // never opens the report screen.
                                                                pgSettlementArray=new ArrayList<>();
                                                                // STMSG holds either a list of records or a single record
                                                                if(jObj.get("STMSG") instanceof JSONArray) {
                                                                    JSONArray jArray = jObj.getJSONArray("STMSG");
                                                                    // Each element is mapped field by field. getString
                                                                    // throws if any key is missing, which stops the
                                                                    // whole loop and leads to the generic error toast.
                                                                    for (int i=0; i < jArray.length(); i++) {
                                                                        JSONObject strRespObject = jArray.getJSONObject(i);
                                                                        AePSSettlementReportGeSe aePSSettlementReportGeSe=new AePSSettlementReportGeSe();
                                                                        aePSSettlementReportGeSe.setTrnId(strRespObject.getString("TID"));
                                                                        aePSSettlementReportGeSe.setTrnDate(strRespObject.getString("TD"));
                                                                        aePSSettlementReportGeSe.setTrnType(strRespObject.getString("TT"));
                                                                        aePSSettlementReportGeSe.setBankname(strRespObject.getString("BN"));
                                                                        aePSSettlementReportGeSe.setAccountNo(strRespObject.getString("ACNO"));
                                                                        aePSSettlementReportGeSe.setRemarks(strRespObject.getString("REM"));
                                                                        aePSSettlementReportGeSe.setActionDate(strRespObject.getString("ACD"));
                                                                        aePSSettlementReportGeSe.setActionRem(strRespObject.getString("ACR"));
                                                                        aePSSettlementReportGeSe.setDiscPer(strRespObject.getString("DPER"));
                                                                        aePSSettlementReportGeSe.setDiscRs(strRespObject.getString("DRS"));
                                                                        aePSSettlementReportGeSe.setTrnsAmount(strRespObject.getString("TAMT"));
                                                                        aePSSettlementReportGeSe.setStatusText(strRespObject.getString("STT"));
                                                                        aePSSettlementReportGeSe.setStatusCode(strRespObject.getString("STC"));
                                                                        aePSSettlementReportGeSe.setmode(strRespObject.getString("MODE"));
                                                                        aePSSettlementReportGeSe.setcharge(strRespObject.getString("CHARGE"));
                                                                        aePSSettlementReportGeSe.setutr(strRespObject.getString("UTR"));

                                                                        pgSettlementArray.add(aePSSettlementReportGeSe);
                                                                    }
                                                                } else if (jObj.get("STMSG") instanceof JSONObject){
                                                                    JSONObject strRespObject = jObj.getJSONObject("STMSG");
                                                                    AePSSettlementReportGeSe aePSSettlementReportGeSe=new AePSSettlementReportGeSe();
                                                                    aePSSettlementReportGeSe.setTrnId(strRespObject.getString("TID"));
                                                                    aePSSettlementReportGeSe.setTrnDate(strRespObject.getString("TD"));
                                                                    aePSSettlementReportGeSe.setTrnType(strRespObject.getString("TT"));
                                                                    aePSSettlementReportGeSe.setBankname(strRespObject.getString("BN"));
                                                                    aePSSettlementReportGeSe.setAccountNo(strRespObject.getString("ACNO"));
                                                                    aePSSettlementReportGeSe.setRemarks(strRespObject.getString("REM"));
                                                                    aePSSettlementReportGeSe.setActionDate(strRespObject.getString("ACD"));
                                                                    aePSSettlementReportGeSe.setActionRem(strRespObject.getString("ACR"));
                                                                    aePSSettlementReportGeSe.setDiscPer(strRespObject.getString("DPER"));
                                                                    aePSSettlementReportGeSe.setDiscRs(strRespObject.getString("DRS"));
                                                                    aePSSettlementReportGeSe.setTrnsAmount(strRespObject.getString("TAMT"));
                                                                    aePSSettlementReportGeSe.setStatusText(strRespObject.getString("STT"));
                                                                    aePSSettlementReportGeSe.setStatusCode(strRespObject.getString("STC"));
                                                                    aePSSettlementReportGeSe.setmode(strRespObject.getString("MODE"));
                                                                    aePSSettlementReportGeSe.setcharge(strRespObject.getString("CHARGE"));
                                                                    aePSSettlementReportGeSe.setutr(strRespObject.getString("UTR"));

                                                                    pgSettlementArray.add(aePSSettlementReportGeSe);
                                                                }
                                                                // The report screen opens only after the list is
                                                                // complete, because it reads the static list in its
                                                                // own onCreate.
                                                                Intent Trnreport = new Intent(PGSettlementReport.this, PGSettlementRpt.class);
                                                                startActivity(Trnreport);
                                                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                BasePage.toastValidationMessage(PGSettlementReport.this, getResources().getString(R.string.error_occured), R.drawable.error);

                                                            }

                                                        } else {
                                                            // On a non-zero STCODE, STMSG is taken as text.
                                                            // getString converts the value to a string even if
                                                            // it is a number.
                                                            BasePage.toastValidationMessage(PGSettlementReport.this, jObj.getString("STMSG"), R.drawable.error);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        BasePage.toastValidationMessage(PGSettlementReport.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(ANError error) {
                                                BasePage.closeProgressDialog();

                                                // AndroidNetworking sets error code 0 when no HTTP
                                                // response arrived, as with a connection failure, so
                                                // only the detail is logged in that case. The user
                                                // sees the same generic message either way.
                                                if (error.getErrorCode() != 0) {
                                                    Log.d("PGDebug", "onError errorCode : " + error.getErrorCode());
                                                    Log.d("PGDebug", "onError errorBody : " + error.getErrorBody());
                                                    Log.d("PGDebug", "onError errorDetail : " + error.getErrorDetail());
                                                } else {
                                                    Log.d("PGDebug", "onError errorDetail : " + error.getErrorDetail());
                                                }
                                                BasePage.toastValidationMessage(PGSettlementReport.this, getResources().getString(R.string.error_occured), R.drawable.error);

                                            }
                                        });
                            } else {
                                BasePage.toastValidationMessage(PGSettlementReport.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // The member type decides between the two menus. Levels at or above Constants.rtlevel
            // get menu_rt.
            if (Constants.membertype >= Constants.rtlevel) {
                menuInflater.inflate(R.menu.menu_rt, menu);
            } else {
                menuInflater.inflate(R.menu.menu_signout, menu);
            }
        } catch (NumberFormatException nu) {
            Crashlytics.logException(nu);
        }
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only two item IDs trigger an action. Every item, including unhandled ones, is reported
        // as consumed because true is always returned.
        switch (id) {
            case R.id.action_recharge_status:
                lastRechargeStatus(this);
                break;

            case R.id.action_signout:
                logout(this);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomePage. FLAG_ACTIVITY_CLEAR_TOP removes the activities above an
        // existing HomePage, the "backpage" extra is set to "support", and finish closes this
        // screen.
        Intent explicitIntent = new Intent(this, HomePage.class);
        explicitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        explicitIntent.putExtra("backpage", "support");
        startActivity(explicitIntent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open progress dialog when the screen leaves the foreground, including one
        // left by a request still in flight.
        closeProgressDialog();
    }
}
