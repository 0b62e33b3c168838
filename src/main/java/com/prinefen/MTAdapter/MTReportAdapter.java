/*
 * Binds transaction records to report rows that have a fee revealed on tap, a receipt download
 * button and a status-inquiry button. getView reuses rows through a listHolder stored as the row
 * tag, fills text fields from the record and colours the status by a case-insensitive match. The
 * download button passes the record's fields to MTBasePage.doWebViewPrint, choosing one of two
 * reference and ID pairs. The refund button sends a request through AsyncMTRefund and judges the
 * outcome by the shared ResponseString status code.
 */
package com.prinefen.MTAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.prinefen.MTAsync.AsyncMTRefund;
import com.prinefen.MTBasePage;
import com.prinefen.MTBeans.MTReportGeSe;
import com.prinefen.R;

import java.util.ArrayList;

public class MTReportAdapter extends ArrayAdapter<MTReportGeSe> {
	ArrayList<MTReportGeSe> data;
	int layoutResourceId;
	Context context;

	/**
	 * One MTBasePage per adapter, used only to build the printable receipt from a row's fields.
	 */
	private MTBasePage baseP = new MTBasePage();

	public MTReportAdapter(Context context, int layoutResourceId,
			ArrayList<MTReportGeSe> data) {

		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		listHolder holder;
		// Lookups happen only when a row is first inflated, and the cast requires the adapter to
		// be built with an Activity context.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new listHolder();
			holder.txtTrnNo = (TextView) row.findViewById(R.id.mt_trnid);
			holder.txtTrnDate = (TextView) row.findViewById(R.id.mt_trndate);
			holder.txtCustname = (TextView) row
					.findViewById(R.id.mt_cust_name);
			holder.txtRecname = (TextView) row
					.findViewById(R.id.mt_rec_name);
			holder.txtAmount = (TextView) row
					.findViewById(R.id.mt_amount);
			holder.txtBank = (TextView) row
					.findViewById(R.id.mt_bank_ac_mode);
			holder.txtStatus = (TextView) row
					.findViewById(R.id.mt_status);
			holder.txtTrnFee = (TextView) row
					.findViewById(R.id.mt_trnfee);
			holder.txtRemark = (TextView) row
					.findViewById(R.id.mt_remark);
			holder.txtRefno = (TextView) row
					.findViewById(R.id.mt_refno);
			holder.txtbankname = (TextView) row
					.findViewById(R.id.mt_bank_name);
			holder.txtmobno = (TextView) row
					.findViewById(R.id.mt_sender_mobno);
			holder.txttranfertype = (TextView) row
					.findViewById(R.id.mt_transfertype);
			holder.txtxmono = (TextView) row
					.findViewById(R.id.mt_rec_mono);
			holder.lb_refund = (LoadingButton)row.findViewById(R.id.loading_btn);
            holder.lb_download = (LoadingButton)row.findViewById(R.id.download_btn);
            holder.transactionfee = (TextView)row.findViewById(R.id.transactionfeetxt);


			row.setTag(holder);
		} else {
			holder = (listHolder) row.getTag();
		}

		final MTReportGeSe list = data.get(position);
		holder.txtTrnNo.setText(list.getTransactionID());
		holder.txtTrnDate.setText(list.getTransactionDate());
		holder.txtCustname.setText(list.getCustomerName());
		holder.txtAmount.setText(list.getAmount());
		holder.txtRecname.setText(list.getRecipientName());
		holder.txtBank.setText(list.getAccountNo());
		// The fee is left out of this block because txtTrnFee is filled only when the fee label is
		// tapped.
		holder.txtStatus.setText(list.getStatus());
		holder.txtRemark.setText(list.getRemarks());
		holder.txtbankname.setText(list.getBankName());
		holder.txtRefno.setText(list.getRefNo());
		holder.txtmobno.setText(list.getCustomerMobileNo());
		holder.txttranfertype.setText(list.getChannel());
		holder.txtxmono.setText(list.getRecipientMobileNo());


