/*
 * Holds one transaction record as plain strings for AepsreportAdapter to display and print. Values
 * are set one by one through setters, and the adapter reads them back through getters; no field is
 * checked or converted here.
 */
package com.pelrovia;

public class AepsreportGese {
    String TrnID;
    String TrnDate;
    String CustMobile;
    String Rrn;
    String Bankname;
    /**
     * May carry a "UID:" prefix, which the adapter strips for "25" and "52" rows but prints as is
     * on "43" card receipts.
     */
    String AadharNo;
    /**
     * The adapter passes Udf1 to receipts as the transaction type and shows Udf3 in the cardholder
     * cell; charge appears only when the row's charge link is tapped.
     */
    String Udf1, Udf3,charge;
    String Amount;
    /**
     * May carry an "ACC Bal:" prefix, which the adapter removes before showing it.
     */
    String AcBal;
    /**
     * Shown with a "%" appended; Discount_R is shown after "Rs : ".
     */
    String Discount_P;
    String Discount_R;
    String StatusText,TRNRef;

    public String getTRNRef() {
        return TRNRef;
    }

    public void setTRNRef(String TRNRef) {
        this.TRNRef = TRNRef;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getUdf1() {
        return Udf1;
    }

    public void setUdf1(String udf1) {
        Udf1 = udf1;
    }

    public String getUdf3() {
        return Udf3;
    }

    public void setUdf3(String udf3) {
        Udf3 = udf3;
    }

    public String getTrnID() {
        return TrnID;
    }

    public void setTrnID(String trnID) {
        TrnID = trnID;
    }

    public String getTrnDate() {
        return TrnDate;
    }

    public void setTrnDate(String trnDate) {
        TrnDate = trnDate;
    }

    public String getCustMobile() {
        return CustMobile;
    }

    public void setCustMobile(String custMobile) {
        CustMobile = custMobile;
    }

    public String getRrn() {
        return Rrn;
    }

    public void setRrn(String rrn) {
        Rrn = rrn;
    }

    public String getBankname() {
        return Bankname;
    }

    public void setBankname(String bankname) {
        Bankname = bankname;
    }

    public String getAadharNo() {
        return AadharNo;
    }

    public void setAadharNo(String aadharNo) {
        AadharNo = aadharNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getAcBal() {
        return AcBal;
    }

    public void setAcBal(String acBal) {
        AcBal = acBal;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getDiscount_P() {
        return Discount_P;
    }

    public void setDiscount_P(String discount_P) {
        Discount_P = discount_P;
    }

    public String getDiscount_R() {
        return Discount_R;
    }

    public void setDiscount_R(String discount_R) {
        Discount_R = discount_R;
    }


}
