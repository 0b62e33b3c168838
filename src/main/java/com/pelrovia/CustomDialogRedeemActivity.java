/*
 * Lets the user redeem part or all of the discount balance held in ResponseString. The shared
 * dialog layout is trimmed: extra text views and the accept button are hidden, and the reject
 * button becomes the submit button. The amount field starts with the full balance, and submit
 * accepts an amount above zero and no larger than that balance. A valid amount is sent through
 * AsynctaskgetBalance, and on status "0" the dialog closes and the host activity is told through
 * DialogClickListener.
 */
package com.pelrovia;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.DialogClickListener;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;

public class CustomDialogRedeemActivity extends DialogFragment {

	EditText editAmount;
	Button btnAccept, btnReject;
	String orid, trl_amount;
	TextView txtoid, try_amnt, try_id;
	BaseActivity baseActivity;
	TextInputLayout til;

	// Empty constructor required for DialogFragment
	public CustomDialogRedeemActivity() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.trl_customdialoglayout, null, false);

		editAmount = (EditText) view.findViewById(R.id.remarks);
		txtoid = (TextView) view.findViewById(R.id.dialog_oid);
		try_id = (TextView) view.findViewById(R.id.try_id);
		try_amnt = (TextView) view.findViewById(R.id.try_amnt);
		btnReject = (Button) view.findViewById(R.id.btnReject);
		btnAccept = (Button) view.findViewById(R.id.btnAccept);
		til = (TextInputLayout) view.findViewById(R.id.inputlayoutId);

		baseActivity = new BaseActivity();

		getDialog().setTitle("Redeem Discount");

		// The layout is shared with other dialogs, so the widgets this screen does not use are
		// hidden and the reject button is relabelled as submit.
		try_id.setVisibility(View.GONE);
		try_amnt.setVisibility(View.GONE);
		btnAccept.setVisibility(View.GONE);
		btnReject.setText(getResources().getString(R.string.btn_submit));
		til.setHint("Amount");

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both the field and the label start with the full balance, so submitting without changes
		// redeems all of it.
		editAmount.setText(ResponseString.getCommision());
		txtoid.setText(ResponseString.getCommision());

		btnReject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				double enter;
				try {
					// Empty or non-numeric input falls back to 0 and gets the enter-amount error.
					enter = Double.parseDouble(editAmount.getText().toString());
				} catch (NumberFormatException e) {
					// empty or malformed input is treated as no amount
					enter = 0;
				}
				double available = Double.parseDouble(ResponseString.getCommision());

				// With a balance of 150.5, an entry of 0 gives the enter-amount error, 200 gives
				// "Amount not more than 150.5", and 100 is sent.
				if (enter <= 0) {
					til.setErrorEnabled(true);
					til.setError(getResources().getString(R.string.plsenteramnt));
					editAmount.requestFocus();
				} else if (enter > available) {
					til.setErrorEnabled(true);
					til.setError("Amount not more than " + available);
					editAmount.requestFocus();
				} else {
					callWebService(enter);
				}

			}
		});

	}

	/**
	 * Sends the amount only when a network connection is present; otherwise it shows a toast. The
	 * callback reads the status from ResponseString instead of the result string it receives.
	 */
	public void callWebService(double amount) {
		try {
			if (!BaseActivity.isInternetConnected(getActivity())) {
				BasePage.toastValidationMessage(getActivity(), getResources().getString(R.string.checkinternet),
						R.drawable.error);
			} else {
				new AsynctaskgetBalance(getActivity(), new callback() {
					@Override
					public void run(String result) {
						if (ResponseString.getStcode().equals("0")) {

							getDialog().dismiss();
							((DialogClickListener) getActivity()).onFinishEditDialog();
						} else {
							BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
									R.drawable.error);
						}
					}
				}, "", amount, 0, "", "", "BALANCE", "DISCOUNT", "TRUE")
						.onPreExecute("RedeemDiscount");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

}
