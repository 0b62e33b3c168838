/*
 * Carries one settlement account as plain fields: an int bank id plus strings for bank name,
 * account holder, account number, IFSC, recipient id and UPI details. Every field is null, or 0
 * for the id, until its setter runs, and nothing here checks that the values fit together.
 */
package com.norvalia.BeansLib;

/**
 * One settlement account (bank account or UPI id) of the member.
 */
public class STACCGESE {
    /**
     * 0 until set, so an unset id cannot be told apart from a real id of 0.
     */
    private int bankId;
    private String bankName;
    private String accountname;
    private String accountno;
    private String masterIFSC;
    private String recipientID;
    private String upiid;
    private String upiAuto;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getMasterIFSC() {
        return masterIFSC;
    }

    public void setMasterIFSC(String masterIFSC) {
        this.masterIFSC = masterIFSC;
    }

    public void setRecipientID(String recipientID) {
        this.recipientID = recipientID;
    }

    public void setUpiid(String upiid) {
        this.upiid = upiid;
    }

    public void setUpiAuto(String upiAuto) {
        this.upiAuto = upiAuto;
    }
}
