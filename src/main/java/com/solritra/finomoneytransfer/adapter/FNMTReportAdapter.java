/*
 * Shows money-transfer report rows in a list and lets each row re-query or print its transaction.
 * getView fills a cached listHolder from the FNMTReportGeSe at that position, colours the status
 * text by status word, and wires three click handlers per row. The refund button calls
 * CheckTransaction, which posts a SOAP inquiry for the row's transaction ID and drives the
 * button's loading, success and failure states from the reply. The download button hands the row's
 * fields to FNBasePage.doWebViewPrint, and the fee label reveals the fee value. The context must
 * be an Activity, since inflation goes through a cast to it.
 */
package com.solritra.finomoneytransfer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.solritra.finomoneytransfer.Beans.FNMTReportGeSe;
import com.solritra.finomoneytransfer.FNBasePage;
import com.solritra.finomoneytransfer.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class FNMTReportAdapter extends ArrayAdapter<FNMTReportGeSe> {

    Context context;
    int layoutResourceId;
    /**
     * The same list passed to the superclass, so the superclass count and getView's lookups by
     * position refer to one collection.
     */
    ArrayList<FNMTReportGeSe> data = null;
    /**
     * Helper used here only to print a receipt from the download button.
     */
    private FNBasePage baseP = new FNBasePage();

    public FNMTReportAdapter(Context context, int layoutResourceId, ArrayList<FNMTReportGeSe> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    /**
     * Reuses convertView when one is given, so view lookups happen once per inflated row. Every
     * call still rebinds all text and click listeners, because a recycled row may have shown
     * another item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        listHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached in the tag for later calls.
        if (convertView == null) {
            // The cast throws ClassCastException if the adapter was built with a context that is
            // not an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtTrnNo = (TextView) row.findViewById(R.id.mt_trnid);
            holder.txtTrnDate = (TextView) row.findViewById(R.id.mt_trndate);
            holder.txtCustname = (TextView) row.findViewById(R.id.mt_cust_name);
            holder.txtRecname = (TextView) row.findViewById(R.id.mt_rec_name);
            holder.txtAmount = (TextView) row.findViewById(R.id.mt_amount);
            holder.txtBank = (TextView) row.findViewById(R.id.mt_bank_name);
            holder.txtStatus = (TextView) row.findViewById(R.id.mt_status);
            holder.txtTrnFee = (TextView) row.findViewById(R.id.mt_trnfee);
            holder.txtRemark = (TextView) row.findViewById(R.id.mt_remark);
            holder.lb_refund = (LoadingButton) row.findViewById(R.id.loading_btn);
            holder.txtCustno = (TextView) row.findViewById(R.id.mt_sender_mobno);
            holder.txtAccno = (TextView) row.findViewById(R.id.mt_bank_ac_mode);
            holder.txtMode = (TextView) row.findViewById(R.id.mt_transfertype);
            holder.txtRefno = (TextView) row.findViewById(R.id.mt_refno);
            holder.lb_download = (LoadingButton) row.findViewById(R.id.download_btn);
            holder.transactionfee = (TextView) row.findViewById(R.id.transactionfeetxt);

            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }

        FNMTReportGeSe item = data.get(position);

        holder.txtTrnNo.setText(item.getTransactionID());
        holder.txtTrnDate.setText(item.getTransactionDate());
        holder.txtCustname.setText(item.getCustomerName());
        holder.txtCustno.setText(item.getCustomerMobileNo());
        holder.txtAccno.setText(item.getAccountNo());
        holder.txtMode.setText(item.getChannel());
        holder.txtAmount.setText(item.getAmount());
        holder.txtRecname.setText(item.getRecipientName());
        holder.txtBank.setText(item.getBankName());
        holder.txtStatus.setText(item.getStatus());
        holder.txtRefno.setText(item.getBankRefNo());
        holder.txtTrnFee.setText(item.getTransactionFee());
        holder.txtRemark.setText(item.getStatusMsg());

        // Status matching ignores case, so "success" and "SUCCESS" both turn dark green; a status
        // outside these seven words sets no colour here.
        if (item.getStatus().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
        } else if (item.getStatus().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));//darkgreen
        } else if (item.getStatus().equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
        } else if (item.getStatus().equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.rgb(204, 204, 0));//yellow
        } else if (item.getStatus().equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
        } else if (item.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
        } else if (item.getStatus().equalsIgnoreCase("Initiated")) {
            holder.txtStatus.setTextColor(Color.rgb(200, 51, 2));//orange
        }

        // The refund button is shown for every row, whatever the row's status.
        holder.lb_refund.setVisibility((View.VISIBLE));

        // Final copy so the click listener can reach this row's button.
        final listHolder finalHolder2 = holder;
        holder.lb_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Connectivity is checked here as well, so an offline tap ends with a toast
                    // and cancelLoading instead of the dialog CheckTransaction would show.
                    if (BasePage.isInternetConnected(context)) {
                        CheckTransaction(item.getTransactionID(), finalHolder2.lb_refund);
                    } else {
                        BasePage.toastValidationMessage(context, context.getString(R.string.checkinternet), R.drawable.error);
                        finalHolder2.lb_refund.cancelLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
        holder.lb_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty getBTrnID prints with the row's bank reference and transaction ID;
                // otherwise getBBankRefNo and getBTrnID replace that pair, and every other printed
                // field stays the same.
                if (item.getBTrnID().equals("")){
                    baseP.doWebViewPrint(context, item.getBankRefNo(),item.getTransactionID(),item.getCustomerName(),item.getCustomerMobileNo(),
                            item.getRecipientName(),item.getRecipientMobileNo(),item.getBankName(),item.getAccountNo(),item.getAmount(),item.getTransactionDate(),
                            item.getStatus(),item.getChannel());
                }
                else {
                    baseP.doWebViewPrint(context, item.getBBankRefNo(),item.getBTrnID(),item.getCustomerName(),item.getCustomerMobileNo(),
                            item.getRecipientName(),item.getRecipientMobileNo(),item.getBankName(),item.getAccountNo(),item.getAmount(),item.getTransactionDate(),
                            item.getStatus(),item.getChannel());
                }
            }
        });
        final listHolder finalHolder = holder;
        holder.transactionfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the fee label makes this row's fee value visible.
                finalHolder.txtTrnFee.setVisibility(View.VISIBLE);
            }
        });

        return row;
    }

    /**
     * Asks the server for the current state of transaction TrnId and reports the result on
     * lb_Refund and in a dialog. The call is asynchronous: startLoading runs here, and the
     * listener later moves the button to successful or failed.
     */
    private void CheckTransaction(String TrnId, final LoadingButton lb_Refund) {

        try {
            if (!BasePage.isInternetConnected(context)) {
                FNBasePage obj = new FNBasePage();
                obj.showErrorDialog(context, context.getResources().getString(R.string.checkinternet));
                return;
            }
            // Loading starts only after the connectivity check passes, so the offline path leaves
            // the button idle.
            lb_Refund.startLoading();
            BasePage objbp = new BasePage();

            // The inquiry body is built with the code FNDTINQ, then wrapped as a SOAP call named
            // FND_TransactionInquiry; the same name tags the network request.
            String sr = sRequestClass.getFinoRefundRequest("FNDTINQ", TrnId);
            final String requestData = objbp.soapRequestdata(sr, "FND_TransactionInquiry");
            // Posted as raw bytes with the SOAP 1.2 content type to DMRService.asmx under the
            // configured base URL.
            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(requestData.getBytes())
                    .setTag("FND_TransactionInquiry")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // An empty body skips all of the handling below.
                            if (!response.isEmpty()) {
                                try {
                                    // The JSON sits inside the SOAP envelope, so it is cut from
                                    // the first '{' to the last '}' inclusive; for example,
                                    // <r>{"MRRESP":{"STCODE":0}}</r> yields
                                    // {"MRRESP":{"STCODE":0}}. A body with no '{' makes substring
                                    // throw, and that lands in the catch below.
                                    String coded_string = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObj = new JSONObject(coded_string);
                                    JSONObject j = jsonObj.getJSONObject("MRRESP");
                                    // STCODE 0 counts as success; any other code is shown as a
                                    // failure with the server's STMSG text.
                                    if (j.getInt("STCODE") == 0) {
                                        lb_Refund.loadingSuccessful();
                                        // After 3000 ms the button returns to its idle state so it
                                        // can be pressed again.
                                        lb_Refund.postDelayed(new Runnable() {
                                            public void run() {
                                                lb_Refund.reset();
                                            }
                                        }, 3000);
                                        FNBasePage obj = new FNBasePage();
                                        obj.showSuccessDialog(context, j.getString("STMSG"));
                                    } else {
                                        lb_Refund.loadingFailed();
                                        FNBasePage obj = new FNBasePage();
                                        obj.showErrorDialog(context, j.getString("STMSG"));
                                    }

                                } catch (Exception ex) {
                                    // Any parse problem ends as the generic error, including a
                                    // missing MRRESP, STCODE or STMSG key, since the JSONObject
                                    // getters throw on absent keys.
                                    ex.printStackTrace();
                                    lb_Refund.loadingFailed();
                                    FNBasePage obj = new FNBasePage();
                                    obj.showErrorDialog(context, context.getResources().getString(R.string.common_error));

                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // A non-zero code means the server answered with an HTTP error; zero
                            // means no response arrived, so only the detail is logged.
                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                Log.d("Taveno", "onError errorCode : " + anError.getErrorCode());
                                Log.d("Taveno", "onError errorBody : " + anError.getErrorBody());
                                Log.d("Taveno", "onError errorDetail : " + anError.getErrorDetail());

                            } else {
                                Log.d("Taveno", "onError errorDetail : " + anError.getErrorDetail());
                            }
                            // Both kinds of error end the same way for the user: a failed button
                            // and the generic error dialog.
                            lb_Refund.loadingFailed();
                            FNBasePage obj = new FNBasePage();
                            obj.showErrorDialog(context, context.getResources().getString(R.string.common_error));
                        }
                    });

        } catch (Exception ex) {
            // Failures while building or sending the request are only printed to the stack trace.
            ex.printStackTrace();
        }
    }

    /**
     * Holds one row's views on the row's tag; filled once, when the row is inflated.
     */
    static class listHolder {
        TextView txtTrnNo, txtTrnDate, txtCustname, txtCustno, txtAccno, txtRecname, txtAmount, txtBank, txtStatus, txtRemark, txtMode, txtRefno, txtTrnFee, txtStatusmsg
                , txtbankname;
        LoadingButton lb_refund, lb_download;
        TextView transactionfee;
    }

}
