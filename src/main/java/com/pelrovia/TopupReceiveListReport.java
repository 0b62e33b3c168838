/*
 * Shows a top-up receive report in an expandable list, using whatever the static fields of
 * AsynctaskTopupReceiveList hold; no request is made here. The back arrow and the system back key
 * both leave for the TopupReceiveList screen.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.AsyncLib.AsynctaskTopupReceiveList;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterTopupReceiveList;

public class TopupReceiveListReport extends BaseActivity {
    TextView totalAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceuvelistrptdetail);
        // Installs ExceptionHandler as the process-wide default only when it is not already the
        // current one, so opening this screen again does not replace it with a new instance.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(this.getResources().getString(R.string.topuprcv));
        ImageView ib = (ImageView) this.findViewById(R.id.back);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        totalAmount = (TextView) this.findViewById(R.id.total_Amount);
        totalAmount.setVisibility(View.GONE);

        ExpandableListView lstV = (ExpandableListView) this.findViewById(R.id.exp_list);
        AdapterTopupReceiveList mAdapterAdpDetail;
        // The total is read once, when onCreate runs, from the static totaloutstanding field, and
        // the list adapter is given the static listArray.
        totalAmount.setText("Total Amount: " + AsynctaskTopupReceiveList.totaloutstanding);
        totalAmount.setVisibility(View.VISIBLE);
        mAdapterAdpDetail = new AdapterTopupReceiveList(TopupReceiveListReport.this, AsynctaskTopupReceiveList.listArray);
        lstV.setAdapter(mAdapterAdpDetail);
    }

    @Override
    public void onBackPressed() {
        // Finishes this report and returns to TopupReceiveList; FLAG_ACTIVITY_CLEAR_TOP closes any
        // activities above an existing instance of that screen in the task.
        TopupReceiveListReport.this.finish();
        Intent intent = new Intent(TopupReceiveListReport.this, TopupReceiveList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.closeProgressDialog();
    }


}
