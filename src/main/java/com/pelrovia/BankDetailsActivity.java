/*
 * Lists the company's bank accounts in a ListView. onCreate attaches an inline adapter over the
 * banks list and then calls getBankDetails. When the reply's rows arrive, that call replaces the
 * list's contents and tells the adapter to redraw. Back reopens HomePage with a support marker
 * rather than popping the stack.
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
 * The company's bank accounts a member can deposit into before a top-up request (support row
 * "bankdetails"): GetCompanyBankDetail (REQTYPE GCBD), reply STMSG row or rows {BNM, BRNM, ACNM,
 * ACNO, ACTY, IFSC} - the keys of the member's own bank list (GetMemberSelfBank).
 */
public class BankDetailsActivity extends BaseActivity {
    ListView list;
    /**
     * This is the adapter's only data source. It is final, so the adapter's reference never goes
     * stale, and it stays empty until the reply arrives.
     */
    final ArrayList<JSONObject> banks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generic report list layout is reused; this screen uses only its back button and its
        // list_report ListView.
        setContentView(R.layout.reportlist);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.bankdetails));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list = (ListView) findViewById(R.id.list_report);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return banks.size();
            }

            @Override
            public Object getItem(int position) {
                return banks.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the ListView offers one, and bank_list_row is
                // inflated only for new rows. Every field is set below, so no text from an earlier
                // row survives reuse.
                View v = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list_row, parent, false);
                // optString gives an empty string for a missing key, so a row without a field
                // shows a blank instead of throwing.
                JSONObject b = banks.get(position);
                ((TextView) v.findViewById(R.id.b_name)).setText(b.optString("BNM"));
                ((TextView) v.findViewById(R.id.branch)).setText(b.optString("BRNM"));
                ((TextView) v.findViewById(R.id.ac_name)).setText(b.optString("ACNM"));
                ((TextView) v.findViewById(R.id.ac_number)).setText(b.optString("ACNO"));
                ((TextView) v.findViewById(R.id.ac_type)).setText(b.optString("ACTY"));
                ((TextView) v.findViewById(R.id.ifsc)).setText(b.optString("IFSC"));
                return v;
            }
        });
        getBankDetails();
    }

    private void getBankDetails() {
        // The GCBD request is built from the mobile number and SMS password held by
        // ResponseString, each trimmed of surrounding spaces.
        String request = "<MRREQ><REQTYPE>GCBD</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>";
        postForRows("OtherService.asmx", "GetCompanyBankDetail", request, rows -> {
            // Clearing first makes a repeated call replace the list rather than append duplicate
            // accounts.
            banks.clear();
            banks.addAll(rows);
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and brings HomePage forward with CLEAR_TOP, passing backpage as
        // support.
        finish();
        Intent intent = new Intent(BankDetailsActivity.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "support");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
