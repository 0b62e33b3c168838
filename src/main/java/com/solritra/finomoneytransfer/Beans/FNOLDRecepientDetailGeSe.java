/*
 * Holds one saved recipient of money transfers: number, id, name, account, bank, IFSC, mobile, API
 * status and a last transaction date, all as Strings behind setters and getters. Being
 * Serializable, an instance can be passed or stored as a whole, and each field starts as an empty
 * string.
 */
package com.solritra.finomoneytransfer.Beans;

import java.io.Serializable;

public class FNOLDRecepientDetailGeSe implements Serializable {
    private String r_no;
    private String r_id;
    private String r_name;
    private String r_acno;
    private String r_bank;
    private String r_ifsc;
    private String r_mobno;
    private String lsttrndate;
    /**
     * API status kept as text here, whereas FNRecepientDetailGeSe keeps a field of the same name
     * as an int.
     */
    private String r_api_status;

    /**
     * Initialises all nine fields to "", so getters and toString show blanks rather than null
     * before any setter runs.
     */
    public FNOLDRecepientDetailGeSe() {
        r_no = "";
        r_id = "";
        r_name = "";
        r_acno = "";
        r_bank = "";
        r_ifsc = "";
        r_mobno = "";
        r_api_status = "";
        lsttrndate = "";
    }

    /**
     * set Recepient number
     *
     * @param value Recepient No. is 'Recepient No'
     */
    public void setRecepientNo(String value) {
        r_no = value;
    }

    /**
     * get Recepient number
     *
     * @return String (Number of the Recepient)
     */
    public String getRecepientNo() {
        return r_no;
    }

    public void setRecepientId(String value) {
        r_id = value;
    }

    public String getRecepientId() {
        return r_id;
    }

    /**
     * set Recepient Name
     *
     * @param value Name of the Recepient
     */
    public void setRecepientName(String value) {
        r_name = value;
    }

    /**
     * get Recepient Name
     *
     * @return String (Name of the Recepient)
     */
    public String getRecepientName() {
        return r_name;
    }

    public void setRecepientMob(String value) {
        r_mobno = value;
    }

    public String getRecepientMob() {
        return r_mobno;
    }

    public void setRecepientAcNo(String value) {
        r_acno = value;
    }

    public String getRecepientAcNo() {
        return r_acno;
    }

    public void setAPIStatus(String value) {
        r_api_status = value;
    }

    public String getAPIStatus() {
        return r_api_status;
    }

    public void setRecepientBank(String value) {
        r_bank = value;
    }

    public String getRecepientBank() {
        return r_bank;
    }

    public void setRecepientIFSC(String value) {
        r_ifsc = value;
    }

    public String getRecepientIFSC() {
        return r_ifsc;
    }

    /**
     * Builds a one-line debug string of all nine fields, labelling the API status as "recp
     * verified" and the last transaction date as "recp ltd".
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
     * lsttrndate has the only accessors named after the field, and its setter needs this. because
     * the parameter shares that name.
     */
    public String getLsttrndate() {
        return lsttrndate;
    }

    public void setLsttrndate(String lsttrndate) {
        this.lsttrndate = lsttrndate;
    }
}
