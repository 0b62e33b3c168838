/*
 * Lists the refundable transactions returned by the report request and lets the user ask for a
 * refund of each one. onBindViewHolder fills a row from its CardItem, hides the download button
 * and wires the refund button to refund. refund posts a SOAP request with the transaction ID and
 * the gateway code held in RPAMTSend.sAPIbankname, then reads MRRESP from the reply. Successfully
 * refunded transaction IDs are kept in a set shared by all rows, so a row stays disabled even
 * after its view is recycled and rebound.
 */
package com.solritra.rpamoneytransfer.RPAMTCardsClass;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.solritra.rpamoneytransfer.R;
import com.solritra.rpamoneytransfer.RPABasePage;
import com.solritra.rpamoneytransfer.RPAMTSend;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Refundable transactions; each row's button sends RPA_TransactionRefund for its transaction.
 */
public class CardPagerAdapter extends RecyclerView.Adapter<CardPagerAdapter.ViewHolder> {

    private Context mContext;
    private List<CardItem> mData;
    /**
     * Lives only as long as this adapter; RPAMTReport builds a new adapter on every load, so the
     * set starts empty each time.
     */
    private final Set<String> mRefunded = new HashSet<>();

    public CardPagerAdapter(Context context, List<CardItem> items) {
        mContext = context;
        mData = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rpa_card_mtreport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CardItem item = mData.get(position);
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
        // The refund screen offers no receipt download, only the refund button.
        holder.download.setVisibility(View.GONE);
        holder.lb_refund.setVisibility(View.VISIBLE);
        // Rebinding a recycled view must reset the enabled state from the set. Otherwise a
        // disabled button could carry over to another transaction, or an enabled one could
        // reappear for a refunded transaction.
        holder.lb_refund.setEnabled(!mRefunded.contains(item.getTransactionID()));
        holder.lb_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the loader starts, so an offline tap only shows
                // the toast and leaves the button as it was.
                if (BasePage.isInternetConnected(mContext)) {
                    refund(item.getTransactionID(), holder.lb_refund);
                } else {
                    BasePage.toastValidationMessage(mContext, mContext.getString(R.string.checkinternet), R.drawable.error);
                }
            }
        });
    }

    /**
     * Starts the button's loader and posts request type NTREF for trnId. Every path ends in
     * loadingSuccessful or loadingFailed, so the loader never keeps spinning.
     */
    private void refund(final String trnId, final LoadingButton lb_refund) {
        lb_refund.startLoading();
        String request = sRequestClass.getrpaRefundRequest("NTREF", trnId, RPAMTSend.sAPIbankname);
        String soapRequest = new BasePage().soapRequestdata(request, "RPA_TransactionRefund");
        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapRequest.getBytes())
                .setTag("RPA_TransactionRefund")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The JSON is cut out of the SOAP envelope from the first '{' to the
                            // last '}'. A reply with no braces makes substring throw and lands in
                            // the catch below, which shows the common error.
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"),
                                    response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                            // Only STCODE 0 counts as success; any other code shows the server's
                            // STMSG text as the error.
                            if (jsonObject.getInt("STCODE") == 0) {
                                lb_refund.loadingSuccessful();
                                // a refunded transaction cannot be refunded again
                                mRefunded.add(trnId);
                                // Disabled here as well as recorded in the set, so the change
                                // shows at once without waiting for a rebind.
                                lb_refund.setEnabled(false);
                                new RPABasePage().showSuccessDialog(mContext, jsonObject.getString("STMSG"));
                            } else {
                                lb_refund.loadingFailed();
                                new RPABasePage().showErrorDialog(mContext, jsonObject.getString("STMSG"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            lb_refund.loadingFailed();
                            new RPABasePage().showErrorDialog(mContext, mContext.getString(R.string.common_error));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d("RPARefund", "onError errorDetail : " + anError.getErrorDetail());
                        lb_refund.loadingFailed();
                        new RPABasePage().showErrorDialog(mContext, mContext.getString(R.string.common_error));
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row views, looked up once per inflated row, so binding needs no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTrnNo, txtTrnDate, txtSenderMob, txtCustname, txtRecname, txtBankName, txtAcNO,
                txtStatus, txtRemark, txtRefNo, tvTransType, txtAmount, txtTrnFee;
        LoadingButton download, lb_refund;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTrnNo = itemView.findViewById(R.id.mt_trnid);
            txtTrnDate = itemView.findViewById(R.id.mt_trndate);
            txtSenderMob = itemView.findViewById(R.id.mt_sender_mobno);
            txtCustname = itemView.findViewById(R.id.mt_cust_name);
            txtRecname = itemView.findViewById(R.id.mt_rec_name);
            txtAmount = itemView.findViewById(R.id.mt_amount);
            txtBankName = itemView.findViewById(R.id.mt_bank_name);
            tvTransType = itemView.findViewById(R.id.mt_transfertype);
            txtAcNO = itemView.findViewById(R.id.mt_bank_ac_mode);
            txtStatus = itemView.findViewById(R.id.mt_status);
            txtTrnFee = itemView.findViewById(R.id.mt_trnfee);
            txtRemark = itemView.findViewById(R.id.mt_remark);
            txtRefNo = itemView.findViewById(R.id.mt_refno);
            lb_refund = itemView.findViewById(R.id.loading_btn);
            download = itemView.findViewById(R.id.download);
        }
    }
}
