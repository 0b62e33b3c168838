package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BeansLib.ResponseString;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.prinefen.MTBasePage;

/**
 * Home of the money transfer (menu "mtransfer2"): a grid of MTBasePage.gridViewStrings, each tile
 * opening its screen through MTBasePage's start helpers.
 */
public class MoneyTransferHome extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransferhome);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(MoneyTransferHome.this));
        }
        Updatetollfrg(getResources().getString(R.string.mtransfer2));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView bal = (TextView) findViewById(R.id.tag_bal);
        bal.setText(getResources().getString(R.string.balance) + " : " + ResponseString.getBal());

        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return MTBasePage.gridViewStrings.length;
            }

            @Override
            public Object getItem(int position) {
                return MTBasePage.gridViewStrings[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.mt_gridview_row, parent, false);
                ((ImageView) v.findViewById(R.id.gridview_image)).setImageResource(MTBasePage.gridViewImages[position]);
                ((TextView) v.findViewById(R.id.gridview_text)).setText(MTBasePage.gridViewStrings[position]);
                return v;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (MTBasePage.gridViewStrings[position]) {
                    case "Sender Enroll":
                        MTBasePage.startRegistrationActivity(MoneyTransferHome.this);
                        break;
                    case "Upload KYC":
                        MTBasePage.startAddKYCActivity(MoneyTransferHome.this);
                        break;
                    case "Send Money":
                        MTBasePage.startMTSendActivity(MoneyTransferHome.this);
                        break;
                    case "Enquiry":
                        MTBasePage.startEnquiryActivity(MoneyTransferHome.this);
                        break;
                    case "Refund":
                        MTBasePage.startMTRefundActivity(MoneyTransferHome.this);
                        break;
                    case "Report":
                        MTBasePage.startMTReportActivity(MoneyTransferHome.this, "report");
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent in = new Intent(MoneyTransferHome.this, HomePage.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("backpage", "home");
        startActivity(in);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
