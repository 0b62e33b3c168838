/*
 * Shows a discount matrix as a list whose row layout depends on the "type" extra. onCreate reads
 * the type and attaches an adapter that reads straight from the shared rows list. It then calls
 * getMatrix, which posts the GDM request; the callback refills rows and tells the adapter to
 * redraw. Back finishes the screen and returns to HomePage.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvalia.BeansLib.ResponseString;
import com.pelrovia.CrashingReport.ExceptionHandler;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The member's discount matrix for the type chosen in customdialogdiscountmatrixoption (extra
 * "type": "0" recharge and bill payment, "1" money transfer, "2" AePS). GetDiscountMatrix (REQTYPE
 * GDM, TYPE) returns rows {SERID, SERNM, DISC} or, for money transfer, {SERID, SERNM, CHG, COMM}.
 */
public class DiscountMatrix extends BaseActivity {
    ListView list;
    String type;
    /**
     * The adapter holds this list by reference, so refilling it in place and calling
     * notifyDataSetChanged is enough to update the screen. Being final, it is always the same
     * object the adapter reads.
     */
    final ArrayList<JSONObject> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.discount_matrix));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing extra falls back to "0". Any value other than "1" or "2" also gets the plain
        // discount layout in getView.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "0";
        }

        list = (ListView) findViewById(R.id.list_report);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                JSONObject row = rows.get(position);
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v;
                // type never changes after onCreate, so a recycled convertView always came from
                // this same branch and has the ids looked up below.
                if (type.equals("1")) {
                    v = convertView != null ? convertView : inflater.inflate(R.layout.discount_matrix_mt_row, parent, false);
                    ((TextView) v.findViewById(R.id.service_id)).setText(row.optString("SERID"));
                    ((TextView) v.findViewById(R.id.charge)).setText(row.optString("CHG"));
                    ((TextView) v.findViewById(R.id.commision)).setText(row.optString("COMM"));
                } else if (type.equals("2")) {
                    v = convertView != null ? convertView : inflater.inflate(R.layout.discount_matrix_aeps_row, parent, false);
                    ((TextView) v.findViewById(R.id.service_id)).setText(row.optString("SERID"));
                    ((TextView) v.findViewById(R.id.discount)).setText(row.optString("DISC"));
                } else {
                    v = convertView != null ? convertView : inflater.inflate(R.layout.discount_matrix_row, parent, false);
                    ((TextView) v.findViewById(R.id.discount)).setText(row.optString("DISC"));
                }
                ((TextView) v.findViewById(R.id.service_name)).setText(row.optString("SERNM"));
                return v;
            }
        });
        getMatrix();
    }

    private void getMatrix() {
        String request = "<MRREQ><REQTYPE>GDM</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><TYPE>" + type
                + "</TYPE></MRREQ>";
        // The callback clears rows before adding the result, so a repeated call replaces the list
        // instead of appending to it.
        postForRows("OtherService.asmx", "GetDiscountMatrix", request, result -> {
            rows.clear();
            rows.addAll(result);
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        // CLEAR_TOP brings back an existing HomePage below this screen instead of stacking a new
        // one. The backpage extra "report" is passed along to it.
        Intent intent = new Intent(DiscountMatrix.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "report");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
