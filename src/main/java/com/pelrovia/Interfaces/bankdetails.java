package com.pelrovia.Interfaces;

/**
 * Callback that receives the bank account fields chosen for a self-transfer, including the numeric
 * is-default flag.
 */
public interface bankdetails {
    void onSelfbankdetails(String bankname, String branchName, String accountNo,String accountHolderName,String ifscCode,String accountType,int isDefault,String autoNo);
}
