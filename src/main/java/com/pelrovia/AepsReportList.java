/*
 * Shows the report rows already held in AepsReport.mData as a vertical list, titled from the
 * pagenm extra. The sertype and pagenm extras are kept so that going back can reopen AepsReport
 * with the same service and title.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovia.CrashingReport.ExceptionHandler;

/**
 * Rows of the AePS / Aadhaar Pay / scan-pay report found by AepsReport (its static mData); the
 * extras sertype and pagenm come from there and go back to it.
 */
public class AepsReportList extends BaseActivity {
    String sertype, pagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_reportlist);
        // The instanceof check keeps an already installed ExceptionHandler from being replaced
        // each time a screen is created.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        sertype = getIntent().getStringExtra("sertype");
        pagename = getIntent().getStringExtra("pagenm");
        updateToolbarTitle(pagename);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView rv = (RecyclerView) findViewById(R.id.aepsrecyclerview);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the static list as it stands and nothing is loaded here, so AepsReport
        // has to fill mData before it starts this screen.
        rv.setAdapter(new AepsreportAdapter(AepsReport.mData, this, sertype));
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and starts a new AepsReport with the same extras instead of
        // returning to an earlier entry, sliding in from the left.
        finish();
        Intent i = new Intent(AepsReportList.this, AepsReport.class);
        i.putExtra("sertype", sertype);
        i.putExtra("pagenm", pagename);
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
