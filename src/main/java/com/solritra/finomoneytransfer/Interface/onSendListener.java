package com.solritra.finomoneytransfer.Interface;

import com.solritra.finomoneytransfer.Beans.FNRecepientDetailGeSe;

import java.util.ArrayList;

public interface onSendListener {

    /**
     * Receives the whole recipient list rather than a single entry.
     */
    void verifyRecepient(ArrayList<FNRecepientDetailGeSe> recepientarrayList);
    /**
     * Passes the row position together with the list so the caller can remove that entry after
     * deletion.
     */
    void deleteRecepient(String DID, int position,String Cause, ArrayList<FNRecepientDetailGeSe> recepientarrayList);
    void selectRecepient(int position);
}
