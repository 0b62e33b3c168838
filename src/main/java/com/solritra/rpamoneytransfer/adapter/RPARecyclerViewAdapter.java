/*
 * Adapts the shared recipient list to this module. The constructor gives the parent the row layout
 * and the delete request name, and casts the context to the listener. The overrides supply a new
 * bean, the sender mobile from the session store and the delete request, and pass row taps and
 * deletions on to the hosting screen.
 */
package com.solritra.rpamoneytransfer.adapter;

import android.content.Context;

import com.norvalia.sRequestClass;
import com.solritra.finomoneytransfer.adapter.RecepientRecyclerAdapter;
import com.solritra.rpamoneytransfer.Beans.RPARecepientDetailGeSe;
import com.solritra.rpamoneytransfer.Interface.RPAonSendListener;
import com.solritra.rpamoneytransfer.R;
import com.solritra.rpamoneytransfer.RPAMTSend;
import com.solritra.rpamoneytransfer.RPASessionManager;

import java.util.ArrayList;

/**
 * RPA beneficiary list (RecepientRecyclerAdapter): its rows have no verify button; delete sends
 * RPA_DeleteBeneficiary. The context is the hosting screen and must implement RPAonSendListener.
 */
public class RPARecyclerViewAdapter extends RecepientRecyclerAdapter<RPARecepientDetailGeSe> {

    private RPAonSendListener listener;

    public RPARecyclerViewAdapter(Context context) {
        super(context, R.layout.rpa_recepient_row, "RPA_DeleteBeneficiary");
        // The cast throws ClassCastException at construction when the context does not implement
        // RPAonSendListener, so only such a screen can build this adapter.
        this.listener = (RPAonSendListener) context;
    }

    @Override
    protected RPARecepientDetailGeSe newRecepient() {
        return new RPARecepientDetailGeSe();
    }

    @Override
    protected String senderMobile() {
        return new RPASessionManager(context).getString(RPASessionManager.PREFS_Sender_Mob_No_KEY, "");
    }

    @Override
    protected String deleteRequest(String recepientNo) {
        // Builds the request from the stored sender mobile (empty default), the recipient number
        // and the bank name held statically in RPAMTSend.
        return sRequestClass.getrpaDetail("NDB", senderMobile(), recepientNo, "", RPAMTSend.sAPIbankname);
    }

    @Override
    protected void selectRecepient(int position) {
        listener.selectRecepient(position);
    }

    @Override
    protected void deleteRecepient(String recepientNo, int otpRequired, String otp, ArrayList<RPARecepientDetailGeSe> list) {
        listener.deleteRecepient(recepientNo, otpRequired, otp, list);
    }
}
