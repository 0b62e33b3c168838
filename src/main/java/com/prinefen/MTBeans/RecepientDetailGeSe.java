/*
 * Serializable recipient record with per-instance fields: number, id, name, account, bank id and
 * name, IFSC, mobile, OTP verify status and an IMPS schedule value. Static fields alongside hold
 * one process-wide set of transaction data: amount, mode, selected recipient name, transaction id
 * and time, the OTP-required flag and the recipient list. AsyncMTVerifyAc writes the selected name
 * after a successful account check.
 */
package com.prinefen.MTBeans;

import java.io.Serializable;
import java.util.ArrayList;

public class RecepientDetailGeSe implements Serializable {
    private String r_no = "";
    private String r_id = "";
    private String r_name = "";
    private String r_acno = "";
    private String r_bankid = "";
    private String r_bank = "";
    private String r_ifsc = "";
    private String r_mobno = "";
    /**
     * Both int instance fields default to 0 until set.
     */
    private int iis;
    /**
     * Static fields are shared by all instances and are left out of an instance's serialized form,
     * since Java serialization skips statics.
     */
    private static String r_amount = "";
    private static String r_sname = "";
    private static String r_trnmode = "";
    private static String trnid = "";
    private static String trndate = "";
    private int r_ovs;
    /**
     * Null until setRecepientArray stores a list; the list itself is kept, not copied.
     */
    static ArrayList<RecepientDetailGeSe> rgdsArray;

    private static int isRecOTP;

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

    public void setRecepientAcNo(String recpacno) {
        r_acno = recpacno;
    }

    public String getRecepientAcNo() {
        return r_acno;
    }


    public void setOTPVerifyStatus(int status) {
        r_ovs = status;
    }

    public int getOTPVerifyStatus() {
        return r_ovs;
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

    public void setRecepientMob(String recpmob) {
        r_mobno = recpmob;
    }

    public String getRecepientMob() {
        return r_mobno;
    }

    public static void setRecepientAmount(String amt) {
        r_amount = amt;
    }

    public static String getRecepientAmount() {
        return r_amount;
    }

    public static void setTrnMode(String trnmode) {
        r_trnmode = trnmode;
    }

    public static String getTrnMode() {
        return r_trnmode;
    }

    public void setRecepientBankID(String recpbankid) {
        r_bankid = recpbankid;
    }

    public String getRecepientBankID() {
        return r_bankid;
    }

    public static void setRecepientArray(ArrayList<RecepientDetailGeSe> recepientArray) {
        rgdsArray = recepientArray;
    }

    public static ArrayList<RecepientDetailGeSe> getRecepientArray() {
        return rgdsArray;
    }

    /**
     * Stays "" until AsyncMTVerifyAc stores the account holder name from a successful verify,
     * which overwrites any earlier value.
     */
    public static void setSelectedRecepientName(String recpname) {
        r_sname = recpname;
    }

    public static String getSelectedRecepientName() {
        return r_sname;
    }

    public static void setTransactionID(String transID) {
        trnid = transID;
    }

    public static String getTransactionID() {
        return trnid;
    }

    public static void setTransactionTime(String transDate){
        trndate = transDate;
    }

    public static String getTransactionTime(){
        return trndate;
    }

    /**
     * A static int defaulting to 0; isRecOTpRequired returns the stored number, not a boolean.
     */
    public static void setRecOTpRequired(int otpReq){
        isRecOTP = otpReq;
    }

    public static int isRecOTpRequired(){
        return isRecOTP;
    }

    public void setIMPSSchedule(int schedule){
        iis = schedule;
    }

    public int getIMPSSchedule(){
        return iis;
    }
}
