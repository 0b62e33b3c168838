package com.solritra.finomoneytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.solritra.finomoneytransfer.FNDMTCardsClass.CardPagerAdapter;

/**
 * Lists the refund cards from FNMTRefund.refundArray, which is shared static data filled before
 * this screen opens.
 */
public class FNMRefundActivity extends FNBasePage {

    ListView lv;
    com.solritra.finomoneytransfer.FNDMTCardsClass.CardPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mt_report);
        lv = findViewById(R.id.listTrnReport);
        // The adapter is given the shared array directly, so changes to FNMTRefund.refundArray
        // show up in this list.
        adapter = new CardPagerAdapter(FNMRefundActivity.this, R.layout.fino_mt_card_fragment_adapter, FNMTRefund.refundArray);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back goes to FNMTRefund and not simply to the previous screen. CLEAR_TOP reuses an
        // existing instance and removes the screens above it.
        Intent MT = new Intent(this, FNMTRefund.class);
        MT.putExtra("tag", "Money Transfer Report");
        MT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(MT);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog still open, so it does not outlive the activity when the user
        // leaves.
        BasePage.closeProgressDialog();
    }
}
