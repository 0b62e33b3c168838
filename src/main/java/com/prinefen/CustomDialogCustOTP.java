package com.prinefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.prinefen.MTAsync.AsyncMTSubmitOTP;

/**
 * OTP dialog that verifies the sender (EKO_SubmitCOTP). Shown by MoneyTransferSend for a sender
 * still waiting for verification, and by MoneyTransferRegistration with the REF of the enrolment.
 */
public class CustomDialogCustOTP extends CustomDialogOTP {

    /**
     * REF of the enrolment reply, or of the last resend; null when opened from the login before
     * any resend, and then sent empty (the static AsyncMTSubmitOTP.refNo may belong to another
     * sender).
     */
    String refNo;

    public CustomDialogCustOTP() {
        super("Sender OTP", "EKO_SubmitCOTP", "EKO_ResendCOTP");
    }

    public CustomDialogCustOTP(String refNo) {
        this();
        this.refNo = refNo;
    }

    // The REF outlives a recreation of the dialog, as by a rotation.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            refNo = savedInstanceState.getString("refNo");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("refNo", refNo);
    }

    @Override
    AsyncMTSubmitOTP submitTask(callback callback) {
        return new AsyncMTSubmitOTP(getActivity(), callback, otp, refNo == null ? "" : refNo);
    }

    /**
     * A wrong OTP keeps the dialog open so it can be typed again. The sender screen reloads the
     * verified sender; the enrolment screen hands over to it.
     */
    @Override
    void onSubmitReply(boolean accepted) {
        if (!accepted) return;
        Toast.makeText(getActivity(), ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
        Activity host = getActivity();
        getDialog().dismiss();
        if (host instanceof MoneyTransferSend) {
            ((MoneyTransferSend) host).callWebService();
        } else {
            host.startActivity(new Intent(host, MoneyTransferSend.class));
            host.finish();
        }
    }

    // Leaving the OTP step leaves the screen too, as its Back does.
    @Override
    void onCancelled(Activity host) {
        host.onBackPressed();
    }

    // The submit goes with the REF of this resend.
    @Override
    void onResent(String result) {
        refNo = AsyncMTSubmitOTP.refNo;
        if (result != null && !result.isEmpty()) {
            edit_otp.setText(result);
        }
    }
}
