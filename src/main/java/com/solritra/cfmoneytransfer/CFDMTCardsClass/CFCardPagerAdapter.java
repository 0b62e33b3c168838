/*
 * Binds a list of report rows to inflated card layouts and lets each card start a refund check for
 * its transaction. getView reuses recycled rows through a holder kept in the view tag, fills text
 * from the item at that position, colours the status and wires two click listeners. The loading
 * button calls CheckTransaction, which posts a SOAP request and moves the button to success or
 * failure from the parsed JSON reply. The context must be an Activity.
 */
package com.solritra.cfmoneytransfer.CFDMTCardsClass;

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
import com.solritra.cfmoneytransfer.Beans.CFMTReportGeSe;
import com.solritra.cfmoneytransfer.CFBasePage;
import com.solritra.cfmoneytransfer.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class CFCardPagerAdapter extends ArrayAdapter<CFMTReportGeSe> {
    /**
     * Every view id looked up in getView must exist in this layout, or the matching holder field
     * stays null and setText throws.
     */
    int layoutResourceId;
    ArrayList<CFMTReportGeSe> data;
    private CFBasePage baseP=new CFBasePage();
    Context context;

    public CFCardPagerAdapter(Context context,int layoutResourceId, ArrayList<CFMTReportGeSe> data)
    {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row whose holder was tagged earlier, so
        // findViewById runs only when a row is first inflated.
        View row = convertView;
         listHolder holder = null;

        if (row == null) {
            // Throws ClassCastException if the adapter was built with a context that is not an
            // Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new listHolder();
            holder.txtTrnNo = (TextView) row.findViewById(R.id.mt_trnid);
            holder.txtTrnDate = (TextView) row.findViewById(R.id.mt_trndate);
            holder.txtCustname = (TextView) row.findViewById(R.id.mt_cust_name);
            holder.txtRecname = (TextView) row.findViewById(R.id.mt_rec_name);
            holder.txtAmount = (TextView) row.findViewById(R.id.mt_amount);
            holder.txtBank = (TextView) row.findViewById(R.id.mt_bank_ac_mode);
            holder.txtStatus = (TextView) row.findViewById(R.id.mt_status);
            holder.txtTrnFee = (TextView) row.findViewById(R.id.mt_trnfee);
            holder.txtRemark = (TextView) row.findViewById(R.id.mt_remark);
            holder.lb_refund = (LoadingButton)row.findViewById(R.id.loading_btn);
            holder.txtRefno = (TextView) row.findViewById(R.id.mt_refno);
            holder.transactionfee = (TextView) row.findViewById(R.id.transactionfeetxt);

            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }

        // Every text view is set on each call, because a recycled row still holds the previous
        // item's values.
        final CFMTReportGeSe item = data.get(position);
        holder.txtTrnNo.setText(item.getTransactionID());
        holder.txtTrnDate.setText(item.getTransactionDate());
        holder.txtCustname.setText(item.getCustomerName() + " ("+item.getCustomerMobileNo()+")");
        holder.txtAmount.setText(item.getAmount());
        holder.txtRecname.setText(item.getRecipientName() +" ("+item.getRecipientMobileNo()+")");
        // Joins the fields with " - ": bank B, account 12 and channel X give "B - 12 - X".
        holder.txtBank.setText(item.getBankName() + " - "+item.getAccountNo() + " - "+item.getChannel());
        holder.txtStatus.setText(item.getStatus());
        holder.txtTrnFee.setText(item.getTransactionFee());
        holder.txtRemark.setText(item.getStatusMsg());
        holder.txtRefno.setText(item.getBankRefNo());

        // The match ignores case, so "pending" and "PENDING" both turn blue; a status matching
        // none of these leaves the text colour unchanged.
        if(item.getStatus().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
        } else if(item.getStatus().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
        } else if(item.getStatus().equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
        } else if(item.getStatus().equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.rgb(204, 204, 0));
        } else if(item.getStatus().equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
        }
        else if(item.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
        }
        else if(item.getStatus().equalsIgnoreCase("Initiated")) {
            holder.txtStatus.setTextColor(Color.rgb(200,51,2));
        }

        // Needs a final copy because the anonymous listeners below capture it, and holder is
        // reassigned so is not effectively final.
        final listHolder finalHolder = holder;
        holder.lb_refund.setVisibility(View.VISIBLE);


        // A new listener replaces the previous one on each bind, so a recycled row's button always
        // acts on the current item's transaction id.
        holder.lb_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Connectivity is checked here and again in CheckTransaction. When offline,
                    // this path shows a toast and cancels loading instead of showing a dialog.
                    if(BasePage.isInternetConnected(context)) {
                        CheckTransaction(item.getTransactionID(), finalHolder.lb_refund);
                    }else {
                        BasePage.toastValidationMessage(context,context.getString(R.string.checkinternet), R.drawable.error);
                        finalHolder.lb_refund.cancelLoading();
                    }
                }
                catch (Exception e)
                {
                    // Exceptions in the handler are printed and reported to Crashlytics, so the
                    // click does not crash the app.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
        // reveal the transaction fee on click
        holder.transactionfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this adapter hides the fee view again, so once revealed it stays
                // visible on that row.
                finalHolder.txtTrnFee.setVisibility(View.VISIBLE);
            }
        });
        return row;
    }


    /**
     * Holds the views found for one row, so a recycled row skips findViewById; getView fills only
     * the fields it looks up.
     */
    static class listHolder {
        TextView txtStatusmsg;
        TextView txtxmono;
        TextView txttranfertype;
        TextView txtbankname;
        TextView txtmobno;
        TextView txtTrnNo;
        TextView txtTrnDate;
        TextView txtCustname;
        TextView txtRecname;
        TextView txtAmount;
        TextView txtBank;
        TextView txtStatus;
        TextView txtTrnFee;
        TextView txtRemark;
        TextView txtRefno;
        LoadingButton lb_refund;
        TextView transactionfee;
    }


    /**
     * Receives the row's button so each stage can update that row's loading state. The request
     * runs asynchronously, and the method returns before the reply arrives.
     */
    private void CheckTransaction(String trnid,LoadingButton lb_Refund) {

        try {

            // When offline, shows an error dialog and returns before startLoading, so the button
            // state is not changed here.
            if (!BasePage.isInternetConnected(context)) {
                new CFBasePage().showErrorDialog(context,context.getResources().getString(R.string.checkinternet));
                return;
            }
            lb_Refund.startLoading();

            // Builds the refund request from the fixed code CFBPDTREF and the transaction id.
            // soapRequestdata then wraps it with the operation name CFBP_TransactionRefund, and
            // the result is posted as the SOAP body.
            String strRequest = sRequestClass.getFinoRefundRequest("CFBPDTREF",trnid);

            String strRequestDMR=new BasePage().soapRequestdata(strRequest,"CFBP_TransactionRefund");

            String strURL = CommonSettingGeSe.getURL() + "DMRService.asmx";
            AndroidNetworking.post(strURL)
                    .setContentType("application/soap+xml")
                    .addByteBody(strRequestDMR.getBytes())
                    .setTag("CFBP_TransactionRefund")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // An empty response does nothing at all, so the button is left in its
                            // loading state.
                            if (!response.isEmpty()) {
                                try {
                                    // Cuts the JSON from the first "{" to the last "}" in the
                                    // envelope, then reads MRRESP. If no "{" is present, indexOf
                                    // gives -1 and substring throws, which lands in the catch
                                    // below.
                                    JSONObject jObj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                                    int statusCode = jObj.getInt("STCODE");
                                    // STCODE 0 counts as success: the button shows success and
                                    // resets after 3000 ms, and STMSG appears in a success dialog.
                                    // Any other code shows STMSG as an error.
                                    if (statusCode == 0) {
                                        lb_Refund.loadingSuccessful();
                                        lb_Refund.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lb_Refund.reset();
                                            }
                                        }, 3000);
                                        new CFBasePage().showSuccessDialog(context,jObj.getString("STMSG"));
                                    }
                                    else {
                                        lb_Refund.loadingFailed();
                                        new CFBasePage().showErrorDialog(context,jObj.getString("STMSG"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    lb_Refund.loadingFailed();

                                    new CFBasePage().showErrorDialog(context,context.getResources().getString(R.string.common_error));
                                }
                            }

                        }

                        @Override
                        public void onError(ANError error) {
                            // An error code of 0 means no HTTP response came back, so only the
                            // detail is logged. Both branches then fail the button and show the
                            // generic error.
                            if (error.getErrorCode() != 0) {
                                // received ANError from server
                                Log.d("DevLog", "onError errorCode : " + error.getErrorCode());
                                Log.d("DevLog", "onError errorBody : " + error.getErrorBody());
                                Log.d("DevLog", "onError errorDetail : " + error.getErrorDetail());

                            } else {
                                Log.d("DevLog", "onError errorDetail : " + error.getErrorDetail());
                            }
                            lb_Refund.loadingFailed();

                            new CFBasePage().showErrorDialog(context,context.getResources().getString(R.string.common_error));
                        }
                    });
        } catch (Exception e) {
            // Exceptions while building or sending are only printed; if startLoading already ran,
            // the button stays loading.
            e.printStackTrace();
        }
    }
}
