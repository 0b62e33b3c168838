/*
 * Holds one recipient's number, id, name, account number, bank, IFSC code, mobile, API status and
 * last-transaction date, all as strings that default to empty. It is Serializable and does no
 * checking or conversion, and its toString prints every field, the date included.
 */
package com.solritra.cfmoneytransfer.Beans;

import java.io.Serializable;

public class CFOLDRecepientDetailGeSe implements Serializable
{
    private String r_no="";
    private String r_id="";
    private String r_name="";
    private String r_acno="";
    private String r_bank="";
    private String r_ifsc="";
    private String r_mobno="";
    private String lsttrndate="";
    /**
     * Kept as a String here, unlike the int status in CFRecepientDetailGeSe, so values cannot move
     * between the two classes without conversion.
     */
    private String r_api_status="";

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
    public void setAPIStatus(String as)
    {
        this.r_api_status=as;
    }
    public String getAPIStatus()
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

    /**
     * The output is labelled Student, with r_api_status printed as verified and lsttrndate as ltd.
     * Each value sits in single quotes, so an empty field appears as ''.
     */
    @Override
    public String toString() {
        return "Student{" +
                "recp No='" + r_no + '\'' +
                ", recp id='" + r_id + '\'' +
                ", recp Name='" + r_name + '\'' +
                ", recp mob='" + r_mobno + '\'' +
                ", recp acno='" + r_acno + '\'' +
                ", recp bank='" + r_bank + '\'' +
                ", recp ifsc='" + r_ifsc + '\'' +
                ", recp verified='" + r_api_status + '\'' +
                ", recp ltd='" + lsttrndate + '\'' +
                '}';
    }

    /**
     * Plain accessor pair for the last-transaction date; the string is neither parsed nor checked
     * for format.
     */
    public String getLsttrndate() {
        return lsttrndate;
    }

    public void setLsttrndate(String lsttrndate) {
        this.lsttrndate = lsttrndate;
    }
}
