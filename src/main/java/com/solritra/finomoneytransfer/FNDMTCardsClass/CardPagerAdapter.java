/*
 * Lists money-transfer report rows and lets the user ask for a refund check on each transaction
 * from the row's button. getView reuses row views through a listHolder kept in the row's tag,
 * copies one FNMTReportGeSe into the text views and colours the status text. A button click checks
 * connectivity, then CheckTransaction posts a SOAP request carrying the transaction id and parses
 * the JSON inside the reply. The LoadingButton passed along is the only state shared between the
 * click and the network callbacks, which set it to success or failure and show a dialog.
 */
package com.solritra.finomoneytransfer.FNDMTCardsClass;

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

public class CardPagerAdapter extends ArrayAdapter<FNMTReportGeSe> {
    Context context;
    int layoutResourceId;
    /**
     * The same list is handed to the superclass, so the positions getView reads here match the
     * adapter's count.
     */
    ArrayList<FNMTReportGeSe> data;
    private FNBasePage baseP = new FNBasePage();

    /**
     * context must be an Activity, because getView casts it to get a LayoutInflater.
     */
    public CardPagerAdapter(Context context, int layoutResourceId,
                            ArrayList<FNMTReportGeSe> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final listHolder holder;
        // A new row is inflated and its views are looked up once, with the holder stored as the
        // tag; a recycled row reuses that holder, which is why every text is set again below.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtTrnNo = (TextView) row.findViewById(R.id.mt_trnid);
            holder.txtTrnDate = (TextView) row.findViewById(R.id.mt_trndate);
            holder.txtCustname = (TextView) row.findViewById(R.id.mt_cust_name);
            holder.txtRecname = (TextView) row.findViewById(R.id.mt_rec_name);
            holder.txtAmount = (TextView) row.findViewById(R.id.mt_amount);
            holder.txtbankname = (TextView) row.findViewById(R.id.mt_bank_ac_mode);
            holder.txtStatus = (TextView) row.findViewById(R.id.mt_status);
            holder.txtTrnFee = (TextView) row.findViewById(R.id.mt_trnfee);
            holder.txtRemark = (TextView) row.findViewById(R.id.mt_remark);
            holder.lb_refund = (LoadingButton) row.findViewById(R.id.loading_btn);
            holder.txtRefno = (TextView) row.findViewById(R.id.mt_refno);
            holder.transactionfee = (TextView) row.findViewById(R.id.transactionfeetxt);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }
        final FNMTReportGeSe item = data.get(position);
        holder.txtTrnNo.setText(item.getTransactionID());
        holder.txtTrnDate.setText(item.getTransactionDate());
        holder.txtCustname.setText(item.getCustomerName() + " (" + item.getCustomerMobileNo() + ")");
        holder.txtAmount.setText(item.getAmount());
        holder.txtRecname.setText((item.getRecipientName() + " (" + item.getRecipientMobileNo() + ")"));

