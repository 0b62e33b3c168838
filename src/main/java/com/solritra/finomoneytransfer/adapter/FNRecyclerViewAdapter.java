/*
 * Supplies the Fino specifics to the shared beneficiary list. These are its row layout, request
 * names, bean type and sender number. Every row action is passed to the hosting screen's
 * onSendListener. Posting, reply parsing and dialogs stay in RecepientRecyclerAdapter.
 */
package com.solritra.finomoneytransfer.adapter;

import android.content.Context;

import com.norvalia.sRequestClass;
import com.solritra.finomoneytransfer.Beans.FNRecepientDetailGeSe;
import com.solritra.finomoneytransfer.FNSessionManager;
import com.solritra.finomoneytransfer.Interface.onSendListener;
import com.solritra.finomoneytransfer.R;

import java.util.ArrayList;

/**
 * Fino beneficiary list (RecepientRecyclerAdapter): deletes by FND_DeleteBeneficiary and verifies by
 * FND_ResendROTP / FND_SubmitABOTP. The context is the hosting screen and must implement onSendListener.
 */
public class FNRecyclerViewAdapter extends RecepientRecyclerAdapter<FNRecepientDetailGeSe> {

    private onSendListener listener;

    public FNRecyclerViewAdapter(Context context) {
        // The verify strings are, in order, the resend type and method, then the submit type and
        // method. The base adapter reads them by index 0 to 3.
        super(context, R.layout.fino_recepient_row, "FND_DeleteBeneficiary",
                "FNDROTP", "FND_ResendROTP", "FNDSABOTP", "FND_SubmitABOTP");
        // The cast happens at construction, so a context without onSendListener throws
        // ClassCastException here and not on a click.
        this.listener = (onSendListener) context;
    }

    @Override
    protected FNRecepientDetailGeSe newRecepient() {
        return new FNRecepientDetailGeSe();
    }

    @Override
    protected String senderMobile() {
        // Reads the Fino session on every call. It returns "" if no sender mobile is saved.
        return new FNSessionManager(context).getString(FNSessionManager.PREFS_Sender_Mob_No_KEY, "");
    }

    @Override
    protected String deleteRequest(String recepientNo) {
        // Builds the delete body with type code FNDDB. The base adapter posts it under
        // FND_DeleteBeneficiary.
        return sRequestClass.getFinoBenDelete("FNDDB", senderMobile(), recepientNo);
    }

    @Override
    protected void selectRecepient(int position) {
        // Position as read by the base adapter at click time.
        listener.selectRecepient(position);
    }

    @Override
    protected void verifyRecepient(ArrayList<FNRecepientDetailGeSe> list) {
        // The list parsed from a successful FND_SubmitABOTP reply.
        listener.verifyRecepient(list);
    }

    @Override
    protected void deleteRecepient(String recepientNo, int otpRequired, String otp, ArrayList<FNRecepientDetailGeSe> list) {
        // Either otpRequired 1 with the reply's OTP and a null list, or 0 with "" and the new
        // list.
        listener.deleteRecepient(recepientNo, otpRequired, otp, list);
    }
}
