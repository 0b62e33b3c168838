/*
 * Shows a refund dialog that takes a transaction ID and an OTP and sends them to the server, with
 * a link to request the OTP again. onCreateView finds the two fields, the Submit button and the
 * resend text, and onActivityCreated wires both click handlers. Submit needs both fields filled
 * and calls callSubmitService; resend needs only the ID and calls callResendService. Both handlers
 * write the shared trnid field before their service call reads it. Each callback judges the reply
 * by ResponseString's status code, where "0" means success.
 */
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

import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAsync.AsyncMTSubmitOTP;

public class CustomDialogMTRefund extends DialogFragment {

    EditText edit_trnid,edit_otp;
    Button btnSubmit;
    TextView btnResend;
    /**
     * Set by the click handlers just before the service calls read them; otp changes only on
     * Submit, while either button refreshes trnid.
     */
    String trnid="",otp="";

    public CustomDialogMTRefund() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mt_custom_refund, null, false);

        edit_trnid = view.findViewById(R.id.mt_refund_trnid);
        edit_otp = view.findViewById(R.id.otp);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnResend = (TextView) view.findViewById(R.id.resend_otp);

        getDialog().setTitle(getResources().getString(R.string.mt_refund));

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState );

        btnSubmit.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                trnid=edit_trnid.getText().toString();
                otp=edit_otp.getText().toString();

                // The ID is checked first, so when both fields are empty only the ID message
                // appears.
                if(trnid.isEmpty() || trnid.equalsIgnoreCase("")){
                    BasePage.toastValidationMessage(getActivity(),
                            "Please Enter TRN ID", R.drawable.error);
                }else if(otp.isEmpty() || otp.equalsIgnoreCase("")) {
                    BasePage.toastValidationMessage(getActivity(),
                            "Please Enter OTP", R.drawable.error);
                }
                else{
                    callSubmitService();
                }
            }
        });

        // Resend checks only the ID; the OTP field may still be empty at this point.
        btnResend.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                trnid=edit_trnid.getText().toString();

                if(trnid.isEmpty() || trnid.equalsIgnoreCase("")){
                    BasePage.toastValidationMessage(getActivity(),
                            "Please Enter TRN ID", R.drawable.error);
                }else{
                    callResendService();
                }
            }
        });
    }

    private void callSubmitService(){
        try {

            if (BasePage.isInternetConnected(getActivity())) {
             {
                callback cb = new callback() {
                    @Override
                    public void run(String result) {
                        if (ResponseString.getStcode().equals("0")) {
                            BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                    R.drawable.success);

                            // On success the dialog closes; on any other code it stays open so the
                            // user can correct the ID or OTP and submit again.
                            getDialog().dismiss();

                        } else {
                            BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                    R.drawable.error);

                        }
                    }
                };
                // Sends the ID and the OTP together, with the refund service name given to
                // onPreExecute.
                AsyncTaskCommon asynccommon = new AsyncTaskCommon(getActivity(), cb,  trnid, otp);
                asynccommon.onPreExecute("EKO_TransactionRefund");


            }
            }else {
                BasePage.toastValidationMessage(getActivity(),
                        getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void callResendService() {
        try {
            if (BasePage.isInternetConnected(getActivity())) {
                callback callback = new callback() {
                    @Override
                    public void run(String result) {
                        if (ResponseString.getStcode().equals("0")) {
                            Toast.makeText(getActivity(), "OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                            // When the reply carries a non-empty string it is put into the OTP
                            // field, so the user does not have to type it; a null or empty result
                            // leaves the field as it was.
                            if(result!=null && !result.equalsIgnoreCase("")){
                                edit_otp.setText(result);
                            }

                        } else {
                            BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                    R.drawable.error);
                        }
                    }
                };
                // Uses AsyncMTSubmitOTP with just the ID, unlike the AsyncTaskCommon used on the
                // submit path; the dialog stays open whatever the outcome, so Submit can follow.
                AsyncMTSubmitOTP asynccommon = new AsyncMTSubmitOTP(getActivity(), callback, trnid);
                asynccommon.onPreExecute("EKO_ResendRefundOTP");
            } else {
                BasePage.toastValidationMessage(getActivity(),
                        getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
