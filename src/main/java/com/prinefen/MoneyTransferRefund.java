/*
 * Refund screen that fetches the transaction report when it is created and fills its list once the
 * response arrives. getReports checks the connection and runs AsyncMTReport with a callback. On
 * status code "0" it binds MTRefundAdapter to the static AsyncMTReport.reportArray; any other
 * status, or a missing connection, closes the progress dialog and shows an error toast. Back
 * returns RESULT_OK to the caller.
 */
package com.prinefen;

import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAdapter.MTRefundAdapter;
import com.prinefen.MTAsync.AsyncMTReport;
import com.prinefen.MTBeans.MTReportGeSe;
import com.prinefen.MTInterfaces.MTReportCallback;

import java.util.ArrayList;

public class MoneyTransferRefund extends MTBasePage {

    ListView lv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_t_refund);

        getReports();

    }

    @Override
    public void onBackPressed() {
        // When the screen was started through startMTRefundActivity, RESULT_OK reaches the
        // caller's onActivityResult under MT_Refund_RequestCode.
        setResult(RESULT_OK);
        finish();
    }


    private void getReports() {
        try {
            if (BasePage.isInternetConnected(MoneyTransferRefund.this)) {

                new AsyncMTReport(MoneyTransferRefund.this, new MTReportCallback() {

                    @Override
                    public void run(ArrayList<MTReportGeSe> ReportArray) {
                        // Status "0" in ResponseString counts as success; the list is bound from
                        // the static reportArray, not from the ReportArray parameter.
                        if (ResponseString.getStcode().equals("0")) {

                            // Looked up inside the callback, so lv is set only after a successful
                            // response.
                            lv = (ListView) findViewById(R.id.listTrnReport);
                            MTRefundAdapter adapter = new MTRefundAdapter(MoneyTransferRefund.this, R.layout.mt_card_fragment_adapter, AsyncMTReport.reportArray);
                            lv.setAdapter(adapter);
                        } else {
                            // Closes the dialog before showing ResponseString's message as an
                            // error toast.
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(MoneyTransferRefund.this, ResponseString.getStmsg(), R.drawable.error);
                        }
                    }
                }, "", "", -2, "", "", "0", "").onPreExecute("EKO_TransactionReport");
            } else {
                BasePage.closeProgressDialog();
                BasePage.toastValidationMessage(MoneyTransferRefund.this, this.getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            // An exception thrown while starting the request is printed and sent to Crashlytics
            // instead of crashing the screen; exceptions inside the callback, which runs later,
            // are not caught here.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
