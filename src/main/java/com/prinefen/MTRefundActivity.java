/*
 * Shows refund entries from the static AsyncMTReport.reportArray, so it displays whatever that
 * list holds at creation and does no fetching itself. Back navigation returns explicitly to
 * MoneyTransferRefund with CLEAR_TOP, and pausing closes any progress dialog still open.
 */
package com.prinefen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.prinefen.MTAdapter.MTRefundAdapter;
import com.prinefen.MTAsync.AsyncMTReport;

public class MTRefundActivity extends MTBasePage {

    ListView lv;
    MTRefundAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_refund);

        lv = (ListView) findViewById(R.id.listTrnReport);
        // Wraps the shared static list directly with the refund card layout.
        adapter = new MTRefundAdapter(this, R.layout.mt_card_fragment_adapter, AsyncMTReport.reportArray);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MoneyTransferRefund.class);
        // clear the activities above the target
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any BasePage progress dialog so it does not outlive this screen.
        BasePage.closeProgressDialog();
    }
}
