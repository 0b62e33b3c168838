/*
 * Shows transaction report rows in a vertical RecyclerView built from whatever the static
 * AsynctaskTrnReports.trnreportArray holds; no request is made here. Back returns to
 * TransactionReportInput.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskTrnReports;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterTrnReport;

public class TransactionReport extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(this.getResources().getString(R.string.trnreport));
        ImageView ib = (ImageView) this.findViewById(R.id.back);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // rechargeList is an inherited field; each row uses the trnreport_custom_row layout passed
        // to the adapter.
        rechargeList = (RecyclerView) findViewById(R.id.listTrnReport);
        final AdapterTrnReport mAdapter = new AdapterTrnReport(this, AsynctaskTrnReports.trnreportArray, R.layout.trnreport_custom_row);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rechargeList.setLayoutManager(mLayoutManager);
        // DefaultItemAnimator animates items being added, removed or moved in the list.
        rechargeList.setItemAnimator(new DefaultItemAnimator());
        rechargeList.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // Starts TransactionReportInput with CLEAR_TOP before finishing, so back leads to the
        // input screen rather than to whatever was opened before this one.
        Intent intent = new Intent(TransactionReport.this, TransactionReportInput.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        TransactionReport.this.finish();
    }


    @Override
    protected void onPause() {
        // Calls closeProgressDialog on every pause, as the other report screens do.
        super.onPause();
        this.closeProgressDialog();
    }
}
