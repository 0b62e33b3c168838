/*
 * Date-range form for a ledger. Both fields start at today's date, and tapping either one opens a
 * picker. Submit validates the range, checks the connection and starts AsynctaskLedger with both
 * dates and the server method name. Success or failure is read from ResponseString's static status
 * code, not from the callback's list. On "0" the report class is started, and it reads the rows
 * itself from AsynctaskLedger.ledgerArray. onCreate and send read every value that differs between
 * screens (layout, button id, title, method, member code, report class) from fields, never from
 * literals.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.norvalia.AsyncLib.AsynctaskLedger;
import com.norvalia.BeansLib.LedgerGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.LedgerCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The member's own ledger (Reports tab "My Ledger"): a date range → GetMemberLedger → MyLedgerReport.
 * MemberLedger is the same form with its own layout, method and report screen.
 */
public class MyLedger extends BaseActivity {
    TextView fromDate, toDate;
    /**
     * onCreate uses these after setContentView(layout), so the layout must contain submitId,
     * R.id.back and both date fields.
     */
    int layout = R.layout.myledger, submitId = R.id.btn_ledgerSubmit, title = R.string.lbl_myledger;
    /**
     * On this screen mcode stays empty and is passed unchanged to AsynctaskLedger as its member
     * code argument.
     */
    String method = "GetMemberLedger", mcode = "";
    /**
     * The activity started only when the reply's status code is "0".
     */
    Class<?> report = MyLedgerReport.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(title));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fromDate = (TextView) findViewById(R.id.setTrnFromdate);
        toDate = (TextView) findViewById(R.id.setTrnTodate);
        // Dates are d/M/yyyy without padding, as the other report inputs send them.
        Calendar c = Calendar.getInstance();
        String today = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
        fromDate.setText(today);
        toDate.setText(today);
        fromDate.setOnClickListener(new DateClick(fromDate));
        toDate.setOnClickListener(new DateClick(toDate));

        findViewById(submitId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /** Checks the range as the other report inputs do, then asks for the ledger. */
    void send() {
        // Splitting on "/" yields day, month and year in the d/M/yyyy order that onCreate and
        // DateClick write. validateDate receives each end reordered as month, year, day, with the
        // last argument naming the check to apply.
        String[] f = fromDate.getText().toString().trim().split("/");
        String[] t = toDate.getText().toString().trim().split("/");
        if (!validateDate(this, Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[0]),
                Integer.parseInt(t[1]), Integer.parseInt(t[2]), Integer.parseInt(t[0]), "validatebothFromToDate")) {
            return;
        }
        // Connectivity is checked after the dates, so a bad range is rejected even while offline.
        if (!isInternetConnected(this)) {
            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        try {
            // The task gets the context, both dates as typed, the callback, mcode, 1 and five
            // column names, and is started through onPreExecute(method).
            new AsynctaskLedger(this, fromDate.getText().toString().trim(), toDate.getText().toString().trim(),
                    new LedgerCallback() {
                        @Override
                        public void run(ArrayList<LedgerGeSe> result) {
                            // The result list goes unused here. Only the static status code
                            // decides between opening the report and toasting the static message.
                            if ("0".equals(ResponseString.getStcode())) {
                                startActivity(new Intent(MyLedger.this, report));
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            } else {
                                toastValidationMessage(MyLedger.this, ResponseString.getStmsg(), R.drawable.error);
                            }
                        }
                    }, mcode, 1, "TRNDATE", "PARTICULARS", "CREDIT", "DEBIT", "BALANCE").onPreExecute(method);
        } catch (Exception e) {
            // Any exception while building or starting the task is printed and logged to
            // Crashlytics. No message is shown to the user.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onPause() {
        // Closes any progress dialog left from the request, so it does not stay up once another
        // activity covers this one.
        super.onPause();
        closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then brings HomePage forward with CLEAR_TOP and backpage "report", using
        // the reverse slide.
        finish();
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "report");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /** Opens a date picker seeded with the field's date and writes the picked date back. */
    static class DateClick implements View.OnClickListener {
        /**
         * The TextView that seeds the picker and receives the picked date. Each date field gets
         * its own listener instance.
         */
        final TextView target;

        DateClick(TextView target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            // Parsing the field's current text makes the picker reopen on the last picked date.
            // Integer.parseInt throws if the text is not three "/"-separated numbers.
            String[] parts = target.getText().toString().trim().split("/");
            int day = Integer.parseInt(parts[0]);
            // DatePickerDialog counts months from 0. For example, month 4 in the text becomes 3
            // here, and an m of 3 in onDateSet is written back as 4.
            int month = Integer.parseInt(parts[1]) - 1;
            int year = Integer.parseInt(parts[2]);
            new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    target.setText(d + "/" + (m + 1) + "/" + y);
                }
            }, year, month, day).show();
        }
    }
}
