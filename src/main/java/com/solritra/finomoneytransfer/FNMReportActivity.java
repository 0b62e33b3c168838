/*
 * Shows the money-transfer report as a list backed directly by the shared FNMTReport.reportArray.
 * Back returns to FNMTReport with CLEAR_TOP and finishes this screen, and pausing closes any open
 * progress dialog.
 */
package com.solritra.finomoneytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.solritra.finomoneytransfer.adapter.FNMTReportAdapter;

public class FNMReportActivity extends FNBasePage {
    FNMTReportAdapter adapter;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mt_report);
        lv = (ListView) findViewById(R.id.listTrnReport);
        // The adapter receives the static array itself, so the list shows whatever that array
        // holds when it is read; an empty array gives an empty list.
        adapter = new FNMTReportAdapter(FNMReportActivity.this, R.layout.fino_card_mtreport, FNMTReport.reportArray);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent MT = new Intent(this, FNMTReport.class);
        MT.putExtra("tag", "Money Transfer Report");
        MT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(MT);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BasePage.closeProgressDialog();
    }
}
