/*
 * Reuses the whole report screen and changes only two things: the status sent, which becomes -2,
 * and the adapter. The listed rows therefore get a refund button instead of the report actions.
 */
package com.solritra.rpamoneytransfer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.rpamoneytransfer.RPAMTCardsClass.CardItem;
import com.solritra.rpamoneytransfer.RPAMTCardsClass.CardPagerAdapter;

import java.util.List;

/**
 * RPA refund screen: the report screen asking for the refundable transactions (status -2), listed
 * with a refund button per row.
 */
public class RPAMTRefund extends RPAMTReport {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status spinner is hidden because getStatusFilter ignores it here. The account field
        // is hidden too, so its empty text is what gets sent.
        sp_status.setVisibility(View.GONE);
        txtaccountno.setVisibility(View.GONE);
    }

    @Override
    protected int getStatusFilter() {
        return -2;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CardItem> items) {
        return new CardPagerAdapter(this, items);
    }
}
