/*
 * Binds money-transfer report cards to a RecyclerView and lets the user check a transaction's
 * status or print its receipt from each card. onBindViewHolder fills the card from a CardItem,
 * colours the status, toggles fee masking and wires the refund and download buttons. Tapping the
 * refund button calls CheckTransaction, which posts a SOAP inquiry through AndroidNetworking. It
 * moves the same row's LoadingButton through loading, success or failure and shows a dialog with
 * the server message. The download button prints through RPABasePage.doWebViewPrint, using either
 * single or batch fields.
 */
package com.solritra.rpamoneytransfer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.solritra.rpamoneytransfer.R;
import com.solritra.rpamoneytransfer.RPABasePage;
import com.solritra.rpamoneytransfer.RPAMTCardsClass.CardItem;
import com.solritra.rpamoneytransfer.RPAMTSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RPAMTReportAdapter extends RecyclerView.Adapter<RPAMTReportAdapter.ViewHolder> {

    private Context mContext;
    private float mBaseElevation;
    /**
     * The constructor replaces this with its argument, so the adapter keeps the caller's list
     * object, not a copy.
     */
    private List<CardItem> mData = new ArrayList<>();

    public RPAMTReportAdapter(Context context, List<CardItem> items) {
        mData = items;
        mContext = context;
    }


    /**
     * Sends an inquiry for trnid and reports the result on lb_Refund and in a dialog. The button
     * starts loading only after the connectivity check passes.
     */
    private void CheckTransaction(final String trnid, final LoadingButton lb_Refund){

        try {
            if (!BasePage.isInternetConnected(mContext)) {
                new RPABasePage().showErrorDialog(mContext, mContext.getResources().getString(R.string.checkinternet));
            } else {
                lb_Refund.startLoading();
                // NTINQ is the request code passed for this inquiry. The bank name is read from
                // the static RPAMTSend.sAPIbankname at call time, so whatever it holds then is
                // sent.
                String gRequest = sRequestClass.getrpaRefundRequest("NTINQ", trnid, RPAMTSend.sAPIbankname);
                // Wraps the request in a SOAP envelope for the RPA_TransactionInquiry method.
                String soapRequest = new BasePage().soapRequestdata(gRequest, "RPA_TransactionInquiry");
                // Posts the envelope as raw bytes with the SOAP 1.2 content type. The tag matches
                // the method name, so the request can be cancelled by that tag.
                AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(soapRequest.getBytes())
                        .setTag("RPA_TransactionInquiry")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                // Only a non-empty body is parsed.
                                if (!response.isEmpty()) {
                                    try {
                                        // The JSON sits inside the SOAP XML, so it is cut from the
                                        // first { through the last }. For a body wrapping
                                        // {"MRRESP":{"STCODE":0}} in XML elements, that object
                                        // alone remains. With no { in the body, indexOf returns
                                        // -1, substring throws, and the catch below shows the
                                        // common error.
                                        String strRes = response.substring(response.indexOf("{"), (response.lastIndexOf("}")) + 1);
                                        JSONObject jsonObject = new JSONObject(strRes);
                                        jsonObject = jsonObject.getJSONObject("MRRESP");
                                        // STCODE 0 is success, and any other code is shown as an
                                        // error with the server's STMSG. A missing key throws into
                                        // the catch.
                                        if (jsonObject.getInt("STCODE") == 0) {
                                            lb_Refund.loadingSuccessful();
                                            // After 3000 ms the button returns to its idle state,
                                            // so the inquiry can be run again.
                                            lb_Refund.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    lb_Refund.reset();
                                                }
                                            }, 3000);
                                            new RPABasePage().showSuccessDialog(mContext, jsonObject.getString("STMSG"));

                                        } else {
                                            lb_Refund.loadingFailed();
                                            new RPABasePage().showErrorDialog(mContext, jsonObject.getString("STMSG"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        lb_Refund.loadingFailed();

                                        new RPABasePage().showErrorDialog(mContext, mContext.getResources().getString(R.string.common_error));
                                    }

                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // A non-zero code means the server answered with an HTTP error, so
                                // code, body and detail are logged. With code 0 only the detail is
                                // logged.
                                if (anError.getErrorCode() != 0) {
                                    // received ANError from server
                                    Log.d("Alden", "onError errorCode : " + anError.getErrorCode());
                                    Log.d("Alden", "onError errorBody : " + anError.getErrorBody());
                                    Log.d("Alden", "onError errorDetail : " + anError.getErrorDetail());
                                } else {
                                    Log.d("Alden", "onError errorDetail : " + anError.getErrorDetail());
                                }
                                // Every network error ends in the failed button state and the
                                // common error dialog.
                                lb_Refund.loadingFailed();
                                new RPABasePage().showErrorDialog(mContext, mContext.getResources().getString(R.string.common_error));
                            }
                        });
            }
        } catch (Exception e) {
            // Exceptions thrown while building or queuing the request are only printed, with no
            // dialog and no button change.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rpa_card_mtreport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Captured as final, so the refund listener inquires about the transaction bound here.
        final CardItem item = mData.get(position);

        // No field is null: RPAMTReport.parseRow fills them with getString or optString(..., "").
        holder.txtTrnNo.setText(item.getTransactionID());
        holder.txtTrnDate.setText(item.getTransactionDate());
        holder.txtCustname.setText(item.getCustomerName());
        holder.txtSenderMob.setText(item.getCustomerMobileNo());
        holder.txtAmount.setText(item.getAmount());
        holder.txtRecname.setText(item.getRecipientName());
        holder.txtBankName.setText(item.getBankName());
        holder.txtAcNO.setText(item.getAccountNo());
        holder.tvTransType.setText(item.getChannel());
        holder.txtStatus.setText(item.getStatus());
        holder.txtTrnFee.setText(item.getTransactionFee());
        holder.txtRemark.setText(item.getRemarks());
        holder.txtRefNo.setText(item.getBankRefNo());

        holder.download.setVisibility(View.GONE);
        // Statuses are matched ignoring case, so SUCCESS and success both take the green branch. A
        // status outside this list leaves the text colour as it is.
        if (item.getStatus().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
        } else if (item.getStatus().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
            // Download is hidden above for every row and only made visible here for success rows.
            holder.download.setVisibility(View.VISIBLE);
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

        holder.tvShowFees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the fee between masked and shown. If the EditText is masked with
                // PasswordTransformationMethod, it is unmasked and the label becomes Hide Fees;
                // otherwise it is masked again and the label becomes Show Fees.
                if (holder.txtTrnFee.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    holder.txtTrnFee.setTransformationMethod(null);
                    holder.tvShowFees.setText("Hide Fees");
                } else {
                    holder.txtTrnFee.setTransformationMethod(new PasswordTransformationMethod());
                    holder.tvShowFees.setText("Show Fees");
                }
                // Places the cursor after the last character of the fee text, for example at 5 for
                // 12.50.
                holder.txtTrnFee.setSelection(holder.txtTrnFee.getText().length());
            }

        });

        // The refund button is shown on every row, whatever the status.
        holder.lb_refund.setVisibility(View.VISIBLE);

        holder.lb_refund.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                      if (BasePage.isInternetConnected(mContext)) {
                          // CheckTransaction checks connectivity again and starts the loading
                          // animation itself.
                          CheckTransaction(item.getTransactionID(), holder.lb_refund);
                      } else {
                          // An offline tap shows a toast instead of a dialog and cancels any
                          // loading state on the button.
                          BasePage.toastValidationMessage(mContext, mContext.getString(R.string.checkinternet), R.drawable.error);
                          holder.lb_refund.cancelLoading();
                      }

              } catch (Exception e) {
                  e.printStackTrace();
                  Crashlytics.logException(e);
              }
          }
        });
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RPABasePage basePage = new RPABasePage();

                // Rows with an empty batch number print their own bank reference, transaction id
                // and amount. Batch rows print the batch bank reference, batch transaction id and
                // batch amount instead. The row is read from mData at tap time, using the position
                // captured at bind.
                if (mData.get(position).getBatchNo().isEmpty()) {
                    basePage.doWebViewPrint(mContext, mData.get(position).getBankRefNo(), mData.get(position).getTransactionID(), mData.get(position).getCustomerName()
                            , mData.get(position).getCustomerMobileNo(), mData.get(position).getRecipientName(), mData.get(position).getBankName(), mData.get(position).getAccountNo(), mData.get(position).getAmount(), mData.get(position).getTransactionDate(), mData.get(position).getStatus(), mData.get(position).getChannel());

                } else {
                    basePage.doWebViewPrint(mContext, mData.get(position).getBBankRefNo(), mData.get(position).getBTrnID(), mData.get(position).getCustomerName()
                            , mData.get(position).getCustomerMobileNo(), mData.get(position).getRecipientName(), mData.get(position).getBankName(), mData.get(position).getAccountNo(), mData.get(position).getBatchAmount(), mData.get(position).getTransactionDate(), mData.get(position).getStatus(), mData.get(position).getChannel());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the list shared with the caller.
        return mData.size();
    }

    /**
     * Caches each card's views. mt_amount and mt_trnfee are cast to EditText, so the card layout
     * must declare an EditText or a subclass at those ids. The two buttons are LoadingButton views
     * found by generic findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTrnNo, txtTrnDate, txtSenderMob, txtCustname, txtRecname, txtBankName, txtAcNO, txtStatus, txtRemark, txtRefNo, tvShowFees,tvTransType;
        EditText txtTrnFee, txtAmount;
        LoadingButton download, lb_refund;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTrnNo = (TextView) itemView.findViewById(R.id.mt_trnid);
            txtTrnDate = (TextView) itemView.findViewById(R.id.mt_trndate);
            txtSenderMob = (TextView) itemView.findViewById(R.id.mt_sender_mobno);
            txtCustname = (TextView) itemView.findViewById(R.id.mt_cust_name);
            txtRecname = (TextView) itemView.findViewById(R.id.mt_rec_name);
            txtAmount = (EditText) itemView.findViewById(R.id.mt_amount);
            txtBankName = (TextView) itemView.findViewById(R.id.mt_bank_name);
            tvTransType = (TextView) itemView.findViewById(R.id.mt_transfertype);
            txtAcNO = (TextView) itemView.findViewById(R.id.mt_bank_ac_mode);
            txtStatus = (TextView) itemView.findViewById(R.id.mt_status);
            txtTrnFee = (EditText) itemView.findViewById(R.id.mt_trnfee);
            txtRemark = (TextView) itemView.findViewById(R.id.mt_remark);
            txtRefNo = (TextView) itemView.findViewById(R.id.mt_refno);
            tvShowFees = (TextView) itemView.findViewById(R.id.tv_show_fees);
            lb_refund = itemView.findViewById(R.id.loading_btn);
            download = itemView.findViewById(R.id.download);
        }
    }
}
