/*
 * Shows the CashFree transaction report as a list. It reads CFMTReport's static reportArray
 * directly instead of receiving rows through the Intent. Back goes to a fresh CFMTReport, and any
 * shared progress dialog is closed whenever this screen pauses.
 */
package com.solritra.cfmoneytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.solritra.cfmoneytransfer.adapter.CFMTReportAdapter;

/**
 * Lists the report rows that CFMTReport left in its static reportArray.
 */
public class CFMReportActivity extends CFBasePage {
    CFMTReportAdapter adapter;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mt_report);
        lv = (ListView) findViewById(R.id.listTrnReport);
        // Binds the adapter to CFMTReport.reportArray itself, so the rows shown are whatever that
        // field holds when this screen is created.
        adapter = new CFMTReportAdapter(CFMReportActivity.this, R.layout.cf_card_mtreport, CFMTReport.reportArray);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // CFMTReport finished itself before opening this screen, so it is started again.
        Intent MT = new Intent(this, CFMTReport.class);
        // If a CFMTReport is still in the task, the activities above it are cleared instead of a
        // second copy being stacked.
        MT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(MT);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the shared BasePage progress dialog, so it does not stay on screen once this
        // activity loses the foreground.
        BasePage.closeProgressDialog();
    }
}
