package com.pelrovia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Date range for the member discount ledger (GetMemberDiscLedger); a "0" reply opens
 * MemberDiscLedgerReport (the rows stay in AsynctaskLedger.ledgerArray).
 */
public class MemberDiscLedgerReportInput extends MyLedger {

    {
        title = R.string.lbl_memberdiscledger;
        method = "GetMemberDiscLedger";
        report = MemberDiscLedgerReport.class;
    }

    /** Opens a date picker seeded with the field's date and writes the picked date back. */
    static class DateClick implements View.OnClickListener {
        final TextView target;

        DateClick(TextView target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            String[] parts = target.getText().toString().trim().split("/");
            int day = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]) - 1;
            int year = Integer.parseInt(parts[2]);
            new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    target.setText(d + "/" + (m + 1) + "/" + y);
                }
            }, year, month, day).show();
        }
    }
}
