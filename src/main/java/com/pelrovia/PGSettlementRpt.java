/*
 * Shows the records held in PGSettlementReport.pgSettlementArray as a vertical list, using
 * AdapterAEPSSettlementRpt with the aepssettlment_listview_row layout. The list is read once here,
 * so the report screen must fill it before starting this one.
 */
package com.pelrovia;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterAEPSSettlementRpt;

public class PGSettlementRpt extends BaseActivity {
    RecyclerView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.pgsettelmentrpt));

        lv = (RecyclerView) findViewById(R.id.listTrnReport);
        // The adapter gets the list object held by the field at this moment. A later request
        // assigns a new list to the field, which this adapter does not see.
        final AdapterAEPSSettlementRpt adapterAEPSSettlementRpt = new AdapterAEPSSettlementRpt(this, PGSettlementReport.pgSettlementArray, R.layout.aepssettlment_listview_row);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(linearLayoutManager);
        lv.setItemAnimator(new DefaultItemAnimator());
        lv.setAdapter(adapterAEPSSettlementRpt);
    }


    @Override
    public void onBackPressed() {
        // Finishing this screen returns to the input screen below it, which stays open with its
        // chosen dates.
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
