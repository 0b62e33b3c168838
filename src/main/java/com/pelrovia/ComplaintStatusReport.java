/*
 * Shows complaint status results in a ListView backed by the static list
 * AsyncTaskComplaintStatus.mlistArray, which this page opens on after a successful lookup in
 * ComplaintStatus. The options menu is chosen by comparing member type with RT level, both read
 * from ResponseString into Constants. Back returns to ComplaintStatus.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvalia.AsyncLib.AsyncTaskComplaintStatus;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterComplaintStatus;

public class ComplaintStatusReport extends BaseActivity {

    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_statusreport);
        if (! (Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.txt_complaint_status));

        /*-----------------back button click---------------*/
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
/*-----------------ListView of complaint status results---------------*/
        lv = (ListView) findViewById(R.id.listComplaintStatus);
        // The adapter gets the static list itself rather than a copy made here, so the rows are
        // whatever that list holds when the page is created.
        AdapterComplaintStatus adapter = new AdapterComplaintStatus (ComplaintStatusReport.this, R.layout.complaint_status_custom_row, AsyncTaskComplaintStatus.mlistArray);
        lv.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Both values are parsed only when non-empty; otherwise Constants keeps its values.
        if (!ResponseString.getMemberType().isEmpty() && !ResponseString.getRTLevel().isEmpty()) {
            // Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here
            // catches it.
            Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
            Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
        }

        MenuInflater inflater = getMenuInflater();
        // Example: member type 3 with RT level 2 inflates menu_rt; member type 1 with RT level 2
        // inflates menu_signout.
        if (Constants.membertype >= Constants.rtlevel) {
            inflater.inflate(R.menu.menu_rt, menu);
        } else {
            inflater.inflate(R.menu.menu_signout, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only sign-out and recharge-status items are handled; any other item falls to default,
        // and true is returned for every item.
        switch (id) {
            case R.id.action_signout:
                logout(ComplaintStatusReport.this);
                break;

            case R.id.action_recharge_status:
                lastRechargeStatus(ComplaintStatusReport.this);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings an existing ComplaintStatus forward instead of stacking a new one, and
        // this page then finishes.
        Intent b= new Intent(ComplaintStatusReport.this, ComplaintStatus.class);
        b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(b);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog shown through the base class when the page leaves the
        // foreground.
        closeProgressDialog();
    }

    }
