/*
 * Implemented by RPAMTSend: selectRecepient opens the send sheet for a list position, and
 * deleteRecepient asks for the OTP when flagged.
 */
package com.solritra.rpamoneytransfer.Interface;

import com.solritra.rpamoneytransfer.Beans.RPARecepientDetailGeSe;

import java.util.ArrayList;

/**
 * Callbacks from the beneficiary list: send to a beneficiary, or the reply of a delete.
 */
public interface RPAonSendListener {
    void selectRecepient(int position);

    void deleteRecepient(String recepientNo, int isOTPRequired, String strOTP, ArrayList<RPARecepientDetailGeSe> recepientList);
}
