/*
 * Lets the user look up complaint status by complaint ID, by a date picked from a calendar dialog,
 * or by neither when the "not remember" box is ticked. onCreate wires the back button, the date
 * field and the submit button. The picker writes the chosen date into the static from* fields and
 * into the date text. Submit validates the inputs and checks a picked date against today, which is
 * held in the to* fields. It then starts AsyncTaskComplaintStatus, whose callback reads the status
 * code from ResponseString and either opens ComplaintStatusReport or shows the returned message.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.AsyncLib.AsyncTaskComplaintStatus;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ComplaintStatusGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.CStatusCallback;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class ComplaintStatus extends BaseActivity {


    /**
     * Calendar used once in onCreate to read today's date into the from* and to* fields.
     */
    Calendar c;
    /**
     * Static so the picker listener and the submit handler share one view; its text is set only by
     * the date picker in this code, so non-empty text means a date was picked.
     */
    static TextView statusdate;
    Button submitButton;
    EditText cid;
    CheckBox not_remeber;
    static int day,month,year;
    static int selectDay,selectMonth,selectYear;
    /**
     * Picked date with a 1-based month (January = 1); starts at today and is overwritten by each
     * pick. Being static, these values are shared by every instance of this activity in the
     * process.
     */
    static int fromday,frommonth,fromyear;
    /**
     * Set once to today's date in onCreate and passed to validateDate as the second date beside
     * the picked one.
     */
    static int today,tomonth,toyear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_status);
        // The handler is installed only when it is not already the default, so re-creating this
        // activity does not replace an existing ExceptionHandler.
        if (! (Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.txt_complaint_status));

        /*-----------------back button click---------------*/
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*-----------------Submit button click---------------*/

        submitButton = (Button)findViewById(R.id.btn_cstatus);
        cid = (EditText) findViewById(R.id.complaint_id);
        statusdate = (TextView)findViewById(R.id.setstatusdate);
        not_remeber = (CheckBox)findViewById(R.id.chknotRem);
        not_remeber.setChecked(false);
        // Calendar.MONTH is 0-based, hence the +1: in March it returns 2 and frommonth becomes 3.
        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        statusdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, opened at the current from* date;
                // frommonth-1 turns the stored 1-based month back into the 0-based month the
                // dialog expects.
                toDatePickerDialog = new DatePickerDialog(ComplaintStatus.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromday = dayOfMonth;
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        // No zero padding and a trailing space: day 5 of month 3 shows as "5/3/"
                        // followed by the year and a space.
                        statusdate.setText(fromday+ "/" + frommonth + "/" + fromyear + " ");

                    }
                }, fromyear, frommonth-1, fromday);
                toDatePickerDialog.show();
            }
        });

        /*--------------Complain status back to ComplaintStatusReport page-----------------*/

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String complaint_id = "",cstatusdate="";

                // Raw text is used without trimming, so an ID field holding only a space counts as
                // filled.
                complaint_id = cid.getText().toString();
                cstatusdate = statusdate.getText().toString();

               /*--------------When Not remember check box is unchecked, exactly one of complaint id or complaint date is required-----------------*/

                boolean notRemember = not_remeber.isChecked();
                // Unchecked box, ID "123" and empty date: neither check below fires, so the
                // request goes out with the ID and an empty date.
                if(!notRemember)
                {
                    if(complaint_id.length() == 0 && cstatusdate.length() == 0)
                    {
                        toastValidationMessage(ComplaintStatus.this,"Please fill any one from Complaint ID  OR Complaint Date ",R.drawable.error);
                        cid.requestFocus();
                        return;
                    }
                    if(complaint_id.length() != 0 && cstatusdate.length() != 0)
                    {
                        toastValidationMessage(ComplaintStatus.this,"Please fill only one from Complaint ID  OR Complaint Date ",R.drawable.error);
                        cid.requestFocus();
                        return;
                    }
                }
                /*--------------When Not remember check box is checked, complaint id and complaint date must both be empty-----------------*/
                else
                {
                    // Checked box: both fields filled gives the first message, exactly one filled
                    // gives the second below, and both empty continues with an empty ID and date.
                    if(complaint_id.length() > 0 && cstatusdate.length() > 0)
                    {
                        toastValidationMessage(ComplaintStatus.this,"Please Remove the value of Complaint ID AND Complaint Date",R.drawable.error);
                        cid.requestFocus();
                        return;
                    }

                    if(complaint_id.length() > 0 || cstatusdate.length() > 0)
                    {
                        toastValidationMessage(ComplaintStatus.this,"Please Remove the value of Complaint ID OR Complaint Date",R.drawable.error);
                        cid.requestFocus();
                        return;
                    }                }

                /*--------------validation for complaint date in StatusRequest-----------------*/

                if(cstatusdate.length() > 0) {
                    // Runs only when a date was picked; the picked date and today's date go in
                    // with the mode string "validatebothFromToDate", and a false result stops the
                    // submit.
                    if (!validateDate(ComplaintStatus.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
                        return;
                    }

                }

                /*--------------Status AsyncLib-----------------*/
                try {
                    // Connectivity is checked before the task is created, so offline taps only
                    // show the message.
                    if (BasePage.isInternetConnected(ComplaintStatus.this)) {
                        CStatusCallback callback = new CStatusCallback() {
                            @Override
                            public void run(ArrayList<ComplaintStatusGeSe> complaintStatusGeSes) {
                                // A status code of "0" opens the report page, which builds its
                                // list from AsyncTaskComplaintStatus.mlistArray; any other code
                                // shows the message held in ResponseString.
                                if (ResponseString.getStcode().equals("0")) {
                                    Intent i = new Intent(ComplaintStatus.this, ComplaintStatusReport.class);
                                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                    startActivity(i);
                                    // Finishing removes this page from the stack; the report's
                                    // back button starts a new instance of it.
                                    finish();
                                } else {
                                    toastValidationMessage (ComplaintStatus.this, ResponseString.getStmsg(), R.drawable.error);

                                }
                            }
                        };
                        // The task receives the ID and date (at most one of them non-empty after
                        // the checks above), the callback and five uppercase field labels, and is
                        // started by calling onPreExecute directly with "GetComplaintStatus".
                        new AsyncTaskComplaintStatus(ComplaintStatus.this,
                                complaint_id,
                                cstatusdate,
                                callback,
                                "COMPLAINTID",
                                "COMPLAINTDATE",
                                "COMPLAINTTYPE",
                                "DESCRIPTION",
                                "STATUS"
                        ).onPreExecute("GetComplaintStatus");
                    } else {
                        toastValidationMessage (ComplaintStatus.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception ex) {
                    // Failures while starting the request are printed and logged to Crashlytics
                    // instead of crashing the page.
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes this page, then starts HomePage with FLAG_ACTIVITY_CLEAR_TOP and the extra
        // "backpage" set to "home".
        finish();
        Intent a = new Intent(ComplaintStatus.this,HomePage.class);
        a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.putExtra("backpage", "home");
        startActivity(a);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog shown through the base class when the page leaves the
        // foreground.
        closeProgressDialog();
    }

    /**
     * Holds the most recently opened picker; it is reassigned on every click of the date field.
     */
    private DatePickerDialog toDatePickerDialog;

}
