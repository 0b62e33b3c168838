/*
 * Collects the filters for a transaction report (from date, to date, status and operator), asks
 * the server for matching transactions, and opens TransactionReport when the reply succeeds.
 * onCreate fills the two spinners, seeds both dates with today, and wires the two date pickers and
 * the submit button. The button handler copies the current choices into instance fields and calls
 * GettransactionReport, which validates the integer date fields and then runs the async request.
 * Picked dates live in static fields shared by the listeners, while the request itself sends the
 * text shown in the two date views.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AdapterLib.AdapterTrnReportOperator;
import com.norvalia.AsyncLib.AsynctaskTrnReports;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TrnReportStatusGeSe;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.TrnReportCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class TransactionReportInput extends BaseActivity {

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * Static, so the picker callbacks and the request code see the same views; their text, not the
     * integer fields, is what gets sent as the date range.
     */
    static TextView dateFromEdit;
    static TextView dateToEdit;

    /**
     * Months here are 1-based while DatePickerDialog uses 0-based months, so 1 is added coming out
     * of a picker and subtracted going in. Example: choosing March gives monthOfYear 2, stored as
     * 3, and reopening the picker passes 3 - 1 = 2.
     */
    static int tomonth, fromday, toyear, today, fromyear, frommonth;

    /**
     * Request parameters, filled by the submit handler just before GettransactionReport reads
     * them.
     */
    String stusId, frmdate, todate, currentdate, opertorID;
    Spinner spinnerStatus, spinnerOperator;

    Calendar c;
    /**
     * Status label to status id, used to turn the spinner's selected text back into the id the
     * request needs.
     */
    HashMap<String, String> detailStatus;

    ArrayList<OperatorListGeSe> operatorOption;

    Button trnreport_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreportinput);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            // Installed only when the default handler is not already an ExceptionHandler, so
            // creating the screen again does not replace one already in place.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TransactionReportInput.this));
        }

        updateToolbarTitle(getResources().getString(R.string.trnreport));

        ImageView btnback = (ImageView) findViewById(R.id.back);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        trnreport_btn = (Button) findViewById(R.id.btn_trnreport);
        detailStatus = new HashMap<String, String>();
        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);

        spinnerStatus = (Spinner) findViewById(R.id.trn_status);
        spinnerOperator = (Spinner) findViewById(R.id.trn_operator);

        String[] list_transReportOption = getResources().getStringArray(R.array.statusOption);
        String[] list_transReportOptionID = getResources().getStringArray(R.array.statusID);

        /* map each status label to its id */
        ArrayList<String> detailStatusList = new ArrayList<String>(Arrays.asList(list_transReportOption));
        // Relies on statusID having at least as many entries as statusOption, in the same order; a
        // shorter id array would throw here, and a repeated label keeps only its last id.
        for (int i = 0; i < list_transReportOption.length; i++) {
            detailStatus.put(list_transReportOption[i], list_transReportOptionID[i]);
        }

        SpinnerAdapter dataAdapterStatus = new SpinnerAdapter(TransactionReportInput.this, R.layout.listview_raw, R.id.desc, detailStatusList);
        spinnerStatus.setAdapter(dataAdapterStatus);

        operatorOption = new ArrayList<OperatorListGeSe>();
        // The operator adapter is built from this same list, so a spinner position indexes it
        // directly in the submit handler.
        operatorOption = getAllOPeratorList(TransactionReportInput.this);
        AdapterTrnReportOperator dataAdapterOperator = new AdapterTrnReportOperator(TransactionReportInput.this, R.layout.listview_raw, operatorOption);
        spinnerOperator.setAdapter(dataAdapterOperator);

        // Both ends of the range start at today's date, so submitting without opening either
        // picker validates a one-day range covering today.
        c = Calendar.getInstance();

        fromyear = c.get(Calendar.YEAR);
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);

        toyear = c.get(Calendar.YEAR);
        tomonth = c.get(Calendar.MONTH) + 1;
        today = c.get(Calendar.DAY_OF_MONTH);

        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        dateFromEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /* open a date picker preset to the current from date */
                fromDatePickerDialog = new DatePickerDialog(TransactionReportInput.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        fromday = dayOfMonth;
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        // The text gets a trailing space, which is carried as is into frmdate when
                        // the request is built.
                        dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear +" ");
                    }

                }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /* open a date picker preset to the current to date */
                toDatePickerDialog = new DatePickerDialog(TransactionReportInput.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;
                        dateToEdit.setText(today + "/" + tomonth + "/" + toyear +" ");
                    }

                }, toyear, tomonth - 1, today);
                toDatePickerDialog.show();
            }
        });


        trnreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getSelectedItemPosition returns -1 only when nothing is selected, for example
                // when the adapter is empty.
                if (spinnerStatus.getSelectedItemPosition() < 0) {
                    toastValidationMessage(TransactionReportInput.this, getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();

                } else if (spinnerOperator.getSelectedItemPosition() < 0) {
                    toastValidationMessage(TransactionReportInput.this, getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
                    spinnerOperator.requestFocus();

                } else {

                    String selectedItemStatus = spinnerStatus.getSelectedItem().toString();
                    stusId = detailStatus.get(selectedItemStatus);
                    // A status id of "0" is sent as an empty string rather than as "0".
                    if (stusId.equals("0")) {
                        stusId = "";
                    }

                    // The operator parameter is the operator's SMS code, not its position or
                    // label.
                    OperatorListGeSe h = operatorOption.get(spinnerOperator.getSelectedItemPosition());
                    opertorID = h.getSMSCode();

                    // Sends the text shown in the views; if no date was picked this is whatever
                    // text the layout gave them, while validation still uses the integer fields.
                    frmdate = dateFromEdit.getText().toString();
                    todate = dateToEdit.getText().toString();

                    GettransactionReport();
                }
            }
        });

    }

    /**
     * Checks the date range with the base-class validateDate, using the integer day, month and
     * year fields. When online, it then starts the report request with the chosen filters and the
     * column names wanted back. Only a status code of "0" in ResponseString opens
     * TransactionReport and closes this screen; any other code shows a not-found toast and leaves
     * the inputs untouched. Exceptions thrown while setting up the request are printed and
     * otherwise ignored.
     */
    public void GettransactionReport() {

        boolean valid = validateDate(TransactionReportInput.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate");

        if (valid) {
            try {
                if (isInternetConnected(TransactionReportInput.this)) {
                    new AsynctaskTrnReports(TransactionReportInput.this, new TrnReportCallback() {
                        @Override
                        public void run(ArrayList<TrnReportStatusGeSe> trnreportArray) {
                            // The outcome is read from the shared ResponseString holder, not from
                            // the list passed to the callback.
                            if (ResponseString.getStcode().equals("0")) {
                                Intent _intent = new Intent(TransactionReportInput.this, TransactionReport.class);
                                _intent.putExtra("tag", getResources().getString(R.string.trnreport));
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                startActivity(_intent);
                                finish();
                            } else {
                                toastValidationMessage(TransactionReportInput.this, getResources().getString(R.string.trnnotfound), R.drawable.error);
                            }
                        }
                    }, frmdate, todate, opertorID, stusId, "TRNNO", "TRNDATE", "CUSTOMERMOBILE", "AMOUNT", "STATUSTEXT", "SERVICENAME", "SERVICEID", "SERVICETYPE", "OPRID", "STATUSMSG").onPreExecute("GetTransactionReport");

                } else {
                    toastValidationMessage(TransactionReportInput.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // Accounts whose member type is at or above the level constant get menu_rt; others get
            // menu_signout.
            if (Constants.membertype >= Constants.rtlevel) {
                inflater.inflate(R.menu.menu_rt, menu);
            } else {
                inflater.inflate(R.menu.menu_signout, menu);
            }

        } catch (NumberFormatException e) {

        }

        return true;
    }

    //Sign out or show the last recharge status
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_signout:
                logout(TransactionReportInput.this);
                break;

            case R.id.action_recharge_status:
                lastRechargeStatus(TransactionReportInput.this);
                break;
        }

        // Returns true for every item, including ids the switch does not handle.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: super is not called. HomePage is started with
        // CLEAR_TOP and backpage "report", so an existing HomePage in the task is brought forward
        // and the activities above it are closed.
        Intent intent = new Intent(TransactionReportInput.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "report");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Closes the base-class progress dialog on every pause so it is not left open while this
        // screen is in the background.
        closeProgressDialog();

    }

}
