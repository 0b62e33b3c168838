/*
 * Shows the transaction report for today's date as a vertical list. onCreate writes today's date
 * into the shared static date fields of TransactionReportInput as both start and end, builds a
 * d/m/year string from them, and requests the report for that single day. The request runs through
 * AsynctaskTrnReports, and its callback builds the RecyclerView adapter only when the shared
 * response status code is "0". Otherwise, or when there is no connection, an error message is
 * shown instead.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskTrnReports;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TrnReportStatusGeSe;
import com.norvalia.InterfaceLib.TrnReportCallback;
import com.norvalia.SystemBarUtils;
import com.pelrovia.adapter.AdapterTrnReport;

import java.util.ArrayList;
import java.util.Calendar;

public class ReportActivity extends AppCompatActivity {

    ArrayList<OperatorListGeSe> operatorOption;
    Calendar c;

    String opertorID;
    String stusId;

    String currentdate;
    String frmdate;
    String todate;

    RecyclerView reportlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        SystemBarUtils.applySystemBarPadding(this);
        c = Calendar.getInstance();

        TransactionReportInput.fromyear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so the +1 stores months as 1 to 12, e.g. a raw value of
        // 2 is stored as 3.
        TransactionReportInput.frommonth = c.get(Calendar.MONTH)+1;
        TransactionReportInput.fromday = c.get(Calendar.DAY_OF_MONTH);

        // End equals start, so the requested range covers just the current day.
        TransactionReportInput.toyear = TransactionReportInput.fromyear;
        TransactionReportInput.tomonth = TransactionReportInput.frommonth;
        TransactionReportInput.today = TransactionReportInput.fromday;

        // Values are joined without zero padding, e.g. day 5 and month 3 give "5/3/" followed by
        // the four-digit year.
        currentdate = TransactionReportInput.fromday + "/" + TransactionReportInput.frommonth + "/"
                + TransactionReportInput.fromyear;

        frmdate = currentdate;
        todate = currentdate;
        GetTransactionReport();

    }

    private void GetTransactionReport() {

        try {
            if (BasePage.isInternetConnected(ReportActivity.this)) {
                // The callback runs when the task finishes. After the two dates come two empty
                // strings and then the field names of each report row, all passed in the order the
                // task's constructor takes them.
                AsynctaskTrnReports report = new AsynctaskTrnReports(ReportActivity.this, new TrnReportCallback() {
                    @Override
                    public void run(ArrayList<TrnReportStatusGeSe> resp) {
                        // The success test reads the shared ResponseString status, not the resp
                        // argument, and the rows are read from the static
                        // AsynctaskTrnReports.trnreportArray. Any other status shows the "not
                        // found" message and leaves the list unset.
                        if (ResponseString.getStcode().equals("0")) {
                        reportlist = (RecyclerView) findViewById(R.id.TrnReport);
                        ArrayList<TrnReportStatusGeSe> trnreportArray = AsynctaskTrnReports.trnreportArray;
                        AdapterTrnReport allreportdt = new AdapterTrnReport(ReportActivity.this, trnreportArray,
                                R.layout.trnreport_custom_row);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ReportActivity.this);
                        reportlist.setLayoutManager(mLayoutManager);
                        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
                        reportlist.setItemAnimator(new DefaultItemAnimator());
                        reportlist.setAdapter(allreportdt);
                        }
                        else
                        {
                            BasePage.toastValidationMessage(ReportActivity.this, getResources().getString(R.string.trnnotfound), R.drawable.error);
                        }
                    }

                }, frmdate, todate, "", "", "TRNNO",
                        "TRNDATE", "CUSTOMERMOBILE", "AMOUNT", "STATUSTEXT",
                        "SERVICENAME", "SERVICEID", "SERVICETYPE", "OPRID", "STATUSMSG");
                // The request is started by calling onPreExecute with the service method name.
                report.onPreExecute("GetTransactionReport");
            } else {
                BasePage.toastValidationMessage(ReportActivity.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            // Any exception while building or starting the request is only printed, so the screen
            // stays without a list.
            e.printStackTrace();
        }


    }

    public void onBackPressed() {

        // The report screen is finished before HomePage opens. CLEAR_TOP closes any activities
        // above an existing HomePage in the task.
        super.finish();
        Intent i = new Intent(this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage","home");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
