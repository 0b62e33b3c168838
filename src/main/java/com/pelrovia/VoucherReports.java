/*
 * Shows the voucher summary screen reached from the voucher report input, and returns there when
 * back is pressed. onCreate sets the toolbar title, keeps the activity_name extra and finds the
 * list view. onBackPressed hands activity_name back to the input screen, so that screen still
 * knows which screen started the flow.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterVoucherReport;

public class VoucherReports extends BaseActivity {

    ListView lv;
    String activity_name = null;
    AdapterVoucherReport madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucherreports);

        // Installs ExceptionHandler only when a different handler is in place, so repeated visits
        // do not replace it with a new instance.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        this.updateToolbarTitle(getResources().getString(R.string.txt_vouchersummary));
        ImageView backarrow = (ImageView) findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent in = getIntent();
        activity_name = in.getStringExtra("activity_name");
        lv = (ListView) findViewById(R.id.listVoucher);
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(VoucherReports.this, VoucherReportsInput.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("activity_name", activity_name);
        startActivity(myIntent);
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog still open when the screen leaves the foreground.
        closeProgressDialog();

    }
}
