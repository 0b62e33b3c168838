/*
 * Lets the user pick a from date, a to date and a settlement status, then requests the AePS
 * settlement report and opens the screen that lists it. The date pickers write the static day,
 * month and year fields, which are checked by validateDate before a request is sent. The request
 * is an XML string wrapped by soapRequestdata and posted to OtherService.asmx. The JSON inside the
 * response is parsed into the static reportArray, and only then is AEPSSettlementRpt started,
 * which reads that same list, so the list must be filled before that activity launches.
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

/**
 * Input screen for the settlement report; all request handling runs from listeners set up in
 * onCreate, and the response callback writes the shared static list.
 */
public class AEPSSettlementReport extends BaseActivity {
    /**
     * frmdate and todate hold the date texts as shown on screen, and stusId the status code; all
     * three are set when the button is pressed and are read to build the request.
     */
    String frmdate, todate,stusId;
    Button trnreport_btn;
    /**
     * Shared with AEPSSettlementRpt, which reads it in its own onCreate; each successful response
     * replaces it with a fresh list rather than adding to the old one.
     */
    public  static ArrayList<AePSSettlementReportGeSe> reportArray;
    Spinner spinnerStatus, spinnerOperator;
    /**
     * Maps each status label in the spinner to the code sent in the ST element; filled once in
     * onCreate.
     */
    HashMap<String, String> detailStatus;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Static so the date picker callbacks and the button listener all write and read the same two
     * views.
     */
    static TextView dateFromEdit;
    static TextView dateToEdit;
    Calendar c;
    /**
     * Months here are 1-based (1 to 12), while Calendar and DatePickerDialog use 0-based months,
     * so the code adds 1 when reading and subtracts 1 when opening a dialog.
     */
    static int fromyear, frommonth, fromday, toyear, tomonth, today;
    String currentdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreportinput);
        // Installs the crash handler only when the current default is not already an
        // ExceptionHandler, so opening the screen again does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        this.updateToolbarTitle(getResources().getString(R.string.aeps_settlement_report));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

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
        // Both calls hide the same operator spinner, which this report does not use.
        findViewById(R.id.trn_operator).setVisibility(View.GONE);
        spinnerOperator.setVisibility(View.GONE);
        // The two arrays are parallel: the label at index i maps to the code at index i, so "All
        // Status" sends -1 and "Hold" sends 4; keep them the same length and order.
        String status[] = {"All Status", "Pending", "Success", "Reversed", "Failed", "Hold"};
        String statusCode[] = {"-1", "0", "1", "2", "3", "4"};
        ArrayList<String> statusList = new ArrayList<>(Arrays.asList(status));

        // map each status label to the code sent to the server
        for (int i = 0; i < status.length; i++) {

            detailStatus.put(status[i], statusCode[i]);
        }

        // The spinner lists the labels; their codes are only looked up through detailStatus.
        SpinnerAdapter customAdapter = new SpinnerAdapter(this,
                R.layout.listview_raw, R.id.desc, statusList);
        spinnerStatus.setAdapter(customAdapter);

        // Both dates start at the current day, so the report can be requested without opening
        // either picker.
        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);

        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        // Built as day/month/year with no zero padding, so single-digit days and months stay one
        // digit.
        currentdate = fromday + "/" + frommonth + "/" + fromyear;
        dateFromEdit.setText(currentdate);
        dateToEdit.setText(currentdate);

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, opened at the stored from date; frommonth -
                // 1 turns the stored 1-based month back into the 0-based month the dialog expects.
                fromDatePickerDialog = new DatePickerDialog(AEPSSettlementReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker hands back a 0-based month, so it is stored plus one to keep
                        // the fields 1-based.
                        fromday = dayOfMonth;
                        frommonth = month + 1;
                        fromyear = year;
                        // The displayed text ends with a space; this text, not the integer fields,
                        // is what is later sent as FDT.
                        dateFromEdit.setText(new StringBuilder().append(fromday).append("/").append(frommonth).append("/").append(fromyear).append(" "));

                    }

                }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();

            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the from picker, but for the to date fields.
                toDatePickerDialog = new DatePickerDialog(AEPSSettlementReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        today = dayOfMonth;
                        tomonth = month + 1;
                        toyear = year;
                        // As with the from date, this text is what is later sent as TDT.
                        dateToEdit.setText(new StringBuilder().append(today).append("/").append(tomonth).append("/").append(toyear).append(" "));
                    }
                }, toyear, tomonth - 1, today);
                toDatePickerDialog.show();

            }
        });

        trnreport_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order (from date, to date, status) and stop at the first failure,
                // showing a toast and focusing that view.
                if (dateFromEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(AEPSSettlementReport.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateFromEdit.requestFocus();
                } else if (dateToEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(AEPSSettlementReport.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateToEdit.requestFocus();

                } else if (spinnerStatus.getSelectedItemPosition() < 0) {
                    BasePage.toastValidationMessage(AEPSSettlementReport.this, getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();

                } else {
                    String status = spinnerStatus.getSelectedItem().toString();
                    // The selected label is turned into its server code through the map built in
                    // onCreate.
                    stusId = detailStatus.get(status);

                    frmdate = dateFromEdit.getText().toString();
                    todate = dateToEdit.getText().toString();

                    // Validation is given the integer date fields, while the request carries the
                    // text versions; the request only goes out when validateDate returns true.
                    if(validateDate(AEPSSettlementReport.this, frommonth, fromyear, fromday, tomonth, toyear, today,"validatebothFromToDate" )) {

                        try {
                            if (BasePage.isInternetConnected(AEPSSettlementReport.this)) {
                                // The progress dialog opened here is closed in the response and
                                // error callbacks, and in onPause.
                                BasePage.showProgressDialog(AEPSSettlementReport.this);

                                // The request carries the stored mobile number and SMS password,
                                // the two date texts, and the trimmed status code, under request
                                // type ASRR.
                                String parameters = "<MRREQ><REQTYPE>" + "ASRR" + "</REQTYPE>" + "<MOBILENO>" + ResponseString.getMobno() + "</MOBILENO>" + "<SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD>" +
                                        "<FDT>" + frmdate + "</FDT>" + "<TDT>" + todate + "</TDT>" + "<ST>" + stusId.trim() + "</ST>" +  "</MRREQ>";

                                // soapRequestdata wraps the XML for the AEPSSettlementReport
                                // method; the result is posted as a SOAP 1.2 body to
                                // OtherService.asmx under the configured base URL.
                                String requestString = soapRequestdata(parameters, "AEPSSettlementReport");
                                AndroidNetworking.post(CommonSettingGeSe.getURL() + "OtherService.asmx")
                                        .setContentType("application/soap+xml")
                                        .addByteBody(requestString.getBytes())
                                        .setTag("AEPSSettlementReport")
                                        .setPriority(Priority.HIGH)
                                        .build()
                                        .getAsString(new StringRequestListener() {
                                            @Override
                                            public void onResponse(String stringresponse) {
                                                // Only a non-empty body is parsed; an empty one
                                                // leads to no toast and no navigation.
                                                if(!stringresponse.isEmpty()) {

                                                    try {
                                                        // Keeps the text from the first opening brace to the
                                                        // last closing brace, which drops the SOAP envelope
                                                        // around the JSON; if no brace is found, substring
                                                        // throws and the catch below shows the generic
                                                        // error.
                                                        stringresponse = stringresponse.substring(stringresponse.indexOf("{"), stringresponse.lastIndexOf("}") + 1);
                                                        JSONObject jsonObject = new JSONObject(stringresponse);
                                                        JSONObject respobj = jsonObject.getJSONObject("MRRESP");
                                                        int stcode = respobj.getInt("STCODE");
                                                        // Closed once STCODE is parsed; a parse failure
                                                        // above closes it in the catch below.
                                                        BasePage.closeProgressDialog();
                                                        Log.d("", respobj.toString());
                                                        // STCODE 0 means success and STMSG holds the rows;
                                                        // any other code means STMSG holds a message to
                                                        // show.
                                                        if (stcode == 0) {
                                                            // A fresh list per response, so rows from an earlier
                                                            // request are not kept.
                                                            reportArray = new ArrayList<AePSSettlementReportGeSe>();
                                                            // STMSG is an array for several rows, an object for a single row
                                                            if (respobj.get("STMSG") instanceof JSONArray) {
                                                                JSONArray stmsg = respobj.getJSONArray("STMSG");

                                                                // Each row must have all sixteen keys; a missing key
                                                                // makes getString throw, which skips navigation and
                                                                // shows the generic error instead.
                                                                for (int i = 0; i < stmsg.length(); i++) {
                                                                    JSONObject msg = stmsg.getJSONObject(i);
                                                                    AePSSettlementReportGeSe trngesetScr = new AePSSettlementReportGeSe();
                                                                    trngesetScr.setTrnId(msg.getString("TID"));
                                                                    trngesetScr.setTrnDate(msg.getString("TD"));
                                                                    trngesetScr.setTrnType(msg.getString("TT"));
                                                                    trngesetScr.setBankname(msg.getString("BN"));
                                                                    trngesetScr.setAccountNo(msg.getString("ACNO"));
                                                                    trngesetScr.setRemarks(msg.getString("REM"));
                                                                    trngesetScr.setActionDate(msg.getString("ACD"));
                                                                    trngesetScr.setActionRem(msg.getString("ACR"));
                                                                    trngesetScr.setDiscPer(msg.getString("DPER"));
                                                                    trngesetScr.setDiscRs(msg.getString("DRS"));
                                                                    trngesetScr.setTrnsAmount(msg.getString("TAMT"));
                                                                    trngesetScr.setStatusText(msg.getString("STT"));
                                                                    trngesetScr.setStatusCode(msg.getString("STC"));
                                                                    trngesetScr.setmode(msg.getString("MODE"));
                                                                    trngesetScr.setcharge(msg.getString("CHARGE"));
                                                                    trngesetScr.setutr(msg.getString("UTR"));

                                                                    reportArray.add(trngesetScr);

                                                                }

                                                            } else if (respobj.get("STMSG") instanceof JSONObject) {
                                                                JSONObject msg = respobj.getJSONObject("STMSG");
                                                                AePSSettlementReportGeSe trngesetScr = new AePSSettlementReportGeSe();
                                                                trngesetScr.setTrnId(msg.getString("TID"));
                                                                trngesetScr.setTrnDate(msg.getString("TD"));
                                                                trngesetScr.setTrnType(msg.getString("TT"));
                                                                trngesetScr.setBankname(msg.getString("BN"));
                                                                trngesetScr.setAccountNo(msg.getString("ACNO"));
                                                                trngesetScr.setRemarks(msg.getString("REM"));
                                                                trngesetScr.setActionDate(msg.getString("ACD"));
                                                                trngesetScr.setActionRem(msg.getString("ACR"));
                                                                trngesetScr.setDiscPer(msg.getString("DPER"));
                                                                trngesetScr.setDiscRs(msg.getString("DRS"));
                                                                trngesetScr.setTrnsAmount(msg.getString("TAMT"));
                                                                trngesetScr.setStatusText(msg.getString("STT"));
                                                                trngesetScr.setStatusCode(msg.getString("STC"));
                                                                trngesetScr.setmode(msg.getString("MODE"));
                                                                trngesetScr.setcharge(msg.getString("CHARGE"));
                                                                trngesetScr.setutr(msg.getString("UTR"));


                                                                reportArray.add(trngesetScr);

                                                            }
                                                            // Started only after reportArray is filled, because
                                                            // the report screen reads the list as soon as it is
                                                            // created.
                                                            Intent myintent = new Intent(AEPSSettlementReport.this, AEPSSettlementRpt.class);
                                                            startActivity(myintent);
                                                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                                                        } else {

                                                            // On a non-zero STCODE, the server's STMSG is shown
                                                            // as the error text.
                                                            BasePage.toastValidationMessage(AEPSSettlementReport.this, respobj.getString("STMSG"), R.drawable.error);
                                                        }

                                                    } catch (Exception e) {
                                                        // Catches JSON and substring failures from the
                                                        // parsing above.
                                                        e.printStackTrace();
                                                        BasePage.closeProgressDialog();
                                                        BasePage.toastValidationMessage(AEPSSettlementReport.this, getResources()
                                                                .getString(R.string.error_occured), R.drawable.error);

                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(ANError anError) {

                                                // A non-zero error code comes with a server
                                                // response, so its body is logged as well; with code
                                                // 0 there is no response, and only the detail is
                                                // logged.
                                                if (anError.getErrorCode() != 0) {
                                                    Log.d("Tolven", "onError errorCode : " + anError.getErrorCode());
                                                    Log.d("Tolven", "onError errorBody : " + anError.getErrorBody());
                                                    Log.d("Tolven", "onError errorDetail : " + anError.getErrorDetail());

                                                } else {
                                                    Log.d("Tolven", "onError errorDetail : " + anError.getErrorDetail());
                                                }
                                                // Every network failure closes the progress dialog
                                                // and shows the same generic error.
                                                BasePage.closeProgressDialog();
                                                BasePage.toastValidationMessage(AEPSSettlementReport.this, getResources()
                                                        .getString(R.string.error_occured), R.drawable.error);
                                            }
                                        });
                            } else {

                                BasePage.toastValidationMessage(AEPSSettlementReport.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                            }
                        } catch (Exception e) {
                            // Catches failures while building or sending the request; they are
                            // logged to Crashlytics with no message shown to the user.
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
            MenuInflater inflater = getMenuInflater();
            // Members at or above the rtlevel level get the menu_rt menu; all others get only the
            // sign-out menu.
            if (Constants.membertype >= Constants.rtlevel)
                inflater.inflate(R.menu.menu_rt, menu);
            else
                inflater.inflate(R.menu.menu_signout, menu);
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
        }
        // Returning true displays the menu, even after the catch has logged an exception.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the recharge status and sign-out items do anything; every item is reported as
        // handled.
        int id = item.getItemId();

        if (id == R.id.action_recharge_status) {
            lastRechargeStatus(AEPSSettlementReport.this);
        } else if (id == R.id.action_signout) {
            logout(AEPSSettlementReport.this);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes to HomePage instead of the previous screen, clearing activities above it and
        // passing backpage=support.
        Intent myIntent = new Intent(this, HomePage.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("backpage", "support");
        startActivity(myIntent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog here keeps it from staying open after the screen leaves the
        // foreground during a request.
        closeProgressDialog();
    }
}
