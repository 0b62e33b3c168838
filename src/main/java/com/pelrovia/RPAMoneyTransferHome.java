/*
 * Shows the money-transfer home screen, whose three tiles open the send, report and refund screens
 * with a slide-in-from-right animation, while back opens HomePage with the reverse slide. onCreate
 * installs the app's crash handler as the process-wide default before wiring the views.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solritra.rpamoneytransfer.RPAMTRefund;
import com.solritra.rpamoneytransfer.RPAMTReport;
import com.solritra.rpamoneytransfer.RPAMTSend;
import com.pelrovia.CrashingReport.ExceptionHandler;

public class RPAMoneyTransferHome extends BaseActivity {
    LinearLayout llsendmoney, llreport, llrefund;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpa_mt_home);
        // The handler is installed only when the current default is not already an
        // ExceptionHandler, so returning to this screen keeps the existing handler rather than
        // replacing it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(RPAMoneyTransferHome.this));
        }
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        // updateToolbarTitle is used as it stands, passing the title string resource.
        updateToolbarTitle(getResources().getString(R.string.mtransfer4));
        llreport = (LinearLayout) findViewById(R.id.llreport);
        llrefund = (LinearLayout) findViewById(R.id.llrefund);
        llsendmoney = (LinearLayout) findViewById(R.id.llsend);
        llsendmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(RPAMoneyTransferHome.this, RPAMTSend.class);
                startActivity(i);
                // Each tile follows the same pattern of starting its activity and then setting the
                // right-to-left transition, the mirror of the pair used in onBackPressed.
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        llreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RPAMoneyTransferHome.this, RPAMTReport.class);
                startActivity(i);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        llrefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RPAMoneyTransferHome.this, RPAMTRefund.class);
                startActivity(i);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen is not finished and stays in the task
        // under the HomePage it opens. The "backpage" extra carries "home" to HomePage.
        Intent i = new Intent(this, HomePage.class);
        i.putExtra("backpage","home");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
