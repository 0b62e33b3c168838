/*
 * Shows the transaction report list in a RecyclerView. It takes the reportArray list from the
 * report screen it extends and binds it through AdapterFinoMATMRpt using the matm_report_row
 * layout. Back navigation returns to that parent screen.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovia.CrashingReport.ExceptionHandler;

public class FinoMATM_Rptinput extends Fino_MatmReport
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        // Installs the crash handler only when the current default is not already one, so repeated
        // creations do not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        updateToolbarTitle(getResources().getString(R.string.finomatmrpt));
        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rechargeList = (RecyclerView) findViewById(R.id.listTrnReport);
        AdapterFinoMATMRpt mAdapter = new AdapterFinoMATMRpt(this, reportArray, R.layout.matm_report_row);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rechargeList.setLayoutManager(mLayoutManager);
        rechargeList.setItemAnimator(new DefaultItemAnimator());
        rechargeList.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings back an existing Fino_MatmReport in the task and removes the screens
        // above it; finish then ends this screen.
        Intent intent = new Intent(this, Fino_MatmReport.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog still open when the screen leaves the foreground.
        closeProgressDialog();
    }
}
