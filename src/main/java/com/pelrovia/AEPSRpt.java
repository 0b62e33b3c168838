/*
 * Shows the AEPS transaction list that the input screen fetched, with nothing loaded from the
 * network here. The rows arrive as a parcelable list of OfflineReportGeSe under the intent extra
 * "data" and are bound through AdapterAEPSRpt into a vertical RecyclerView. The options menu can
 * query the last recharge status or ask for sign-out through a local broadcast.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.Constants;
import com.norvalia.BeansLib.OfflineReportGeSe;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterAEPSRpt;

import java.util.ArrayList;

public class AEPSRpt extends BaseActivity {

    RecyclerView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        // The crash handler is installed only when the current default is not already one, so
        // opening the screen again does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.aeps_report));
        ArrayList<OfflineReportGeSe> arrayList = new ArrayList<OfflineReportGeSe>();
        Intent i = getIntent();
        // Replaces the empty list made just above with the list AEPSRptInput put under "data";
        // that key must match on both sides.
        arrayList = i.getParcelableArrayListExtra("data");
        lv = (RecyclerView) findViewById(R.id.listTrnReport);
        AdapterAEPSRpt listTRNAdapter = new AdapterAEPSRpt(AEPSRpt.this, arrayList, R.layout.aeps_report_row);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(mLayoutManager);
        lv.setItemAnimator(new DefaultItemAnimator());
        lv.setAdapter(listTRNAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every menu item returns true below, so all menu clicks are treated as handled, including
        // ids that match no case.
        switch (id) {

            case R.id.action_recharge_status:
                BasePage bPage = new BasePage();
                bPage.lastRechargeStatus(AEPSRpt.this);
                break;
            case R.id.action_signout:
                // Sign-out is not done here: the logout label is broadcast as "menu_name" on
                // Constants.drawer_menu_broadcast, for whichever receiver listens on that action.
                Intent drawerItemIntent = new Intent(Constants.drawer_menu_broadcast);
                drawerItemIntent.putExtra("menu_name", getResources().getString(R.string.btn_logout));
                LocalBroadcastManager.getInstance(AEPSRpt.this).sendBroadcast(drawerItemIntent);
                break;

        }
        return true;
    }


    @Override
    public void onBackPressed() {

        // Only closes this screen, with none of the home-page navigation the input screen uses on
        // back.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
