/*
 * Collects a date range, a status and an operator for the offline services report, checks them and
 * requests the report. Status names and IDs come from two parallel resource arrays joined by index
 * in detailStatus, and operator names come from getUtilityServices, with spinner positions mapping
 * back to oprArray entries. The chosen dates live in static int fields that default to today,
 * store months as 1 to 12 and are written by the two date picker callbacks. On submit the fields
 * are checked in order, the dates go through validateDate, and an AsyncOfflineReport request runs
 * whose callback opens OSerReport when the response status code is "0" and otherwise shows the
 * response message.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsyncOfflineReport;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.OfflineReportGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.offlinerptCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class OSerRptInput extends BaseActivity {
    Spinner spinnerOperator, spinnerStatus;
    /**
     * Maps each status display name to its ID; a repeated name keeps the ID of its last
     * occurrence.
     */
    HashMap<String, String> detailStatus;
    Button trnreport_btn;
    /**
     * Static, so each new instance of the screen overwrites these with its own views.
     */
    static TextView dateFromEdit, dateToEdit;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    Calendar calendar;
    /**
     * Months here run 1 to 12, not Calendar's 0 to 11; these static values are reset to today by
     * every onCreate.
     */
    static int fromyear, frommonth, fromday, toyear, tomonth, today;
    String todate, frmdate, currentdate;

    /**
     * Index i matches position i of spinnerOperator, which is how the selected operator's SMS code
     * is found on submit.
     */
    private ArrayList<OperatorListGeSe> oprArray = null;
    String stusId, opertorID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transactionreportinput);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(OSerRptInput.this));
        }
        updateToolbarTitle(getResources().getString(R.string.offlineservicesreport));

        final ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        trnreport_btn = (Button) findViewById(R.id.btn_trnreport);

        rechargeList = (RecyclerView) findViewById(R.id.listTrnReport);
        oprArray = new ArrayList<OperatorListGeSe>();
        detailStatus = new HashMap<String, String>();

        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);

        spinnerStatus = (Spinner) findViewById(R.id.trn_status);
        spinnerOperator = (Spinner) findViewById(R.id.trn_operator);

        String[] stName = getResources().getStringArray(R.array.statusOption);
        String[] stID = getResources().getStringArray(R.array.statusID);

        ArrayList<String> arSt = new ArrayList<String>(Arrays.asList(stName));
        // statusID must have at least as many entries as statusOption, or this loop throws; with
        // names [A, B] and IDs [x, y] the map holds A to x and B to y.
        for (int i = 0; i < stName.length; i++) {
            detailStatus.put(stName[i], stID[i]);
        }
        SpinnerAdapter adapterSt = new SpinnerAdapter(OSerRptInput.this, R.layout.listview_raw, R.id.desc, arSt);
        spinnerStatus.setAdapter(adapterSt);

        try {
            // If loading the services throws a null or index error, a toast is shown and the
            // operator spinner is left without an adapter.
            oprArray = getUtilityServices(OSerRptInput.this, true);
            String operator_arr[] = new String[oprArray.size()];
            // Names are copied in list order so spinner positions line up with oprArray indices.
            for (int i = 0; i < oprArray.size(); i++) {
                operator_arr[i] = oprArray.get(i).getServiceName();
            }
            ArrayList<String> arry = new ArrayList<String>(Arrays.asList(operator_arr));
            SpinnerAdapter adapter = new SpinnerAdapter(OSerRptInput.this, R.layout.listview_raw, R.id.desc, arry);
            spinnerOperator.setAdapter(adapter);

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            toastValidationMessage(OSerRptInput.this, getResources().getString(R.string.error_occured), R.drawable.error);
        }


        calendar = Calendar.getInstance();
        fromyear = calendar.get(Calendar.YEAR);
        frommonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so a value of 2 is stored as 3 here.
        frommonth = frommonth + 1;
        fromday = calendar.get(Calendar.DAY_OF_MONTH);

        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        currentdate = fromday + "/" + frommonth + "/" + fromyear;


        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fromDatePickerDialog = new DatePickerDialog(OSerRptInput.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        fromday = dayOfMonth;
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        // The displayed text carries a trailing space; only its emptiness is
                        // checked on submit, while the request is built from the int fields.
                        dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear+" ");
                    }

                }, fromyear, frommonth-1, fromday);

                fromDatePickerDialog.show();
            }
        });
        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toDatePickerDialog = new DatePickerDialog(OSerRptInput.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;
                        // Mirrors the from-date callback: converts the 0-based picker month back
                        // to 1 to 12 before storing and showing it.
                        dateToEdit.setText(today + "/" + tomonth + "/" + toyear+" ");

                    }
                }, toyear, tomonth-1, today);

                toDatePickerDialog.show();

            }
        });

        trnreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The int fields always hold a date, so checking each field's text is what
                // requires it to show a value before the request is built.
                if (dateFromEdit.getText().toString().length() == 0) {
                    toastValidationMessage(OSerRptInput.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateFromEdit.requestFocus();
                    return;
                }
                if (dateToEdit.getText().toString().length() == 0) {
                    toastValidationMessage(OSerRptInput.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateToEdit.requestFocus();
                    return;
                }
                // getSelectedItemPosition returns -1 when nothing is selected, for example when
                // the spinner has no items or no adapter.
                if (spinnerStatus.getSelectedItemPosition() < 0) {
                    toastValidationMessage(OSerRptInput.this, getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();
                    return;
                }
                if (spinnerOperator.getSelectedItemPosition() < 0) {
                    toastValidationMessage(OSerRptInput.this, getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
                    spinnerOperator.requestFocus();
                    return;
                }

                String stName = spinnerStatus.getSelectedItem().toString();
                // Yields null if the selected name has no entry in the status map.
                stusId = detailStatus.get(stName);
                opertorID = oprArray.get(spinnerOperator.getSelectedItemPosition()).getSMSCode();

                // Built from the ints with no zero padding: day 5 of month 3 gives "5/3/" followed
                // by the year.
                frmdate = fromday + "/" + frommonth + "/" + fromyear;
                todate = today + "/" + tomonth + "/" + toyear;

                // The request is sent only when validateDate accepts the range in its
                // "validatebothFromToDate" mode; otherwise this click does nothing further here.
                if (validateDate(OSerRptInput.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {


                    try {
                        if (isInternetConnected(OSerRptInput.this)) {

                            offlinerptCallback callresult = new offlinerptCallback() {

                                @Override
                                public void run(ArrayList<OfflineReportGeSe> result) {

                                    // The outcome is read from ResponseString's static status
                                    // fields, not from the result list; OSerReport later shows the
                                    // rows from AsyncOfflineReport's static array.
                                    if (ResponseString.getStcode().equals("0")) {
                                        Intent i = new Intent(OSerRptInput.this, OSerReport.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                    } else {

                                        toastValidationMessage(OSerRptInput.this, ResponseString.getStmsg(), R.drawable.error);

                                    }
                                }

                            };

                            // Sends the two date strings, the operator's SMS code and the status
                            // ID under the service name "GetOfflineTransactionReport".
                            new AsyncOfflineReport(OSerRptInput.this, callresult, frmdate, todate, opertorID, stusId).onPreExecute("GetOfflineTransactionReport");

                        } else {
                            toastValidationMessage(OSerRptInput.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception e) {
                        // Failures while starting the request are only printed; no message is
                        // shown to the user.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
        // As on the notification screen, HomePage is brought forward with the stack above it
        // cleared, here tagged with "report" as the page to return to.
        Intent i = new Intent(OSerRptInput.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "report");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    @Override
    protected void onPause() {

        super.onPause();
        // Any open progress dialog is closed whenever the screen pauses, for example when
        // OSerReport opens on top of it.
        closeProgressDialog();
    }


}
