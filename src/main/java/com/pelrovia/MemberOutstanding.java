/*
 * Displays the outstanding total and the per-member rows that AsynctaskMemberOutstanding left in
 * its static fields; this screen fetches nothing itself. Both values are read once in onCreate, so
 * later changes to those fields don't show until the screen is reopened. Back goes to HomePage.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskMemberOutstanding;
import com.norvalia.BeansLib.MOutstandingGeSe;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterMOutstanding;

import java.util.ArrayList;

/**
 * Shows the members' outstanding list fetched by the home tile (GetMemberOutstanding), read from
 * the static result of AsynctaskMemberOutstanding.
 */
public class MemberOutstanding extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberoutstanding);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.moutstanding));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView total = (TextView) findViewById(R.id.txt_ttloutstanding);
        String totalOs = AsynctaskMemberOutstanding.totalOutStanding;
        // A null total shows the label with nothing after it.
        total.setText("Total Outstanding: " + (totalOs == null ? "" : totalOs));

        ArrayList<MOutstandingGeSe> list = AsynctaskMemberOutstanding.outstandingArray;
        // A null list becomes an empty one, so the adapter always receives a list and shows no
        // rows.
        if (list == null) {
            list = new ArrayList<MOutstandingGeSe>();
        }
        RecyclerView rv = (RecyclerView) findViewById(R.id.listMoutstanding);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new AdapterMOutstanding(this, list, R.layout.moutstanding_custom_layout));
    }

    @Override
    public void onBackPressed() {
        finish();
        // CLEAR_TOP returns to an existing HomePage instead of stacking a new one; backpage "home"
        // is passed along to it.
        Intent intent = new Intent(MemberOutstanding.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