        // A final copy of the holder lets the anonymous listeners below reach this bind's views.
        final listHolder finalHolder = holder;
        // The fee stays hidden until the label is tapped; the label then hides and the fee shows.
        // Each bind starts a recycled row from the hidden state.
        holder.transactionfee.setVisibility(View.VISIBLE);
        holder.txtTrnFee.setVisibility(View.GONE);
        // Clearing the text matters because a recycled row may still hold the fee of the record it
        // showed before.
        holder.txtTrnFee.setText("");
        holder.transactionfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.transactionfee.setVisibility(View.GONE);
                finalHolder.txtTrnFee.setVisibility(View.VISIBLE);
                // The listener captures this bind's record, so the fee revealed belongs to the
                // row's current record.
                finalHolder.txtTrnFee.setText(list.getTransactionFee());
            }
        });

        holder.lb_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // A record with no BTrnID prints its own RefNo and TransactionID. Otherwise
                    // BBankRefNo and BTrnID take their place, and every other argument is the same
                    // in both calls.
                    if (list.getBTrnID() == null){
                        baseP.doWebViewPrint(context,list.getRefNo(),list.getTransactionID(), list.getCustomerName(),list.getCustomerMobileNo(),
                                list.getRecipientName(),list.getRecipientMobileNo(),list.getBankName(),list.getAccountNo(), list.getAmount(),list.getTransactionDate(),list.getStatus(),
                                list.getChannel());
                    } else {
                        baseP.doWebViewPrint(context,list.getBBankRefNo(),list.getBTrnID(), list.getCustomerName(),list.getCustomerMobileNo(),
                                list.getRecipientName(),list.getRecipientMobileNo(),list.getBankName(),list.getAccountNo(), list.getAmount(),list.getTransactionDate(),list.getStatus(),
                                list.getChannel());
                    }

            }
        });

		// Seven statuses are checked in order, ignoring case; for example, "hold" gives yellow.
		if (list.getStatus().equalsIgnoreCase("PENDING")) {
			holder.txtStatus.setTextColor(Color.BLUE);
		}

		else if (list.getStatus().equalsIgnoreCase("Success")) {
			holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
		} else if (list.getStatus().equalsIgnoreCase("Failed")) {
			holder.txtStatus.setTextColor(Color.RED);
		} else if (list.getStatus().equalsIgnoreCase("Hold")) {
			holder.txtStatus.setTextColor(Color.YELLOW);
		} else if (list.getStatus().equalsIgnoreCase("Refunded")) {
			holder.txtStatus.setTextColor(Color.MAGENTA);
		}
		else if (list.getStatus().equalsIgnoreCase("Under Queue")) {
			holder.txtStatus.setTextColor(Color.CYAN);
		}
		else if (list.getStatus().equalsIgnoreCase("Initiated")) {
			holder.txtStatus.setTextColor(Color.rgb(200, 51, 2));
		}


		holder.lb_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                try {
                    // The progress dialog opens before the connectivity check, so it also opens
                    // when offline; the check-internet message then closes it.
                    BasePage.showProgressDialog(context);
                    if(BasePage.isInternetConnected(context)){
                        // This passes the action name "EKO_TransactionInquiry" and an empty OTP,
                        // whereas the refund list sends the typed OTP with
                        // "EKO_TransactionRefund".
                        new AsyncMTRefund(context,new callback() {
                            @Override
                            public void run(String result) {
                                // Status code "0" shows a success toast and calls reset() on the
                                // button after 3000 ms. Any other code shows the server message
                                // and calls loadingFailed().
                                if(ResponseString.getStcode().equals("0")) {
                                    BasePage.toastValidationMessage(context, ResponseString.getStmsg(), R.drawable.success);
                                    finalHolder.lb_refund.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalHolder.lb_refund.reset();
                                        }
                                    }, 3000);
                                }
                                else{
                                    Toast.makeText(context,ResponseString.getStmsg(),Toast.LENGTH_LONG).show();
                                    finalHolder.lb_refund.loadingFailed();
                                }
                            }
                        },list.getTransactionID(),"").onPreExecute("EKO_TransactionInquiry");
                    }
                    else {
                        BasePage.toastValidationMessage(context,
                                context.getString(R.string.checkinternet), R.drawable.error);
                        finalHolder.lb_refund.cancelLoading();
                    }
                }
                catch (Exception e){
                    // An error while starting the inquiry is printed and logged to Crashlytics
                    // without telling the user.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
			}
		});
		return row;

	}


	/**
	 * Holds the view references found once per row, including the download button and the
	 * tap-to-reveal fee label.
	 */
	static class listHolder {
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
		TextView txtbankname;
		TextView txtmobno;
		TextView txttranfertype;
		TextView txtxmono;
		LoadingButton lb_refund;
		LoadingButton lb_download;
        TextView transactionfee;
	}

}
