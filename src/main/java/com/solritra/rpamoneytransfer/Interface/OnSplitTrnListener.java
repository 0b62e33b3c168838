/*
 * Implemented by RPAMTSend, which sends the part's OTP, transfers the part and closes the split
 * sheet.
 */
package com.solritra.rpamoneytransfer.Interface;

/**
 * Callbacks from the split-amount list: send the OTP for a part, transfer a part with its OTP,
 * and the end of all parts.
 */
public interface OnSplitTrnListener {
    void senotprequest(int position);

    void transactionrequest(int position, String otp);

    void onDone();
}
