/*
 * Runs MyLedgerReport with only its layout and toolbar title replaced.
 */
package com.pelrovia;

/** The ledger of the member picked in MemberLedger. */
public class MemberLedgerReport extends MyLedgerReport {
    {
        layout = R.layout.memberledger_report;
        title = R.string.lbl_memberledger;
    }
}
