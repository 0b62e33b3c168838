/*
 * Plain holder for one beneficiary. RPAMTSend fills it from an entry of the login reply or the
 * delete reply. It reads the number, name, bank and account back for the send sheet and the
 * transfer request. Every String field starts as an empty string and the status as 0, so an unset
 * field reads as empty rather than null.
 */
package com.solritra.rpamoneytransfer.Beans;

import com.solritra.finomoneytransfer.Interface.RecepientRow;

import java.io.Serializable;

/**
 * One beneficiary of the current sender. Serializable because RPAAddRecipient hands the list back
 * in the "Beneficiary" intent extra.
 */
public class RPARecepientDetailGeSe implements Serializable, RecepientRow
{
    private String r_no="";
    private String r_id="";
    private String r_name="";
    private String r_acno="";
    private String r_bank="";
    private String r_ifsc="";
    private String r_mobno="";
    /**
     * Filled from the ASTATUS field of the reply; this class only stores it and returns it through
     * getAPIStatus.
     */
    private int r_api_status=0;

    public void setRecepientNo(String rno)
    {
        this.r_no=rno;
    }
    public String getRecepientNo()
    {
        return this.r_no;
    }
    public void setRecepientId(String rid)
    {
        this.r_id=rid;
    }
    public String getRecepientId()
    {
        return this.r_id;
    }
    public void setRecepientName(String rn)
    {
        this.r_name=rn;
    }
    public String getRecepientName()
    {
        return this.r_name;
    }
    public void setRecepientMob(String rm)
    {
        this.r_mobno=rm;
    }
    public String getRecepientMob()
    {
        return this.r_mobno;
    }
    public void setRecepientAcNo(String acno)
    {
        this.r_acno=acno;
    }
    public String getRecepientAcNo()
    {
        return this.r_acno;
    }
    public void setAPIStatus(int as)
    {
        this.r_api_status=as;
    }
    public int getAPIStatus()
    {
        return this.r_api_status;
    }
    public void setRecepientBank(String bank)
    {
        this.r_bank=bank;
    }
    public String getRecepientBank()
    {
        return this.r_bank;
    }
    public void setRecepientIFSC(String code)
    {
        this.r_ifsc=code;
    }
    public String getRecepientIFSC()
    {
        return this.r_ifsc;
    }
}
