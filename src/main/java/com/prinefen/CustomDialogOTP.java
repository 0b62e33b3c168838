/*
 * Builds one OTP entry dialog whose header and server method names come from the subclass.
 * onCreateView inflates the layout and keeps its views, and onActivityCreated then wires Submit,
 * Cancel and Resend to them, so the views are always set before any click can arrive. Submit and
 * Resend each start a request only when the field rules and the connectivity check pass. Their
 * callbacks read the outcome from the static ResponseString, not from the result string. The
 * outcome is then handed to the subclass hooks onSubmitReply, onCancelled and onResent.
 */
package com.prinefen;

import android.app.Activity;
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

/**
 * The OTP dialog shared by CustomDialogCustOTP and CustomDialogDeleteOTP: each names its header and
 * its submit/resend methods and handles the submit reply and Cancel.
 */
public abstract class CustomDialogOTP extends DialogFragment {

    EditText edit_otp;
    Button btnSubmit, btnCancel;
    TextView head_text, resend_otp;
    /**
     * Holds the text of the latest Submit. It is read when submitTask builds the request.
     */
    String otp = "";
    private final String title, submitMethod, resendMethod;

    CustomDialogOTP(String title, String submitMethod, String resendMethod) {
        this.title = title;
        this.submitMethod = submitMethod;
        this.resendMethod = resendMethod;
    }

    /** Called after the error message of a rejected OTP, or with accepted true. */
    abstract void onSubmitReply(boolean accepted);

    /** Called once the dialog is dismissed by Cancel. */
    abstract void onCancelled(Activity host);

    /**
     * Builds the submit request from the otp field, which the Submit click has just set. A
     * subclass can override this to send more than the OTP.
     */
    AsyncMTSubmitOTP submitTask(callback callback) {
        return new AsyncMTSubmitOTP(getActivity(), callback, otp);
    }

    /**
     * Hook run after a successful resend, with the raw reply. It does nothing unless a subclass
     * overrides it.
     */
    void onResent(String result) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.customdilog_otp, null, false);

        edit_otp = v.findViewById(R.id.otp);
        btnSubmit = (Button) v.findViewById(R.id.btnVerify);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);
        resend_otp = (TextView) v.findViewById(R.id.resend_otp);
        head_text = v.findViewById(R.id.head_text);
        // The header comes from the subclass constructor, so each flavour shows its own title.
        head_text.setText(title);
        return v;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time, so a second Submit after a rejected OTP sends the newly
                // typed text.
                otp = edit_otp.getText().toString();

                // An empty field stops here with a toast. No request is made and no hook is
                // called.
                if (otp.isEmpty()) {
                    BasePage.toastValidationMessage(getActivity(),
                            "Please Enter OTP", R.drawable.error);
                } else {
                    try {
                        if (BasePage.isInternetConnected(getActivity())) {
                            callback callback = new callback() {
                                @Override
                                public void run(String result) {
                                    // Status "0" alone counts as accepted. Any other code,
                                    // including an empty one, is treated as a rejection.
                                    boolean accepted = ResponseString.getStcode().equals("0");
                                    if (!accepted) {
                                        BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                                R.drawable.error);
                                    }
                                    onSubmitReply(accepted);
                                }
                            };
                            // Starts the request under the subclass's submit method name.
                            submitTask(callback).onPreExecute(submitMethod);
                        } else {
                            BasePage.toastValidationMessage(getActivity(),
                                    getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception e) {
                        // Any exception from starting the request is printed and reported to
                        // Crashlytics. The dialog stays open.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is read before dismissing, so what onCancelled receives does not depend
                // on the fragment still being attached.
                Activity host = getActivity();
                getDialog().dismiss();
                onCancelled(host);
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
                                    onResent(result);
                                } else {
                                    BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                            R.drawable.error);
                                }
                            }
                        };
                        // A resend carries an empty OTP and goes out under resendMethod. It always
                        // uses AsyncMTSubmitOTP directly, not submitTask.
                        AsyncMTSubmitOTP asynccommon = new AsyncMTSubmitOTP(getActivity(), callback, "");
                        asynccommon.onPreExecute(resendMethod);
                    } else {
                        BasePage.toastValidationMessage(getActivity(),
                                getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception e) {
                    // Unlike Submit, a failure here is only reported to Crashlytics and not
                    // printed.
                    Crashlytics.logException(e);
                }
            }
        });
    }
}
