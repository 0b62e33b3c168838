/*
 * Displays the offline services report rows held in the static AsyncOfflineReport.trnreportArray.
 * It makes no request of its own: OSerRptInput starts it after a successful report request, so the
 * rows shown are whatever that request left in the shared array. Back navigation only finishes
 * this screen, returning to the input screen below it.
 */
package com.pelrovia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsyncOfflineReport;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterOfflineReport;

public class OSerReport extends BaseActivity {
    RecyclerView rechargeList;
    AdapterOfflineReport adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transactionreport);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(OSerReport.this));
        }

        updateToolbarTitle(getResources().getString(R.string.offlineservicesreport));

        final ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        rechargeList = (RecyclerView) findViewById(R.id.listTrnReport);

        // The adapter is given the static array that AsyncOfflineReport fills, not a copy of any
        // callback result; if that array is empty the list is empty.
        adapter = new AdapterOfflineReport(OSerReport.this, AsyncOfflineReport.trnreportArray, R.layout.offline_report_row);
        RecyclerView.LayoutManager reLayoutManager = new LinearLayoutManager(OSerReport.this);
        rechargeList.setLayoutManager(reLayoutManager);
        rechargeList.setItemAnimator(new DefaultItemAnimator());
        rechargeList.setAdapter(adapter);

    }



    @Override
    public void onBackPressed() {
        // OSerRptInput starts this screen without finishing itself, so finishing here returns to
        // the input form, unlike the input form's own back handling.
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }





    @Override
    protected void onPause() {

        // Nothing beyond the default pause handling is done here.
        super.onPause();

    }


}
