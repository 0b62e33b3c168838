package com.solritra.finomoneytransfer.Beans;

/**
 * Plain holder for one bank row; its four fields map one to one onto the BankID, BankName,
 * IFSCStatus and ACC_VER columns written by FNDatabaseHelper.insertFINODBank.
 */
public class FNBankGeSe {
    private int bankid;
    private String bankname;
    private String ifsc_status;
    private int acc_verify;
    /**
     * set Bank id
     *
     * @param value bank id
     */
    public void setBankId(int value) {
        bankid = value;
    }
    /**
     * get Bank id
     *
     * @return Bank id
     */
    public int getBankId() {
        return bankid;
    }
    /**
     * set Bank name
     *
     * @param value bank name
     */
    public void setBankName(String value) {
        bankname = value;
    }
    /**
     * get Bank name
     *
     * @return bank name
     */
    public String getBankName() {
        return bankname;
    }
    /**
     * set IFSC status
     *
     * @param IFSCCode IFSC status
     */
    public void setIFSCCode(String IFSCCode) {
        ifsc_status = IFSCCode;
    }
    /**
     * get IFSC status
     *
     * @return IFSC status
     */
    public String getIFSCCode() {
        return ifsc_status;
    }
    /**
     * set AccountVerification
     *
     * @param acc_ver account verification flag
     */
    public void setAccountVerification(int acc_ver) {
        acc_verify = acc_ver;
    }
    /**
     * get AccountVerification
     *
     * @return acc_verify
     */
    public int getAccountVerification() {
        return acc_verify;
    }

    /**
     * toString returns only the bank name, so any list adapter or spinner bound to these beans
     * shows the bank name as its label; it is null until setBankName is called.
     */
    @Override
    public String toString() {
        return bankname;
    }
}
