/*
 * A plain mutable holder for one report row: ten string fields, each with a lowercase getter and
 * setter. Nothing is checked or converted, so a field stays null until its setter runs.
 */
package com.pelrovia.Beans;

/**
 * One row of the credit card bill payment report.
 */
public class CreditcardGeSe {
    private String trndate;
    private String trnno;
    private String bankrefno;
    private String cno;
    private String chname;
    private String mno;
    /**
     * The amount is kept as the text received, so any sum or comparison needs the caller to parse
     * it first.
     */
    private String amount;
    /**
     * status and satustmsg are separate fields, so each must be set on its own; setting one leaves
     * the other untouched.
     */
    private String status;
    private String satustmsg;
    private String bname;

    public String gettrndate() {
        return trndate;
    }

    public void settrndate(String trndate) {
        this.trndate = trndate;
    }

    public String gettrnno() {
        return trnno;
    }

    public void settrnno(String trnno) {
        this.trnno = trnno;
    }

    public String getbankrefno() {
        return bankrefno;
    }

    public void setbankrefno(String bankrefno) {
        this.bankrefno = bankrefno;
    }

    public String getcno() {
        return cno;
    }

    public void setcno(String cno) {
        this.cno = cno;
    }

    public String getchname() {
        return chname;
    }

    public void setchname(String chname) {
        this.chname = chname;
    }

    public String getmno() {
        return mno;
    }

    public void setmno(String mno) {
        this.mno = mno;
    }

    public String getamount() {
        return amount;
    }

    public void setamount(String amount) {
        this.amount = amount;
    }

    public String getstatus() {
        return status;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getsatustmsg() {
        return satustmsg;
    }

    public void setsatustmsg(String satustmsg) {
        this.satustmsg = satustmsg;
    }

    public String getbname() {
        return bname;
    }

    /**
     * The setters overwrite without validation, so a row can be filled in any order or refilled
     * later.
     */
    public void setbname(String bname) {
        this.bname = bname;
    }
}
