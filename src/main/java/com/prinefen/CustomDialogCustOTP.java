package com.prinefen;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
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

/**
 * OTP dialog that verifies the sender (EKO_SubmitCOTP). Shown by MoneyTransferSend for a sender
 * still waiting for verification, and by MoneyTransferRegistration with the REF of the enrolment.
 */
public class CustomDialogCustOTP extends DialogFragment {

    EditText edit_otp;
    Button btnSubmit, btnCancel;
    TextView head_text, resend_otp;
    String otp = "";
    /**
     * REF of the enrolment reply, or of the last resend; null when opened from the login before
     * any resend, and then sent empty (the static AsyncMTSubmitOTP.refNo may belong to another
     * sender).
     */
    String refNo;

    public CustomDialogCustOTP() {
    }

    public CustomDialogCustOTP(String refNo) {
        this.refNo = refNo;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.customdilog_otp, null, false);

        edit_otp = v.findViewById(R.id.otp);
        btnSubmit = (Button) v.findViewById(R.id.btnVerify);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);
        resend_otp = (TextView) v.findViewById(R.id.resend_otp);
        head_text = v.findViewById(R.id.head_text);
        head_text.setText("Sender OTP");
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
                                    // A wrong OTP keeps the dialog open so it can be typed again.
                                    if (ResponseString.getStcode().equals("0")) {
                                        Toast.makeText(getActivity(), ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
                                        Activity host = getActivity();
                                        getDialog().dismiss();
                                        onVerified(host);
                                    } else {
                                        BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                                R.drawable.error);
                                    }
                                }
                            };
                            AsyncMTSubmitOTP asynccommon = new AsyncMTSubmitOTP(getActivity(), callback, otp,
                                    refNo == null ? "" : refNo);
                            asynccommon.onPreExecute("EKO_SubmitCOTP");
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

        // Leaving the OTP step leaves the screen too, as its Back does.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity host = getActivity();
                getDialog().dismiss();
                host.onBackPressed();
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
                                    // The submit goes with the REF of this resend.
                                    refNo = AsyncMTSubmitOTP.refNo;
                                    if (result != null && !result.isEmpty()) {
                                        edit_otp.setText(result);
                                    }
                                } else {
                                    BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                            R.drawable.error);
                                }
                            }
                        };
                        AsyncMTSubmitOTP asynccommon = new AsyncMTSubmitOTP(getActivity(), callback, "");
                        asynccommon.onPreExecute("EKO_ResendCOTP");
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

    /**
     * The sender screen reloads the verified sender; the enrolment screen hands over to it.
     */
    private void onVerified(Activity host) {
        if (host instanceof MoneyTransferSend) {
            ((MoneyTransferSend) host).callWebService();
        } else {
            host.startActivity(new Intent(host, MoneyTransferSend.class));
            host.finish();
        }
    }
}
