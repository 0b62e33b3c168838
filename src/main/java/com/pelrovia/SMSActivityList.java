/*
 * Shows the SMS-mode menu, a list of services built from string resources, each of which opens its
 * own SMS screen. Before building the list, onCreate reads the stored SMS center number from the
 * local database into the shared BaseActivity.mSMSTo. If the table has no rows, it instead saves
 * the current mSMSTo as the table's first row. Taps are routed by comparing the tapped row's title
 * text against the same string resources, so the labels and the comparisons must stay in step. The
 * options menu offers recharge status and sign-out, and both sign-out and back lead to
 * LoginActivity.
 */
package com.pelrovia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.HelperLib.DatabaseHelper;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.ListviewAdapter;

public class SMSActivityList extends AppCompatActivity {

    /**
     * Public static, so it keeps the cursor from the latest onCreate after this activity is gone.
     * It is positioned on the first row whenever that row exists.
     */
    public static Cursor c;
    ListView lv;
    DatabaseHelper db;

     /**
      * The array order sets the on-screen order only. Routing depends on the label text, not on
      * the position.
      */
     listview_data[] smsactivitylist;

    @Override
          protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);

              setContentView(R.layout.reportlist);
              if (!(Thread.getDefaultUncaughtExceptionHandler()
                      instanceof ExceptionHandler)) {
                  Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                          SMSActivityList.this));
              }
        db = new DatabaseHelper(this);

        c = db.getRecordList(DatabaseHelper.sqtable_SMSCenter);
        // A null cursor skips both branches and leaves mSMSTo and the table as they were. With an
        // empty table, the current mSMSTo is written as CellNo, and SMSChangesmsCenter later
        // changes that row through update1Column.
        if (c != null) {
            if (c.moveToFirst()) {
                SMSActivityList.c = c;
                // The stored number overrides whatever mSMSTo held before, so every SMS screen
                // that reads mSMSTo uses the saved center.
                BaseActivity.mSMSTo = c.getString(c.getColumnIndex("CellNo"));
            } else {
                db.saveData(DatabaseHelper.sqtable_SMSCenter, "CellNo",
                        BaseActivity.mSMSTo);
            }
        }
        // The helper is closed once the number has been copied into mSMSTo or saved.
        db.close();


        lv = (ListView) findViewById(R.id.list_report);

        String menubalance = getResources().getString(R.string.balance);
        String menuprepaidrecharge = getResources().getString(R.string.lbl_prepaidrecharge);
        String menudthrecharge = getResources().getString(R.string.lbl_dthrecharge);
        String menupostpaidrecharge = getResources().getString(R.string.lbl_postpaidrecharge);
        String menutransactionstatus = getResources().getString(R.string.trnstatus);
        String menulastrecharge = getResources().getString(R.string.last_recharge);
        String menuchangesmspin = getResources().getString(R.string.txt_changesmspin);
        String menucomplaint = getResources().getString(R.string.txt_complaint);
        String changesmscenter = getResources().getString(R.string.chngesmscenter);


        smsactivitylist = new listview_data[]{
                new listview_data(R.drawable.wallet_topup, menubalance),
                new listview_data(R.drawable.ic_prepaid, menuprepaidrecharge),
                new listview_data(R.drawable.ic_prepaid, menupostpaidrecharge),
                new listview_data(R.drawable.ic_dth, menudthrecharge),
                
                new listview_data(R.drawable.trnstatus, menutransactionstatus),
                new listview_data(R.drawable.changesmspin, menuchangesmspin),
                new listview_data(R.drawable.recharge_list, menulastrecharge),
                new listview_data(R.drawable.changesmspin, changesmscenter),
                new listview_data(R.drawable.ledger, menucomplaint)
                
                




        };

        ListviewAdapter adapter = new ListviewAdapter(SMSActivityList.this,
                R.layout.listview_item_row, smsactivitylist);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                Intent intent;
                // The cast requires every row view from ListviewAdapter to be a LinearLayout
                // containing txtTitle, as listview_item_row supplies.
                LinearLayout vwParentRow = (LinearLayout) v;
                TextView msgId = (TextView) vwParentRow
                        .findViewById(R.id.txtTitle);
                String report_id = msgId.getText().toString();


                // Each matching branch starts its screen and then finishes this menu, so the menu
                // leaves the back stack. Balance, last recharge and PIN change all open
                // SMSCommonActivity and are told apart only by the "smsreq" extra: "balance",
                // "lrecharge" or "chpin".
                if (report_id.equals(getResources().getString(R.string.balance))) {
                    intent = new Intent(SMSActivityList.this, SMSCommonActivity.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    intent.putExtra("smsreq", "balance");
                    startActivity(intent);
                    finish();
                }
                if (report_id.equals(getResources().getString(R.string.lbl_prepaidrecharge))) {
                    intent = new Intent(SMSActivityList.this, SMSPrepaid.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    startActivity(intent);
                    finish();
                }
                if (report_id.equals(getResources().getString(R.string.lbl_postpaidrecharge))) {
                    intent = new Intent(SMSActivityList.this, SMSPostpaid.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    startActivity(intent);
                    finish();
                }
                if (report_id.equals(getResources().getString(R.string.lbl_dthrecharge))) {
                    intent = new Intent(SMSActivityList.this, SMSDTH.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    startActivity(intent);
                    finish();
                }

                if (report_id.equals(getResources().getString(R.string.last_recharge))) {
                    intent = new Intent(SMSActivityList.this, SMSCommonActivity.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    intent.putExtra("smsreq", "lrecharge");
                    startActivity(intent);
                    finish();
                }


                if (report_id.equals(getResources().getString(R.string.txt_changesmspin))) {
                    intent = new Intent(SMSActivityList.this, SMSCommonActivity.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    intent.putExtra("smsreq", "chpin");
                    startActivity(intent);
                    finish();
                }

                if (report_id.equals(getResources().getString(R.string.trnstatus))) {
                    intent = new Intent(SMSActivityList.this, SMSTrnStatus.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    startActivity(intent);
                    finish();
                }

                // SMSChangesmsCenter shows and updates mSMSTo. Its back handler reopens this list,
                // whose onCreate then reads the stored number again.
                if (report_id.equals(getResources().getString(R.string.chngesmscenter))) {
                    intent = new Intent(SMSActivityList.this, SMSChangesmsCenter.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    startActivity(intent);
                    finish();
                }

                if (report_id.equals(getResources().getString(R.string.txt_complaint))) {
                    intent = new Intent(SMSActivityList.this, SMSComplaintRegstr.class);
                    SMSActivityList.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, including unknown ones, is reported as handled by returning true.
        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                // Recharge status is shown by calling lastRechargeStatus on a new BaseActivity
                // instance, with this activity passed as the context.
                BaseActivity back = new BaseActivity();
                back.lastRechargeStatus(SMSActivityList.this);
                break;
            case R.id.action_signout:
                logout(SMSActivityList.this);
                break;
            default:
                break;
        }

        return true;
    }

    public void onBackPressed() {

            // This screen is finished and LoginActivity is opened, with CLEAR_TOP closing anything
            // above an existing LoginActivity in the task.
            super.finish();
            Intent i = new Intent(this, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
    }

    /**
     * Finishes the given activity, then opens LoginActivity with CLEAR_TOP. Being static, it needs
     * an activity passed in rather than using this screen.
     */
    public static void logout(Activity activity){
        Intent i = new Intent(activity, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(i);
    }

}
