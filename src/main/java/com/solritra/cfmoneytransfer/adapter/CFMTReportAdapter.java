/*
 * Shows each money-transfer report row in a list, binding its fields into cached views, coloring
 * the status and wiring three taps. The download tap prints a receipt through CFBasePage, and the
 * fee label reveals the fee text. The refund button, hidden on every bind, runs CheckTransaction
 * when tapped; that posts a SOAP transaction inquiry and reflects the reply on the button's
 * loading animation and in a dialog. The network callbacks run later and use the transaction id
 * captured when the row was bound.
 */
package com.solritra.cfmoneytransfer.adapter;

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

/**
 * Keeps the row list and layout id for getView, which reads rows from data by position.
 */
public class CFMTReportAdapter extends ArrayAdapter<CFMTReportGeSe> {
  private CFBasePage baseP;
  Context context;
  int layoutResourceId;
  ArrayList<CFMTReportGeSe> data;

  public CFMTReportAdapter(Context context, int layoutResourceId,
                           ArrayList<CFMTReportGeSe> data) {
    super(context, layoutResourceId, data);
    // One CFBasePage is made per adapter and reused by every row's download tap.
    baseP = new CFBasePage();
    this.layoutResourceId = layoutResourceId;
    this.context = context;
    this.data = data;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final listHolder holder;
    // A new row view is inflated and its children looked up once; a recycled view reuses the
    // holder stored in its tag, so scrolling skips findViewById. The context must be an Activity
    // for the inflater cast.
    if (convertView == null) {
      LayoutInflater inflater = ((Activity) context).getLayoutInflater();
      convertView = inflater.inflate(layoutResourceId, parent, false);
      holder = new listHolder();
      holder.txtTrnNo = (TextView) convertView.findViewById(R.id.mt_trnid);
      holder.txtTrnDate = (TextView) convertView.findViewById(R.id.mt_trndate);
      holder.txtCustname = (TextView) convertView.findViewById(R.id.mt_cust_name);
      holder.txtRecname = (TextView) convertView.findViewById(R.id.mt_rec_name);
      holder.txtAmount = (TextView) convertView.findViewById(R.id.mt_amount);
      holder.txtBank = (TextView) convertView.findViewById(R.id.mt_bank_name);
      holder.txtStatus = (TextView) convertView.findViewById(R.id.mt_status);
      holder.txtTrnFee = (TextView) convertView.findViewById(R.id.mt_trnfee);
      holder.txtRemark = (TextView) convertView.findViewById(R.id.mt_remark);
      holder.lb_refund = (LoadingButton) convertView.findViewById(R.id.loading_btn);

      holder.txtCustno = (TextView) convertView.findViewById(R.id.mt_sender_mobno);
      holder.txtAccno = (TextView) convertView.findViewById(R.id.mt_bank_ac_mode);
      holder.txtMode = (TextView) convertView.findViewById(R.id.mt_transfertype);
      holder.txtRefno = (TextView) convertView.findViewById(R.id.mt_refno);

      holder.lb_download = (LoadingButton) convertView.findViewById(R.id.download_btn);

   holder.transactionfee = (TextView)convertView.findViewById(R.id.transactionfeetxt);


      convertView.setTag(holder);

    } else {
      holder = (listHolder) convertView.getTag();
    }

   // item is final so the click listeners below act on this row's data; they are replaced on each
   // bind, so a recycled view always acts on the row it now shows.
   final CFMTReportGeSe item = data.get(position);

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

    // Status is compared ignoring case, so "PENDING" and "pending" both give blue; Success gets a
    // dark green and Hold a dark yellow from their RGB values.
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
    // The refund button is hidden on each bind; the listener below runs only if it is shown and
    // tapped.
    holder.lb_refund.setVisibility(View.GONE);
    holder.lb_refund.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        try {
          // With no connection a toast is shown and loading cancelled; otherwise CheckTransaction
          // takes over the button's loading state.
          if (BasePage.isInternetConnected(context)) {

            CheckTransaction(item.getTransactionID(), holder.lb_refund);
          } else {
            BasePage.toastValidationMessage(context, context.getString(R.string.checkinternet), R.drawable.error);
            holder.lb_refund.cancelLoading();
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

        // An empty getBTrnID selects the receipt built from getBankRefNo and getTransactionID; any
        // other value uses getBBankRefNo and getBTrnID instead, with every other field the same.
        if (item.getBTrnID().equals("")) {
          baseP.doWebViewPrint(context, item.getBankRefNo(), item.getTransactionID(), item.getCustomerName(),
              item.getCustomerMobileNo(), item.getRecipientName(), item.getRecipientMobileNo(), item.getBankName(),
              item.getAccountNo(), item.getAmount(), item.getTransactionDate(), item.getStatus(), item.getChannel());
        } else {
          baseP.doWebViewPrint(context, item.getBBankRefNo(), item.getBTrnID(), item.getCustomerName(),
              item.getCustomerMobileNo(), item.getRecipientName(), item.getRecipientMobileNo(), item.getBankName(),
              item.getAccountNo(), item.getAmount(), item.getTransactionDate(), item.getStatus(), item.getChannel());
        }
      }
    });

