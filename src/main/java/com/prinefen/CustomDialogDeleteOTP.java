package com.prinefen;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAsync.AsyncMTSubmitOTP;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTInterfaces.MTCallback;

/**
 * OTP dialog that confirms a recipient delete (EKO_SubmitDROTP) for the recipient held first in
 * RecepientDetailGeSe's array. The host activity must implement MTCallback.
 */
public class CustomDialogDeleteOTP extends DialogFragment {

    EditText edit_otp;
    Button btnSubmit, btnCancel;
    TextView head_text, resend_otp;
    String otp = "";

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.customdilog_otp, null, false);

        edit_otp = v.findViewById(R.id.otp);
        btnSubmit = (Button) v.findViewById(R.id.btnVerify);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);
        resend_otp = (TextView) v.findViewById(R.id.resend_otp);
        head_text = v.findViewById(R.id.head_text);
        head_text.setText("Recepient Delete OTP");
        return v;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                otp = edit_otp.getText().toString();

                if (otp.isEmpty()) {
                    BasePage.toastValidationMessage(getActivity(),
                            "Please Enter OTP", R.drawable.error);
                } else {
                    try {
                        if (BasePage.isInternetConnected(getActivity())) {
                            callback callback = new callback() {
                                @Override
                                public void run(String result) {
                                    // On success the reply's recipient list is now the shared one.
                                    if (ResponseString.getStcode().equals("0")) {
                                        Toast.makeText(getActivity(), "Recipient Delete Successfully", Toast.LENGTH_LONG).show();
                                        ((MTCallback) getActivity()).updateView(RecepientDetailGeSe.getRecepientArray(), false);
                                    } else {
                                        BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                                R.drawable.error);
                                    }
                                    getDialog().dismiss();
                                }
                            };
                            AsyncMTSubmitOTP asynccommon = new AsyncMTSubmitOTP(getActivity(), callback, otp);
                            asynccommon.onPreExecute("EKO_SubmitDROTP");
                        } else {
                            BasePage.toastValidationMessage(getActivity(),
                                    getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                ((MTCallback) getActivity()).updateView(null, true);
            }
        });

        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (BasePage.isInternetConnected(getActivity())) {
                        callback callback = new callback() {
                            @Override
                            public void run(String result) {
                                if (ResponseString.getStcode().equals("0")) {
                                    Toast.makeText(getActivity(), ResponseString.getStmsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                            R.drawable.error);
                                }
                            }
                        };
                        AsyncMTSubmitOTP asynccommon = new AsyncMTSubmitOTP(getActivity(), callback, "");
                        asynccommon.onPreExecute("EKO_ResendDROTP");
                    } else {
                        BasePage.toastValidationMessage(getActivity(),
                                getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
    }
}
