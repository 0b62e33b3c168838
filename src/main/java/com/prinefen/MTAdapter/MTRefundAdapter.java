/*
 * Binds transaction records to rows that let the user refund a transfer after entering an OTP.
 * getView reuses recycled rows through a listHolder kept in the row's tag, copies the record's
 * fields into text views, colours the status and installs two click listeners on every bind. The
 * resend link requests an OTP with AsyncMTSubmitOTP and, on success, writes the callback text into
 * the OTP field. The refund button sends the transaction ID and the typed OTP through
 * AsyncMTRefund. Both callbacks treat the shared ResponseString status code "0" as success, and
 * refundedIds carries refunded IDs across binds.
 */
package com.prinefen.MTAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.prinefen.MTAsync.AsyncMTRefund;
import com.prinefen.MTAsync.AsyncMTSubmitOTP;
import com.prinefen.MTBeans.MTReportGeSe;
import com.prinefen.R;

import java.util.ArrayList;
import java.util.HashSet;

public class MTRefundAdapter extends ArrayAdapter<MTReportGeSe> {
	ArrayList<MTReportGeSe> data;
	int layoutResourceId;
	Context context;
	/** Transactions refunded from this list; their refund button stays disabled on every bind. */
	HashSet<String> refundedIds = new HashSet<>();

	public MTRefundAdapter(Context context, int layoutResourceId,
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
		// Inflation and the seventeen findViewById lookups run only for new rows. The cast
		// requires the adapter to be built with an Activity context.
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
			holder.btnResend = (TextView)row.findViewById(R.id.otp_resend);
			holder.editOtp = (EditText) row.findViewById(R.id.edit_otp);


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
		holder.txtStatus.setText(list.getStatus());
		holder.txtTrnFee.setText(list.getTransactionFee());
		holder.txtRemark.setText(list.getRemarks());
		holder.txtbankname.setText(list.getBankName());
		holder.txtRefno.setText(list.getRefNo());
		holder.txtmobno.setText(list.getCustomerMobileNo());
		holder.txttranfertype.setText(list.getChannel());
		holder.txtxmono.setText(list.getRecipientMobileNo());
		// Status matching ignores case, so "success" and "SUCCESS" both turn dark green,
		// rgb(0,100,0).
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


		// Anonymous listeners can only capture effectively final locals, so the holder is copied
		// here. Listeners are replaced on every bind, so a recycled row acts on the record it
		// currently shows.
		final listHolder finalHolder = holder;
		holder.btnResend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try{
					if (BasePage.isInternetConnected(context)) {
						// The request starts by calling onPreExecute with an action name, and the
						// callback runs with the response text.
						new AsyncMTSubmitOTP(context,new callback() {
							@Override
							public void run(String result) {
								if (ResponseString.getStcode().equals("0")) {
									Toast.makeText(context,"OTP Sent Successfully",Toast.LENGTH_SHORT).show();
									finalHolder.editOtp.setText(result);
								}
								else {
									BasePage.toastValidationMessage(context,
											ResponseString.getStmsg(), R.drawable.error);
								}
							}
						},list.getTransactionID()).onPreExecute("EKO_ResendRefundOTP");

					}
					else {
						BasePage.toastValidationMessage(context,
								context.getResources().getString(R.string.checkinternet), R.drawable.error);
					}
				}
				catch(Exception ex){
					// An error while starting the resend request is only logged to Crashlytics,
					// and the user sees no message.
					Crashlytics.logException(ex);
				}
			}
		});

		// A recycled row keeps the enabled state of the record it last showed, so the state is
		// worked out again from refundedIds on each bind.
		holder.lb_refund.setEnabled(!refundedIds.contains(list.getTransactionID()));
		holder.lb_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String stOtp = finalHolder.editOtp.getText().toString();

				// An empty OTP stops here with a validation toast, and the button never enters its
				// loading state.
				if (stOtp.isEmpty()) {
					BasePage.toastValidationMessage(context,
							"Enter OTP", R.drawable.error);
				} else {
					finalHolder.lb_refund.startLoading();
					try {
						if (BasePage.isInternetConnected(context)) {
							new AsyncMTRefund(context, new callback() {
								@Override
								public void run(String result) {
									if (ResponseString.getStcode().equals("0")) {
										Toast.makeText(context, ResponseString.getStmsg(), Toast.LENGTH_LONG)
												.show();

										finalHolder.lb_refund.loadingSuccessful();
										// The ID is recorded before the button is disabled, so the
										// button stays disabled when this row, or a later row
										// showing this transaction, is bound again.
										refundedIds.add(list.getTransactionID());
										finalHolder.lb_refund.setEnabled(false);
										// Three seconds after success, reset() is called on the
										// button.
										finalHolder.lb_refund.postDelayed(new Runnable() {
											@Override
											public void run() {
												finalHolder.lb_refund.reset();
											}
										}, 3000);
									} else {
										Toast.makeText(context, ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
										finalHolder.lb_refund.loadingFailed();
									}
								}
							}, list.getTransactionID(), stOtp)
									.onPreExecute("EKO_TransactionRefund");
						} else {
							BasePage.toastValidationMessage(context,
									context.getString(R.string.checkinternet), R.drawable.error);
							// When offline, no request starts, and the loading started above is
							// cancelled.
							finalHolder.lb_refund.cancelLoading();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Crashlytics.logException(e);
					}
				}
			}
		});
		return row;

	}


	/**
	 * Holds view references found once per inflated row, so later binds skip findViewById.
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
		TextView btnResend;
		EditText editOtp;
	}
}
