/*
 * Holds the state of one part of a split transfer as RPAMTSend moves it through its steps. The
 * amount and charge come from the charge reply; the OTP reference and isotpsend are set when its
 * OTP is sent; istransfer and msg are set when its transfer succeeds.
 */
package com.solritra.rpamoneytransfer.Beans;

/**
 * One part of a split transfer: its amount and charge, the OTP reference once its OTP is sent,
 * and the result message once it is transferred.
 */
public class RPASplitGeSe {
    private String amount = "";
    private String charge = "";
    private String otpref = "";
    /**
     * Both flags start false, and RPAMTSend only ever sets them to true.
     */
    private boolean isotpsend = false;
    private boolean istransfer = false;
    private String msg = "";

    public void setAmount(String value) {
        amount = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setCharge(String value) {
        charge = value;
    }

    public String getCharge() {
        return charge;
    }

    public void setOTPRef(String value) {
        otpref = value;
    }

    public String getOTPRef() {
        return otpref;
    }

    public void setIsotpsend(boolean value) {
        isotpsend = value;
    }

    public boolean isIsotpsend() {
        return isotpsend;
    }

    public void setIstransfer(boolean value) {
        istransfer = value;
    }

    public boolean isIstransfer() {
        return istransfer;
    }

    public void setMsg(String value) {
        msg = value;
    }

    public String getMsg() {
        return msg;
    }
}
