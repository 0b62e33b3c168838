package com.pelrovia.Interfaces;

/**
 * Callback that receives the bank account fields chosen for a self-transfer, including the numeric
 * bank ID.
 */
public interface bankdetails {
    void onSelfbankdetails(String bankname, String ifsccode, String acctname,String acctno,String acctnumber,String acctmobile,int bankID,String bankAcctType);
}
