/*
 * Shows an OTP dialog for recipient operations and reports the outcome to the host activity. The
 * caller's "origin" argument, read in onCreateView, decides what happens after a successful
 * verification and on cancel. For that reason the host must implement MTCallbackint for "rec_add"
 * and MTCallback for the other origins. Verify sends the typed OTP and resend requests a new one;
 * both judge the reply by ResponseString's status code, where "0" means success. Verify and Cancel
 * close the dialog, while resend leaves it open.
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

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.MTCallbackint;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAsync.AsyncMTSubmitOTP;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTInterfaces.MTCallback;

public class CustomDialogRcpntOTP extends DialogFragment {

    EditText edit_otp;
    Button btnSubmit,btnCancel;
    /**
     * originData stays empty when no "origin" argument was set. Verification then matches no
     * branch, and Cancel takes the MTCallback path.
     */
    String otp = "",originData = "";
    TextView head_text,resend_otp;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        try {
            v = inflater.inflate(R.layout.customdilog_otp, null, false);

            edit_otp = v.findViewById(R.id.otp);
            btnSubmit = (Button) v.findViewById(R.id.btnVerify);
            btnCancel = (Button) v.findViewById(R.id.btnCancel);
            resend_otp = (TextView) v.findViewById(R.id.resend_otp);
            head_text = v.findViewById(R.id.head_text);
            head_text.setText("Recepient OTP");
            // If getArguments() returns null, the NullPointerException is caught below, the
            // already inflated view is still returned, and originData keeps its empty default.
            originData = getArguments().getString("origin");


        } catch (NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return v;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                otp = edit_otp.getText().toString();

                // Only an empty OTP is rejected here; no length or digit check is made before
                // sending.
                if (otp.isEmpty() || otp.equalsIgnoreCase("")) {
                    BasePage.toastValidationMessage(getActivity(),
                            "Please Enter OTP", R.drawable.error);
                } else {
                    try {
                        if (BasePage.isInternetConnected(getActivity())) {
                            callback callback = new callback() {
                                @Override
                                public void run(String result) {
                                    // Success is judged from the shared ResponseString status, not
                                    // from the result string passed to run.
                                    if (ResponseString.getStcode().equals("0")) {
                                        // Each origin reacts differently. "rec_add" shows a toast
                                        // and calls callMethod(0), "rec_adapter" shows a success
                                        // toast and refreshes with the current recipient array,
                                        // and "rec_list_delete" refreshes without a toast. Any
                                        // other value only closes the dialog.
                                        if (originData.equalsIgnoreCase("rec_add")){
                                            Toast.makeText(getActivity(), ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
                                            ((MTCallbackint) getActivity()).callMethod(0);
                                        }else if (originData.equalsIgnoreCase("rec_adapter")){
                                            BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                                    R.drawable.success);
                                            ((MTCallback) getActivity()).updateView(RecepientDetailGeSe.getRecepientArray(), false );
                                        }else if (originData.equalsIgnoreCase("rec_list_delete")){
                                            ((MTCallback) getActivity()).updateView(RecepientDetailGeSe.getRecepientArray(), false );
                                        }
                                    } else {
                                        BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                                R.drawable.error);
                                    }

                                    // Runs on success and on failure alike, so an error message
                                    // appears after the dialog has closed and the user must reopen
                                    // it to try again.
                                    getDialog().dismiss();
                                }
                            };
                            // The typed OTP is the value handed to AsyncMTSubmitOTP; the service
                            // name goes to onPreExecute.
                            AsyncMTSubmitOTP asynccommon = new AsyncMTSubmitOTP(getActivity(), callback, otp);
                            asynccommon.onPreExecute("EKO_SubmitAROTP");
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
                // Cancel sends no recipient data: for any origin other than "rec_add" the host
                // receives updateView(null, true).
                getDialog().dismiss();
                getDialog().dismiss();
                // The add screen ("rec_add") is an MTCallbackint: result 100 closes it and reloads the list.
                if (originData.equalsIgnoreCase("rec_add")) ((MTCallbackint) getActivity()).callMethod(100);
                else ((MTCallback) getActivity()).updateView(null, true);
            }
        });

        // Resend passes an empty value instead of the OTP field's text. Whatever the outcome, the
        // dialog stays open so a new code can be typed and verified.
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
                        asynccommon.onPreExecute("EKO_ResendAROTP");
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
