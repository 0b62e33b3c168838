/*
 * Adapts the shared OTP dialog to the recipient-delete step. A good OTP shows a long toast, gives
 * the host the shared recipient list with flag false, and closes. Cancel asks the host to load the
 * list again.
 */
package com.prinefen;

import android.app.Activity;
import android.widget.Toast;

import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTInterfaces.MTCallback;

/**
 * OTP dialog that confirms a recipient delete (EKO_SubmitDROTP) for the recipient held first in
 * RecepientDetailGeSe's array. The host activity must implement MTCallback.
 */
public class CustomDialogDeleteOTP extends CustomDialogOTP {

    public CustomDialogDeleteOTP() {
        // The header text, then the submit and resend method names the base dialog sends.
        super("Recepient Delete OTP", "EKO_SubmitDROTP", "EKO_ResendDROTP");
    }

    // On success the reply's recipient list is now the shared one. A wrong OTP keeps the dialog
    // open so it can be typed again.
    @Override
    void onSubmitReply(boolean accepted) {
        if (accepted) {
            Toast.makeText(getActivity(), "Recipient Delete Successfully", Toast.LENGTH_LONG).show();
            ((MTCallback) getActivity()).updateView(RecepientDetailGeSe.getRecepientArray(), false);
            getDialog().dismiss();
        }
    }

    /**
     * Passes no list, because flag true makes the host fetch the list from the server instead.
     */
    @Override
    void onCancelled(Activity host) {
        ((MTCallback) host).updateView(null, true);
    }
}
