/*
 * Supplies the CashFree specifics to the shared beneficiary list. These are its row layout,
 * request names, bean type and sender number. All row actions are passed on to the hosting
 * screen's CFonSendListener. The network work, reply parsing and dialogs all stay in
 * RecepientRecyclerAdapter.
 */
package com.solritra.cfmoneytransfer.adapter;

import android.content.Context;

import com.norvalia.sRequestClass;
import com.solritra.cfmoneytransfer.Beans.CFRecepientDetailGeSe;
import com.solritra.cfmoneytransfer.CFSessionManager;
import com.solritra.cfmoneytransfer.Interface.CFonSendListener;
import com.solritra.cfmoneytransfer.R;
import com.solritra.finomoneytransfer.adapter.RecepientRecyclerAdapter;

import java.util.ArrayList;

/**
 * CashFree beneficiary list (RecepientRecyclerAdapter): deletes by CFBP_DeleteBeneficiary and verifies
 * by CFBP_ResendROTP / CFBP_SubmitABOTP. The context is the hosting screen and must implement
 * CFonSendListener.
 */
public class CFRecyclerViewAdapter extends RecepientRecyclerAdapter<CFRecepientDetailGeSe> {

    private CFonSendListener listener;

    public CFRecyclerViewAdapter(Context context) {
        // The four verify strings are, in order, the resend type and method, then the submit type
        // and method. They are read by index 0 to 3.
        super(context, R.layout.cf_recepient_row, "CFBP_DeleteBeneficiary",
                "CFBPROTP", "CFBP_ResendROTP", "CFBPOTP", "CFBP_SubmitABOTP");
        // The cast runs at construction, so a context that does not implement CFonSendListener
        // fails with ClassCastException at once rather than at the first click.
        this.listener = (CFonSendListener) context;
    }

    @Override
    protected CFRecepientDetailGeSe newRecepient() {
        return new CFRecepientDetailGeSe();
    }

    @Override
    protected String senderMobile() {
        // Reads the CashFree session on every call. It gives "" when no sender mobile is stored.
        return new CFSessionManager(context).getString(CFSessionManager.PREFS_Sender_Mob_No_KEY, "");
    }

    @Override
    protected String deleteRequest(String recepientNo) {
        // Reuses the Fino delete builder with the CashFree type code CFBPDB. The result is posted
        // under CFBP_DeleteBeneficiary.
        return sRequestClass.getFinoBenDelete("CFBPDB", senderMobile(), recepientNo);
    }

    @Override
    protected void selectRecepient(int position) {
        // Forwards the row position the base adapter read at click time.
        listener.selectRecepient(position);
    }

    @Override
    protected void verifyRecepient(ArrayList<CFRecepientDetailGeSe> list) {
        // Receives the list parsed from a successful CFBP_SubmitABOTP reply.
        listener.verifyRecepient(list);
    }

    @Override
    protected void deleteRecepient(String recepientNo, int otpRequired, String otp, ArrayList<CFRecepientDetailGeSe> list) {
        // otpRequired is 1 with the reply's OTP and a null list, or 0 with "" and the new list.
        listener.deleteRecepient(recepientNo, otpRequired, otp, list);
    }
}
