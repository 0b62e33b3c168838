/*
 * Holds one insurance report record as fifteen String fields and moves it between screens through
 * Android's Parcel mechanism. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The two lists must stay in step because a Parcel
 * carries no field names, so a field added to only one of them shifts every later value into the
 * wrong field. The getters and setters only read and assign; nothing is parsed or checked, so
 * amount and trdate stay text.
 */
package com.pelrovia.Beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the insurance report; passed on to InsuranceReceievList as a parcel.
 */
public class InsuranceListGeSe implements Parcelable {
    /**
     * Every field starts null and stays null until it is set or read from a parcel;
     * Parcel.writeString and readString carry null through unchanged.
     */
    private String refid;
    private String pwrefid;
    private String policyno;
    private String insure;
    private String custname;
    private String custmono;
    private String status;
    private String remarks;
    private String trdate;
    private String nop;
    private String amount;
    private String rtdr;
    private String rtdn;
    private String rttds;
    private String trid;

    /**
     * Leaves every field null; values are then supplied through the setters.
     */
    public InsuranceListGeSe() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Within this file only
     * CREATOR calls it.
     */
    protected InsuranceListGeSe(Parcel in) {
        refid = in.readString();
        pwrefid = in.readString();
        policyno = in.readString();
        insure = in.readString();
        custname = in.readString();
        custmono = in.readString();
        status = in.readString();
        remarks = in.readString();
        trdate = in.readString();
        nop = in.readString();
        amount = in.readString();
        rtdr = in.readString();
        rtdn = in.readString();
        rttds = in.readString();
        trid = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object on the
     * receiving side. newArray supplies typed arrays for lists of records.
     */
    public static final Creator<InsuranceListGeSe> CREATOR = new Creator<InsuranceListGeSe>() {
        @Override
        public InsuranceListGeSe createFromParcel(Parcel in) {
            return new InsuranceListGeSe(in);
        }

        @Override
        public InsuranceListGeSe[] newArray(int size) {
            return new InsuranceListGeSe[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes fixes the read order in the Parcel constructor above.
        dest.writeString(refid);
        dest.writeString(pwrefid);
        dest.writeString(policyno);
        dest.writeString(insure);
        dest.writeString(custname);
        dest.writeString(custmono);
        dest.writeString(status);
        dest.writeString(remarks);
        dest.writeString(trdate);
        dest.writeString(nop);
        dest.writeString(amount);
        dest.writeString(rtdr);
        dest.writeString(rtdn);
        dest.writeString(rttds);
        dest.writeString(trid);
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getPwrefid() {
        return pwrefid;
    }

    public void setPwrefid(String pwrefid) {
        this.pwrefid = pwrefid;
    }

    public String getPolicyno() {
        return policyno;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public String getInsure() {
        return insure;
    }

    public void setInsure(String insure) {
        this.insure = insure;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getCustmono() {
        return custmono;
    }

    public void setCustmono(String custmono) {
        this.custmono = custmono;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTrdate() {
        return trdate;
    }

    public void setTrdate(String trdate) {
        this.trdate = trdate;
    }

    public String getNop() {
        return nop;
    }

    public void setNop(String nop) {
        this.nop = nop;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRtdr() {
        return rtdr;
    }

    public void setRtdr(String rtdr) {
        this.rtdr = rtdr;
    }

    public String getRtdn() {
        return rtdn;
    }

    public void setRtdn(String rtdn) {
        this.rtdn = rtdn;
    }

    public String getRttds() {
        return rttds;
    }

    public void setRttds(String rttds) {
        this.rttds = rttds;
    }

    public String getTrid() {
        return trid;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }
}
