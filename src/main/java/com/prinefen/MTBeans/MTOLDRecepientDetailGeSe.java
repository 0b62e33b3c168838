/*
 * Serializable value object for one recipient: number, id, name, account, bank, IFSC, mobile, API
 * status and a last-transaction field, each with a plain getter and setter. Each field starts as
 * an empty string and belongs to the instance, unlike the static fields of RecepientDetailGeSe.
 */
package com.prinefen.MTBeans;

import java.io.Serializable;

public class MTOLDRecepientDetailGeSe implements Serializable {
    /**
     * As a Serializable object, all nine fields travel together when an instance is passed whole,
     * such as in a Bundle.
     */
    private String r_no = "";
    private String r_id = "";
    private String r_name = "";
    private String r_acno = "";
    private String r_bank = "";
    private String r_ifsc = "";
    private String r_mobno = "";
    private String r_api_status = "";
    private String lsttrndate = "";

    public void setRecepientNo(String recpno) {
        r_no = recpno;
    }

    public String getRecepientNo() {
        return r_no;
    }

    public void setRecepientId(String recpId) {
        r_id = recpId;
    }

    public String getRecepientId() {
        return r_id;
    }

    public void setRecepientName(String recpName) {
        r_name = recpName;
    }

    public String getRecepientName() {
        return r_name;
    }

    public void setRecepientMob(String recpmob) {
        r_mobno = recpmob;
    }

    public String getRecepientMob() {
        return r_mobno;
    }

    public void setRecepientAcNo(String recpacno) {
        r_acno = recpacno;
    }

    public String getRecepientAcNo() {
        return r_acno;
    }

    public void setAPIStatus(String apiStatus) {
        r_api_status = apiStatus;
    }

    public String getAPIStatus() {
        return r_api_status;
    }

    public void setRecepientBank(String recpbank) {
        r_bank = recpbank;
    }

    public String getRecepientBank() {
        return r_bank;
    }

    public void setRecepientIFSC(String recpifsc) {
        r_ifsc = recpifsc;
    }

    public String getRecepientIFSC() {
        return r_ifsc;
    }

    /**
     * Prints all nine fields under the label "Student{"; the API status appears as "recp verified"
     * and lsttrndate as "recp ltd".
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

    public String getLsttrndate() {
        return lsttrndate;
    }

    public void setLsttrndate(String lsttrndate) {
        this.lsttrndate = lsttrndate;
    }
}