        holder.txtbankname.setText(item.getBankName() + " - " + item.getAccountNo() + " - " + item.getChannel());
        holder.txtStatus.setText(item.getStatus());
        holder.txtTrnFee.setText(item.getTransactionFee());
        // The remark view shows the status message, not the Remarks field.
        holder.txtRemark.setText(item.getStatusMsg());
        holder.txtRefno.setText(item.getBankRefNo());
        // Matching ignores case, so "success" and "SUCCESS" both turn dark green; a status outside
        // the seven listed leaves the text colour as it was.
        if (item.getStatus().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
        } else if (item.getStatus().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
        } else if (item.getStatus().equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
        } else if (item.getStatus().equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.rgb(204, 204, 0));
        } else if (item.getStatus().equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
        } else if (item.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
        } else if (item.getStatus().equalsIgnoreCase("Initiated")) {
            holder.txtStatus.setTextColor(Color.rgb(200, 51, 2));
        }
        // The refund button is shown on every row whatever the status, and a new listener is set
        // each time so that it captures this position's item and holder.
        holder.lb_refund.setVisibility(View.VISIBLE);
        holder.lb_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Offline, a toast appears and cancelLoading is called on the button; online,
                    // CheckTransaction drives the button state.
                    if (BasePage.isInternetConnected(context)) {
                        CheckTransaction(item.getTransactionID(), holder.lb_refund);
                    } else {
                        BasePage.toastValidationMessage(context, context.getString(R.string.checkinternet), R.drawable.error);
                        holder.lb_refund.cancelLoading();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }
        });
        // Tapping the fee label makes the fee value visible.
        holder.transactionfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.txtTrnFee.setVisibility(View.VISIBLE);
            }
        });
        return row;
    }

    /**
     * Sends a refund request for one transaction and reports the outcome on the given button and
     * in a dialog. It repeats the connectivity check and shows an error dialog when offline, then
     * starts loading and posts the request. The result arrives later on the listener, so the
     * method returns before any outcome is known.
     */
    private void CheckTransaction(String TrnId, final LoadingButton lb_Refund) {
        try {
            if (!BasePage.isInternetConnected(context)) {
                new FNBasePage().showErrorDialog(context, context.getResources().getString(R.string.checkinternet));
                return;
            }
            lb_Refund.startLoading();
            // The body is built from a fixed request code and the transaction id, then passed with
            // the operation name to soapRequestdata, whose result is posted as the raw body.
            String refundRequest = sRequestClass.getFinoRefundRequest("FNDTREF", TrnId);
            String requestFinal = new BasePage().soapRequestdata(refundRequest, "FND_TransactionRefund");


            // Posts the bytes as application/soap+xml to DMRService.asmx under the configured base
            // URL; getBytes uses the platform default charset, and the tag lets AndroidNetworking
            // cancel the request by name.
            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx").setContentType("application/soap+xml")
                    .addByteBody(requestFinal.getBytes())
                    .setTag("FND_TransactionRefund")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            if (!response.isEmpty()) {
                                try {

                                    // The reply carries JSON inside other text, so the slice runs
                                    // from the first "{" to the last "}" inclusive: for
                                    // <r>{"MRRESP":{...}}</r> it keeps {"MRRESP":{...}}. With no
                                    // "{" the index is -1, substring throws, and the catch shows
                                    // the common error.
                                    int staxindex = response.indexOf("{");
                                    int endxindex = response.lastIndexOf("}");
                                    response = response.substring(staxindex, endxindex + 1);

                                    JSONObject jObject = new JSONObject(response);
                                    JSONObject jObject1 = jObject.getJSONObject("MRRESP");
                                    // STCODE 0 counts as success; any other code fails the button
                                    // and shows STMSG as the error text.
                                    if (jObject1.getInt("STCODE") == 0) {
                                        lb_Refund.loadingSuccessful();
                                        // After a success the button is reset after 3000 ms, so it
                                        // can be pressed again.
                                        lb_Refund.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lb_Refund.reset();
                                            }
                                        }, 3000);
                                        new FNBasePage().showSuccessDialog(context, jObject1.getString("STMSG"));

                                    } else {
                                        lb_Refund.loadingFailed();
                                        new FNBasePage().showErrorDialog(context, jObject1.getString("STMSG"));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    lb_Refund.loadingFailed();
                                    new FNBasePage().showErrorDialog(context, context.getResources().getString(R.string.common_error));
                                }
                            }
                        }

                        // Transport and HTTP failures are logged under the RefundCheck tag, with
                        // code and body only when the error code is non-zero; the button then
                        // fails and the common error dialog opens.
                        @Override
                        public void onError(ANError error) {
                            // handle error
                            if (error.getErrorCode() != 0) {
                                // received error from server
                                // error.getErrorCode() - the error code from server
                                // error.getErrorBody() - the error body from server
                                // error.getErrorDetail() - just an error detail
                                Log.d("RefundCheck", "onError errorCode : " + error.getErrorCode());
                                Log.d("RefundCheck", "onError errorBody : " + error.getErrorBody());
                                Log.d("RefundCheck", "onError errorDetail : " + error.getErrorDetail());
                            } else {
                                // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                Log.d("RefundCheck", "onError errorDetail : " + error.getErrorDetail());
                            }
                            lb_Refund.loadingFailed();
                            new FNBasePage().showErrorDialog(context, context.getResources().getString(R.string.common_error));

                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Caches the view lookups of one row so that a recycled row does not search its layout again.
     */
    static class listHolder {
        TextView txtTrnNo;
        TextView txtTrnDate;
        TextView txtCustname;
        TextView txtAmount;
        TextView txtRecname;
        TextView txtRefno;
        TextView txtmobno;
        TextView txtbankname;
        TextView txtxmono;
        TextView txttranfertype;
        TextView txtStatus;
        TextView txtTrnFee;
        TextView txtRemark, txtStatusmsg;
        TextView transactionfee;
        LoadingButton lb_refund;
    }
}
