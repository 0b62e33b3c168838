package com.solritra.cfmoneytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.solritra.cfmoneytransfer.CFDMTCardsClass.CFCardPagerAdapter;

/**
 * Lists the refundable transactions that CFMTRefund left in its static refundArray; each row has
 * its own refund button.
 */
public class CFMRefundActivity extends CFBasePage {
    CFCardPagerAdapter adapter;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mt_report);
        lv = (ListView) findViewById(R.id.listTrnReport);
        adapter = new CFCardPagerAdapter(CFMRefundActivity.this, R.layout.cf_mt_card_fragment_adapter, CFMTRefund.refundArray);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent MT = new Intent(this, CFMTRefund.class);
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
