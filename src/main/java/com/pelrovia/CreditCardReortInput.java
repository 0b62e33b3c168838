/*
 * Shows the credit card report rows collected by CreditCardReort in a vertical RecyclerView.
 * Because it extends CreditCardReort, it binds the same static mData list and shares its back
 * button behaviour, which returns to HomePage.
 */
package com.pelrovia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovia.adapter.AdapterCCReport;

public class CreditCardReortInput extends CreditCardReort {
    RecyclerView lv;
    AdapterCCReport adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent onCreate runs CreditCardReort's whole setup on that screen's layout before
        // this layout replaces it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_reort_input);
        updateToolbarTitle(getResources().getString(R.string.ccreport));
        ImageView ib = (ImageView) findViewById(R.id.back);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lv = (RecyclerView) findViewById(R.id.listccReport);
        // The adapter is given the shared mData list, which is filled before this activity is
        // started.
        adapter = new AdapterCCReport(CreditCardReortInput.this, mData, R.layout.creditcard_input);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CreditCardReortInput.this);
        lv.setLayoutManager(mLayoutManager);
        lv.setItemAnimator(new DefaultItemAnimator());
        lv.setAdapter(adapter);
    }
}
