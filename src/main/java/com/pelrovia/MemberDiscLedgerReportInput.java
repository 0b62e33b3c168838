package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.norvalia.AsyncLib.AsynctaskLedger;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.LedgerGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.LedgerCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Date range for the member discount ledger (GetMemberDiscLedger); a "0" reply opens
 * MemberDiscLedgerReport (the rows stay in AsynctaskLedger.ledgerArray).
 */
public class MemberDiscLedgerReportInput extends BaseActivity {
    TextView fromDate, toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myledger);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        Updatetollfrg(getResources().getString(R.string.lbl_memberdiscledger));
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

        Button submit = (Button) findViewById(R.id.btn_ledgerSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInternetConnected(MemberDiscLedgerReportInput.this)) {
                    BasePage.toastValidationMessage(MemberDiscLedgerReportInput.this,
                            getResources().getString(R.string.checkinternet), R.drawable.error);
                    return;
                }
                try {
                    new AsynctaskLedger(MemberDiscLedgerReportInput.this, fromDate.getText().toString(),
                            toDate.getText().toString(), new LedgerCallback() {
                        @Override
                        public void run(ArrayList<LedgerGeSe> result) {
                            if ("0".equals(ResponseString.getStcode())) {
                                Intent i = new Intent(MemberDiscLedgerReportInput.this, MemberDiscLedgerReport.class);
                                startActivity(i);
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            } else {
                                BasePage.toastValidationMessage(MemberDiscLedgerReportInput.this,
                                        ResponseString.getStmsg(), R.drawable.error);
                            }
                        }
                    }, "", 1, "TRNDATE", "PARTICULARS", "CREDIT", "DEBIT", "BALANCE")
                            .onPreExecute("GetMemberDiscLedger");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /** Opens a date picker seeded with the field's date and writes the picked date back. */
    class DateClick implements View.OnClickListener {
        final TextView target;

        DateClick(TextView target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            String[] parts = target.getText().toString().trim().split("/");
            int day = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]) - 1;
            int year = Integer.parseInt(parts[2]);
            new DatePickerDialog(MemberDiscLedgerReportInput.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    target.setText(d + "/" + (m + 1) + "/" + y);
                }
            }, year, month, day).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(MemberDiscLedgerReportInput.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "report");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
