/*
 * Adds a member picker to the MyLedger input screen. The instance initializer swaps in this
 * screen's layout, submit button, title and result screen. The autocomplete sets mcode when a
 * suggestion is tapped, and send refuses to go on until a member has been picked.
 */
package com.pelrovia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.pelrovia.adapter.AutoCompleteAdapter2;

import java.util.ArrayList;

/** A distributor's view of one of its members' ledger: member and dates → GetMemberLedger. */
public class MemberLedger extends MyLedger {
    AutoCompleteAdapter2 adapter;

    {
        // Instance initializers run during construction, before onCreate, so the parent already
        // sees these values.
        layout = R.layout.memberledger;
        submitId = R.id.btn;
        title = R.string.lbl_memberledger;
        report = MemberLedgerReport.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoCompleteTextView member = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        ArrayList<AutocompletetextviewGeSe> members = GetList(this, "");
        adapter = new AutoCompleteAdapter2(this, R.layout.autocompletetextview_layout, members);
        // Suggestions appear only after three characters are typed.
        member.setThreshold(3);
        member.setAdapter(adapter);
        member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyboard(MemberLedger.this);
                mcode = adapter.getItem(position).getAmcode();
            }
        });
    }

    @Override
    void send() {
        // mcode changes on this screen only when a suggestion is tapped; typed text alone never
        // sets it.
        if (mcode.isEmpty()) {
            toastValidationMessage(this, getResources().getString(R.string.report_selectmember), R.drawable.error);
            return;
        }
        super.send();
    }
}
