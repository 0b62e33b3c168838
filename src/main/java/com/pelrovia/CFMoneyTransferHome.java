/*
 * Shows the money transfer menu, with two tiles that open the send screen and the report screen.
 * Back navigation leaves for the home page instead. Tapping the toolbar back image, or pressing
 * the system back button, both go through onBackPressed. That starts HomePage with the extra
 * "backpage" set to "home", using a left-to-right slide.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solritra.cfmoneytransfer.CFMTReport;
import com.solritra.cfmoneytransfer.CFMTSend;
import com.pelrovia.CrashingReport.ExceptionHandler;

public class CFMoneyTransferHome extends BaseActivity {

    LinearLayout llsendmoney, llreport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_mt_home);
        // The instanceof check installs the crash handler only once per process, so re-creating
        // this screen does not replace a handler that is already in place.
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

        updateToolbarTitle(getResources().getString(R.string.mtransfer3));

        llreport = (LinearLayout) findViewById(R.id.llreport);
        llsendmoney = (LinearLayout) findViewById(R.id.llsend);
        llsendmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSend = new Intent(CFMoneyTransferHome.this,
                        CFMTSend.class);
                startActivity(iSend);
                // Forward navigation always slides the new screen in from the right. onBackPressed
                // uses the mirrored pair, so the direction tells the user which way they moved.
                overridePendingTransition(R.anim.pull_in_right,
                        R.anim.push_out_left);
            }
        });
        llreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSend = new Intent(CFMoneyTransferHome.this,
                        CFMTReport.class);
                startActivity(iSend);
                overridePendingTransition(R.anim.pull_in_right,
                        R.anim.push_out_left);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Neither super nor finish is called, so this screen is not closed here. HomePage is
        // started on top of it, and "backpage" tells HomePage where the user came from.
        Intent iback = new Intent(CFMoneyTransferHome.this,HomePage.class);
        iback.putExtra("backpage","home");
        startActivity(iback);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
