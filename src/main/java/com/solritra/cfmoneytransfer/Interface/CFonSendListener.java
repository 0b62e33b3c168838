/*
 * Callbacks from a recipient list: select one by position, verify using the list, or delete by
 * number with an OTP flag and OTP value.
 */
package com.solritra.cfmoneytransfer.Interface;

import com.solritra.cfmoneytransfer.Beans.CFRecepientDetailGeSe;

import java.util.ArrayList;

public interface CFonSendListener {
    void selectRecepient(int position);
    void verifyRecepient(ArrayList<CFRecepientDetailGeSe> recepientList);
    void deleteRecepient(String recepientNo, int isOTPRequired, String strOTP, ArrayList<CFRecepientDetailGeSe> recepientList);
}
