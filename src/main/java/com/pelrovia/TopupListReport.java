/*
 * Shows the result of the topup list request made from TopupList: a total amount line and an
 * expandable list of rows. Both come from the static fields AsynctaskTopupList.totaloutstanding
 * and AsynctaskTopupList.listArray. This activity holds no data of its own, so those fields must
 * already be filled by a successful request before it starts.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvalia.AsyncLib.AsynctaskTopupList;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.TLExpandListAdapter;

public class TopupListReport extends BaseActivity {

    ListView expandList;
    TextView totalAmount, moutstanding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelistreport);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler))
        {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        updateToolbarTitle(getResources().getString(R.string.topuplist));
        ImageView backbtn = (ImageView) findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ExpandableListView expandList = (ExpandableListView) findViewById(R.id.exp_list);

        totalAmount = (TextView) findViewById(R.id.txt_outstanding);
        totalAmount.setVisibility(View.GONE);

        // The total is shown as a plain string concatenation, with no number formatting.
        totalAmount.setText("Total Amount: " + AsynctaskTopupList.totaloutstanding);
        totalAmount.setVisibility(View.VISIBLE);

        // The adapter receives the static list itself.
        TLExpandListAdapter adapter = new TLExpandListAdapter(TopupListReport.this, AsynctaskTopupList.listArray);

        expandList.setAdapter(adapter);

    }


    @Override
    public void onBackPressed() {
        // Back opens a fresh TopupList, whose onCreate resets the date range to today.
        finish();
        Intent backpage = new Intent(TopupListReport.this, TopupList.class);
        backpage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backpage.putExtra("backpage", "report");
        startActivity(backpage);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Closes the progress dialog whenever this screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog();
    }


}
