/*
 * Shows the results of the last transaction status lookup in a vertical RecyclerView. The rows
 * come from the static trnreportArray on AsynctaskTrnStatus, the task TransactionStatus runs
 * before opening this screen, so that list is state shared between the two screens. Back
 * navigation returns to TransactionStatus and hands back the activity_name extra this screen was
 * given.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskTrnStatus;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterTrnReport;

public class TransactionStatusReport extends BaseActivity {
    AdapterTrnReport adapter;
    RecyclerView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transactionreport);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TransactionStatusReport.this));
        }

        updateToolbarTitle(getResources().getString(R.string.trnstatus));

        ImageView btnback = (ImageView) findViewById(R.id.back);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lv = (RecyclerView) findViewById(R.id.listTrnReport);

        // Each row uses the trnreport_custom_row layout and is built from the list as it stands
        // when the screen is created.
        adapter = new AdapterTrnReport(TransactionStatusReport.this, AsynctaskTrnStatus.trnreportArray, R.layout.trnreport_custom_row);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        lv.setItemAnimator(new DefaultItemAnimator());
        lv.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {

        Intent intent = getIntent();
        // Passing activity_name back lets TransactionStatus keep its own back target, which must
        // not be null there.
        String pageback = intent.getStringExtra("activity_name");

        Intent _intent = new Intent(TransactionStatusReport.this, TransactionStatus.class);
        _intent.putExtra("activity_name", pageback);
        _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(_intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();

    }

    @Override
    protected void onPause() {

        super.onPause();

        closeProgressDialog();

    }

}
