/*
 * Shows money transfer report entries from the static AsyncMTReport.reportArray with the
 * card_mtreport layout, without fetching anything itself. Back navigation reopens
 * MoneyTransferReport with CLEAR_TOP and the same "tag" extra that startMTReportActivity sets.
 * Pausing closes any open progress dialog.
 */
package com.prinefen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.prinefen.MTAdapter.MTReportAdapter;
import com.prinefen.MTAsync.AsyncMTReport;

public class MTReportActivity extends MTBasePage {

    ListView lv;
    MTReportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_report);

        lv = (ListView) findViewById(R.id.listTrnReport);
        adapter = new MTReportAdapter(this, R.layout.card_mtreport, AsyncMTReport.reportArray);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MoneyTransferReport.class);
        // Uses the "tag" key that startMTReportActivity fills with its Title, so the report screen
        // gets its title back.
        i.putExtra("tag", "Money Transfer Report");
        // clear the activities above the target
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a BasePage progress dialog still showing when the user leaves.
        BasePage.closeProgressDialog();
    }

}
