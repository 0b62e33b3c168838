/*
 * Landing screen for the money transfer menu: each of three tiles starts the send, report or
 * refund activity with a slide-left transition, and Back returns to HomePage. Apart from the tile
 * views the screen holds no state, so it can be opened any number of times.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solritra.finomoneytransfer.FNMTRefund;
import com.solritra.finomoneytransfer.FNMTReport;
import com.solritra.finomoneytransfer.FNMTSend;
import com.pelrovia.CrashingReport.ExceptionHandler;

/**
 * Home of the Fino money transfer (menu "mtransfer2"): tiles open the send, report and refund
 * screens.
 */
public class MoneyTransferHome extends BaseActivity {

    /**
     * Found in onCreate. Each tile's listener only starts its target activity and never finishes
     * this one, so this screen stays on the back stack beneath it.
     */
    LinearLayout llsendmoney, llreport, llrefund;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fio_mt_home);
        // Installs the crash handler once per process: the instanceof check stops a later screen
        // from replacing a handler that is already in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        ImageView iv = (ImageView) findViewById(R.id.back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        updateToolbarTitle(getResources().getString(R.string.mtransfer2));

        llsendmoney = (LinearLayout) findViewById(R.id.llsend);
        llreport = (LinearLayout) findViewById(R.id.llreport);
        llrefund = (LinearLayout) findViewById(R.id.llrefund);
        // All three tiles use the same pull-in-right and push-out-left pair, which onBackPressed
        // reverses.
        llsendmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoneyTransferHome.this, FNMTSend.class));
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        llreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoneyTransferHome.this, FNMTReport.class));
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        llrefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoneyTransferHome.this, FNMTRefund.class));
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
    }

    /**
     * Unlike the other screens, this one neither calls finish() nor adds FLAG_ACTIVITY_CLEAR_TOP
     * before it starts HomePage with backpage "home" and the reverse slide.
     */
    @Override
    public void onBackPressed() {
        Intent iback = new Intent(MoneyTransferHome.this, HomePage.class);
        iback.putExtra("backpage", "home");
        startActivity(iback);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