    holder.transactionfee.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        holder.txtTrnFee.setVisibility(View.VISIBLE);
      }
    });

    return convertView;
  }

  /**
   * Holds one row's looked-up views and is stored as the row view's tag.
   */
  static class listHolder {

    TextView txtTrnNo, txtTrnDate, txtCustname, txtRecname, txtAmount, txtBank, txtStatus, txtRemark, txtTrnFee, txtStatusmsg, txtCustno, txtAccno, txtMode, txtRefno,txtbankname;
    LoadingButton lb_refund, lb_download;

   TextView  transactionfee;
  }


  /**
   * Sends a transaction inquiry for TrnNo and drives lb_Refund through its states: loading before
   * the request, then success or failure once a reply or an error arrives. The request text comes
   * from sRequestClass, is wrapped as SOAP by BasePage and is posted to DMRService.asmx at the
   * configured URL.
   */
  private void CheckTransaction(String TrnNo, final LoadingButton lb_Refund) {
    try {
      // Without a connection an error dialog is shown and the button is left as it is.
      if (!BasePage.isInternetConnected(context)) {
        CFBasePage bp = new CFBasePage();
        bp.showErrorDialog(context, this.context.getResources().getString(R.string.checkinternet));
        return;
      }

      lb_Refund.startLoading();
      String request = sRequestClass.getFinoRefundRequest("CFBPTINQ", TrnNo);
      String rdata = new BasePage().soapRequestdata(request, "CFBP_TransactionInquiry");

      // The SOAP envelope goes as raw bytes with the soap+xml content type; the tag names this
      // request within the networking library.
      AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
          .setContentType("application/soap+xml")
          .addByteBody(rdata.getBytes())
          .setTag("CFBP_TransactionInquiry").setPriority(Priority.HIGH)
          .build().getAsString(new StringRequestListener() {
        @Override
        public void onResponse(String Response) {
          // An empty body skips all of the handling below.
          if (!Response.isEmpty()) {
            try {
              // The JSON sits inside the SOAP reply, so the text from the first "{" to the last
              // "}" is cut out; for <r>{"MRRESP":{...}}</r> that is the outer object. With no
              // brace, indexOf gives -1, substring throws, and the catch shows the common error.
              String tt = Response.substring(Response.indexOf("{"), Response.lastIndexOf("}") + 1);

              JSONObject jsonMRESP = new JSONObject(tt);

              JSONObject mrResp = jsonMRESP.getJSONObject("MRRESP");
              // STCODE 0 means success and shows STMSG in a success dialog; any other code shows
              // STMSG as an error.
              if (mrResp.getInt("STCODE") == 0) {
                lb_Refund.loadingSuccessful();
                // Three seconds after the success animation the button returns to its idle look.
                lb_Refund.postDelayed(new Runnable() {
                  @Override
                  public void run() {

                    lb_Refund.reset();

                  }
                }, 3000);
                CFBasePage bp = new CFBasePage();
                bp.showSuccessDialog(context, mrResp.getString("STMSG"));
              } else {
                lb_Refund.loadingFailed();
                CFBasePage bp = new CFBasePage();
                bp.showErrorDialog(context, mrResp.getString("STMSG"));
              }

            } catch (Exception ex) {
              ex.printStackTrace();
              lb_Refund.loadingFailed();
              CFBasePage bp = new CFBasePage();
              bp.showErrorDialog(context, context.getResources().getString(R.string.common_error));
            }
          }
        }

        @Override
        public void onError(ANError anError) {
          if (anError.getErrorCode() != 0) {
            // received ANError from server
            Log.d("Aravind", "onError errorCode : " + anError.getErrorCode());
            Log.d("Aravind", "onError errorBody : " + anError.getErrorBody());
            Log.d("Aravind", "onError errorDetail : " + anError.getErrorDetail());

          } else {
            // connectionError, parseError, requestCancelledError
            Log.d("Aravind", "onError errorDetail : " + anError.getErrorDetail());
          }
          // Server and connection errors end the same way, with the failed animation and the
          // common error dialog; the codes are only logged.
          lb_Refund.loadingFailed();
          CFBasePage bp = new CFBasePage();
          bp.showErrorDialog(context, context.getResources().getString(R.string.common_error));
        }

      });

    } catch (Exception ex) {
      // An exception while building or sending the request is only printed.
      ex.printStackTrace();
    }

  }
}
