/*
 * Holds one voucher row as strings: number, member code, firm, date, reference, amount and
 * remarks. The date and amount stay as text exactly as set, so sorting or summing them needs
 * parsing first.
 */
package com.norvalia.BeansLib;

/**
 * One voucher of the voucher report.
 */
public class VoucherGeSe {
    /**
     * Spelled voucheNo in the field, getter and setter alike, so a rename must touch all three.
     */
    private String voucheNo;
    private String mcode;
    private String firmName;
    private String voucherDate;
    private String refno;
    private String amount;
    private String remarks;

    public String getVoucheNo() {
        return voucheNo;
    }

    public void setVoucheNo(String voucheNo) {
        this.voucheNo = voucheNo;
    }

    public void setmcode(String mcode) {
        this.mcode = mcode;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
