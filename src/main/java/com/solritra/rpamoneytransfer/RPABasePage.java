/*
 * Adds to the Fino base activity an overload of the receipt print that takes no beneficiary mobile
 * argument.
 */
package com.solritra.rpamoneytransfer;

import android.content.Context;

import com.solritra.finomoneytransfer.FNBasePage;

/**
 * Base activity of the RPA screens. The dialogs and the receipt printing are those of the Fino
 * module; the RPA receipt has no beneficiary mobile number.
 */
public class RPABasePage extends FNBasePage {

    public void doWebViewPrint(Context context, String utrNumber, String trnIds, String SenderName,
                               String SenderMobile, String BeneficiaryName, String Bank, String AccountNumber,
                               String Amount, String DateTime, String status, String TrasMode) {
        // The empty string fills the beneficiary mobile slot, which sits between the beneficiary
        // name and the bank.
        doWebViewPrint(context, utrNumber, trnIds, SenderName, SenderMobile, BeneficiaryName, "",
                Bank, AccountNumber, Amount, DateTime, status, TrasMode);
    }
}
