/*
 * Holds one bank entry for the RPA screens: an id, a name, an IFSC value and an
 * account-verification flag, each behind a plain setter and getter.
 */
package com.solritra.rpamoneytransfer.Beans;

public class RPABankGeSe 
{
    /**
     * The int fields read 0 until set, and the String fields read null.
     */
    private int bankid,acc_verify;
    private String bankname,ifsc_status;
    
    public void setBankId(int bid)
    {
        this.bankid=bid;
    }
    public int getBankId()
    {
        return this.bankid;
    }
    public void setBankName(String name)
    {
        this.bankname=name;
    }
    public String getBankName()
    {
        return this.bankname;
    }
    
    /**
     * The IFSC accessors read and write the field ifsc_status, so one value serves as both the
     * code and the status.
     */
    public void setIFSCCode(String code)
    {
        this.ifsc_status=code;
    }
    public String getIFSCCode()
    {
        return this.ifsc_status;
    }
    /**
     * Stores whatever int the caller passes. No range is checked here.
     */
    public void setAccountVerification(int status)
    {
        this.acc_verify=status;
    }
    public int getAccountVerification()
    {
        return this.acc_verify;
    }
}
