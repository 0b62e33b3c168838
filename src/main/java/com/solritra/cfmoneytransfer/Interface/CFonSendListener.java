package com.solritra.cfmoneytransfer.Interface;

import com.solritra.cfmoneytransfer.Beans.CFRecepientDetailGeSe;

import java.util.ArrayList;

/**
 * Callbacks from the recipient list to select, verify or delete a recipient.
 */
public interface CFonSendListener {
    void selectRecepient(int position);
    void verifyRecepient(ArrayList<CFRecepientDetailGeSe> RegCustomerArray);
    void deleteRecepient(String Msg, int requesttype, String outletid, ArrayList<CFRecepientDetailGeSe> RegCustomerArray);
}
