package com.solritra.finomoneytransfer.Interface;

import com.solritra.finomoneytransfer.Beans.FNRecepientDetailGeSe;

import java.util.ArrayList;

public interface onSendListener {

    /**
     * Receives the whole recipient list rather than a single entry.
     */
    void verifyRecepient(ArrayList<FNRecepientDetailGeSe> recepientarrayList);
    /**
     * Passes the recipient number and whether an OTP is required (1) with that OTP; when no OTP is
     * required, the list holds the recipients left after deletion.
     */
    void deleteRecepient(String recepientNo, int isOTPRequired,String strOTP, ArrayList<FNRecepientDetailGeSe> recepientarrayList);
    void selectRecepient(int position);
}
