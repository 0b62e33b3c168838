/*
 * Holds one recipient's number, id, name, account number, bank, IFSC and mobile as Strings plus an
 * integer API status, exposed through setters and getters. It implements RecepientRow and
 * Serializable, so instances can be used wherever that interface is expected and be passed as a
 * whole.
 */
package com.solritra.finomoneytransfer.Beans;

import com.solritra.finomoneytransfer.Interface.RecepientRow;

import java.io.Serializable;

public class FNRecepientDetailGeSe implements Serializable, RecepientRow {
    private String r_no;
    private String r_id;
    private String r_name;
    private String r_acno;
    private String r_bank;
    private String r_ifsc;
    private String r_mobno;
    /**
     * Integer form of the API status; the constructor sets it to 0.
     */
    private int r_api_status;

    /**
     * Sets every String field to "" and the status to 0, so a fresh instance holds no nulls.
     */
    public FNRecepientDetailGeSe() {
        r_no = "";
        r_id = "";
        r_name = "";
        r_acno = "";
        r_bank = "";
        r_ifsc = "";
        r_mobno = "";
        r_api_status = 0;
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

    /**
     * Stores any int as given; nothing here checks the range or interprets the value.
     */
    public void setAPIStatus(int value) {
        r_api_status = value;
    }

    public int getAPIStatus() {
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
     * Debug text covering the seven String fields only; the API status is left out of it.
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
                '}';
    }
}
