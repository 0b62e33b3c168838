/*
 * Builds a money-transfer report query from a date range, a status spinner and optional sender
 * mobile, recipient mobile and account number, then runs AsyncMTReport and opens MTReportActivity
 * on success. The screen title is "Enquiry" when the "tag" extra equals "inquiry" in any case, and
 * the mt_report string otherwise. Both dates start at today and change through date pickers that
 * write into static fields, which getReports formats as day/month/year. Mobile numbers are
 * length-checked, and the range must pass BasePage.validateDate before any request is sent.
 */
package com.prinefen;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvalia.BasePage;
import static com.norvalia.BasePage.toastValidationMessage;
import static com.norvalia.BasePage.isInternetConnected;
import static com.norvalia.BasePage.closeProgressDialog;
import com.norvalia.BeansLib.ResponseString;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAdapter.MTReportAdapter;
import com.prinefen.MTAsync.AsyncMTReport;
import com.prinefen.MTBeans.MTReportGeSe;
import com.prinefen.MTCardsClass.ShadowTransformer;
import com.prinefen.MTInterfaces.MTReportCallback;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTransferReport extends MTBasePage{
    Button mtsubmit;
    BasePage baseP;
    /**
     * Static, so these views and the date fields below are shared by every instance of this
     * screen. Each onCreate rebinds the views and resets the dates to today.
     */
    static TextView dateFromEdit, dateToEdit;
    Calendar cal;
    Spinner sp_status;
    private EditText editRecepientMob, editSenderMob;
    private ViewPager mViewPager;
    private ShadowTransformer mCardShadowTransformer;
    private MTReportAdapter mCardAdapter;
    private static int fromyear, frommonth, fromday, toyear, tomonth, today;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    String currentdate;
    /**
     * Order matters: getReports sends position minus one, so "All Status" maps to -1 and "Pending"
     * through "Hold" map to 0 through 4.
     */
    String[] mtStatus = {"All Status","Pending","Success","Failed","Refund", "Hold"};
    TextView txtFromDate;
    EditText txtaccountno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtreportinput);
       String strCall =  getIntent().getStringExtra("tag");

        // The launching intent must carry a "tag" extra, since a null value here would throw
        // before the screen is set up.
        if(strCall.equalsIgnoreCase("inquiry"))
        {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Enquiry");
            }
        }
        else
        {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getResources().getString(R.string.mt_report));
            }
        }



        dateFromEdit = (TextView) findViewById(R.id.fromDate);
        dateToEdit = (TextView) findViewById(R.id.toDate);
        sp_status = (Spinner) findViewById(R.id.mtStatus);
        editRecepientMob = (EditText) findViewById(R.id.recepientMob);
        editSenderMob = (EditText) findViewById(R.id.senderMob);
        mtsubmit = (Button) findViewById(R.id.btSubmit);
        txtaccountno = (EditText)findViewById(R.id.accountno);
        cal = Calendar.getInstance();

        fromyear = cal.get(Calendar.YEAR);
        // Months are stored one-based, and the pickers get the value minus one because
        // DatePickerDialog expects a zero-based month.
        frommonth = cal.get(Calendar.MONTH) + 1;
        fromday = cal.get(Calendar.DAY_OF_MONTH);

        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        baseP =new BasePage();
        currentdate = fromday + "/" + frommonth + "/" + fromyear;
        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the last chosen from-date. The shown text is not zero-padded
                // and ends with a space, e.g. day 5 of month 3 shows as 5/3/ followed by the year.
                fromDatePickerDialog = new DatePickerDialog(MoneyTransferReport.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromday = dayOfMonth;
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        dateFromEdit.setText(new StringBuilder().append(fromday).append("/").append(frommonth).append("/")
                                .append(fromyear).append(" "));

                    }
                }, fromyear, frommonth-1, fromday);
                fromDatePickerDialog.show();
            }

        });
        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the from picker but writes the to-date fields, so the two ends can be
                // picked in any order; their order is checked only on submit.
                toDatePickerDialog = new DatePickerDialog(MoneyTransferReport.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;
                        dateToEdit.setText(new StringBuilder().append(today).append("/").append(tomonth).append("/")
                                .append(toyear).append(" "));

                    }
                }, toyear, tomonth-1, today);
                toDatePickerDialog.show();
            }

        });
        ArrayAdapter<String> adapter_status = new ArrayAdapter<String>(this, R.layout.mt_report_status_row,
                    mtStatus);
            sp_status.setAdapter(adapter_status);
        mtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getReports();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whether or not a report was requested.
        setResult(RESULT_OK);
        finish();
    }

    private void getReports() {
        // Reads the date fields rather than the text views, so the range sent is the last picks,
        // or today for an end never picked.
        String fromdate = fromday + "/" + frommonth + "/" + fromyear;
        String todate = today + "/" + tomonth + "/" + toyear;
        // For example, position 0 gives -1 and position 2, "Success", gives 1.
        int getmtStatus = sp_status.getSelectedItemPosition() - 1; //Minus 1 because of show "All Status" in spinner status
        String senderMob = editSenderMob.getText().toString();
        String recMobNo = editRecepientMob.getText().toString();
        String txtAccountNo = txtaccountno.getText().toString();
            // Each mobile number may be left empty; otherwise its length must be exactly 10, and
            // the characters themselves are not checked.
            if (!senderMob.isEmpty() && senderMob.length() != 10) {
                toastValidationMessage(this,
                        "Please Enter 10 Digit Sender Mobile No",
                        R.drawable.error);
            } else if (!recMobNo.isEmpty() && recMobNo.length() != 10) {
                toastValidationMessage(this,
                        "Please Enter 10 Digit Recepient Mobile No",
                        R.drawable.error);
            } else {

                // The request is sent only when validateDate returns true for this range with the
                // "validatebothFromToDate" mode.
                if (baseP.validateDate(MoneyTransferReport.this, frommonth, fromyear, fromday, tomonth, toyear, today,
                        "validatebothFromToDate")) {
                    try {

                        if (isInternetConnected(this)) {


                            // An empty string is passed between the sender mobile and the account
                            // number.
                            new AsyncMTReport(this, new MTReportCallback() {
                                @Override
                                public void run(ArrayList<MTReportGeSe> reportArray) {

                                    // Success is a case-sensitive match of status code "0", and
                                    // only the failure branch closes the progress dialog here.
                                    if (ResponseString.getStcode().equals("0")) {
                                        Intent i = new Intent(MoneyTransferReport.this,MTReportActivity.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                                    } else {
                                        closeProgressDialog();
                                        toastValidationMessage(MoneyTransferReport.this, ResponseString.getStmsg(), R.drawable.error);
                                    }

                                }
                            }, fromdate,todate,getmtStatus, recMobNo, senderMob, "", txtAccountNo).onPreExecute("EKO_TransactionReport");
                        } else {
                            // Offline, the progress dialog is closed and a toast is shown, and
                            // nothing is sent.
                            closeProgressDialog();
                            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception e) {
                        // Any exception while starting the request is printed and logged to
                        // Crashlytics, and the user sees no message.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
    }


}
