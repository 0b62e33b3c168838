/*
 * Lists recent recharges from the static AsynctaskLastRecharge.lastrechargeArray. Cancel closes
 * the dialog, and Refresh hands over to the host BasePage to fetch the list again. The list must
 * be filled before this fragment is shown, because this class only reads it.
 */
package com.norvalia;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.norvalia.AdapterLib.AdapterLastRecharge;
import com.norvalia.AsyncLib.AsynctaskLastRecharge;

/**
 * The mini statement: lists the last recharges that BasePage.lastRechargeStatus just fetched into
 * AsynctaskLastRecharge.lastrechargeArray. Refresh fetches them again (a new dialog shows them).
 */
public class CustomDialogLastRecharge extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lastrecharge_report, container, false);
        ListView list = v.findViewById(R.id.listLastRecharge);
        // Reads the static list once, when the view is built.
        list.setAdapter(new AdapterLastRecharge(getActivity(), R.layout.trnreport_custom_row,
                AsynctaskLastRecharge.lastrechargeArray));

        Button btnCancel = v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Button btnRefresh = v.findViewById(R.id.btnReferesh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taken before dismiss() because getActivity() returns null once the fragment is
                // detached; the host must be a BasePage, or the cast throws ClassCastException.
                Activity activity = getActivity();
                dismiss();
                ((BasePage) activity).lastRechargeStatus(activity);
            }
        });
        return v;
    }
}
