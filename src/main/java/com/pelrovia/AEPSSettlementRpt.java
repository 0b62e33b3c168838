/*
 * Shows the rows stored in AEPSSettlementReport.reportArray in a vertical RecyclerView. The list
 * is read once in onCreate, so it must be filled before this screen starts. Back finishes the
 * screen with the reverse slide animation.
 */
package com.pelrovia;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterAEPSSettlementRpt;

public class AEPSSettlementRpt extends BaseActivity {
    RecyclerView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        this.updateToolbarTitle(getResources().getString(R.string.aeps_settlement_report));
        lv = (RecyclerView) findViewById(R.id.listTrnReport);
        // The adapter receives the static list directly, with aepssettlment_listview_row as the
        // layout for each row.
        AdapterAEPSSettlementRpt adapter = new AdapterAEPSSettlementRpt(this, AEPSSettlementReport.reportArray, R.layout.aepssettlment_listview_row);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(mLayoutManager);
        lv.setItemAnimator(new DefaultItemAnimator());
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Finishing returns to the input screen below, keeping the dates and status the user
        // chose.
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
