/*
 * Shows ledger rows in a vertical RecyclerView through AdapterLedger, reading them from the static
 * AsynctaskLedger.ledgerArray at creation. The input screen must therefore have completed its
 * request before this one starts.
 */
package com.pelrovia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskLedger;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterLedger;

/**
 * Lists the ledger lines the input screen left in AsynctaskLedger.ledgerArray; Back returns to it.
 * MemberLedgerReport shows its own the same way.
 */
public class MyLedgerReport extends BaseActivity {
    /**
     * onCreate reads these, and the chosen layout must contain R.id.back and R.id.listTrnReport.
     */
    int layout = R.layout.myledger_report, title = R.string.lbl_myledger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        RecyclerView list = (RecyclerView) findViewById(R.id.listTrnReport);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed the static list object itself, the same one AsynctaskLedger holds;
        // no copy is made here.
        list.setAdapter(new AdapterLedger(AsynctaskLedger.ledgerArray, this));
    }

    @Override
    public void onBackPressed() {
        // Only finishes. MyLedger did not finish when it started this screen, so it shows again
        // with its dates as they were.
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
