/*
 * Mutable holder for one transaction report row. It holds a transaction number, service id, name
 * and type, date, amount, customer mobile, status text and message, an int icon, two operator
 * fields, discount percentage and amount, batch fields and an operator image string. Each accessor
 * stores or returns its field unchanged, so amounts and dates stay as caller-supplied text.
 */
package com.norvalia.BeansLib;

public class TrnReportStatusGeSe {
    private String trnno;

    private String serviceId;
    private String servicename;
    private String trndate;
    /**
     * service, servicename, serviceId and service_type are four independent fields; setting one
     * leaves the others as they were.
     */
    private String service;

    private String amount;

    private String customermob;
    /**
     * statustext and statusMsg are separate fields, each with its own accessor pair.
     */
    private String statustext;
    private String statusMsg;

    /**
     * Primitive int, so getIcon returns 0 until setIcon stores a value.
     */
    private int icon;
    /**
     * oprid and opri are separate fields, read through getOPRID and getOPRI.
     */
    private String oprid,opri;
    /**
     * Exposed through setRTDiscountP and setRTDiscountR; the percentage and the amount are never
     * computed from each other.
     */
    private String discount_p;
    private String discount_R;
    /**
     * setBBankRefNo sets batch_refno, setBTrnID sets batch_id and setBatchNo sets batch_no, so the
     * three batch identifiers never overwrite one another.
     */
    private String batch_refno;
    private String batch_id;
    private String batch_amount;
    private String service_type,imageOpr,batch_no;


    public void setTrnNo(String trn) {
        this.trnno = trn;
    }

    public String getTrnNo() {
        return this.trnno;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getServicename() {

        return this.servicename;
    }


    public void setTrnDate(String date) {
        this.trndate = date;
    }

    public String getTrnDate() {
        return this.trndate;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return this.service;
    }

    public void setCustomerMob(String customermob) {
        this.customermob = customermob;
    }

    public String getCustomerMob() {
        return this.customermob;
    }

    public void setStatusText(String statustext) {
        this.statustext = statustext;
    }

    public String getStatusText() {
        return this.statustext;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setOPRID(String oprid) {
        this.oprid = oprid;
    }

    public String getOPRID() {
        return this.oprid;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return this.icon;
    }

    public void setRTDiscountP(String discount_p) {
        this.discount_p = discount_p;
    }

    public String getRTDiscountP() {
        return this.discount_p;
    }

    public void setRTDiscountR(String discount_R) {
        this.discount_R = discount_R;
    }

    public String getRTDiscountR() {
        return this.discount_R;
    }

    /**
     * The parameter named batchno goes into batch_refno, not batch_no; batch_no is set only
     * through setBatchNo.
     */
    public void setBBankRefNo(String batchno) {
        this.batch_refno = batchno;
    }

    public String getBBankRefNo() {
        return this.batch_refno;
    }

    public void setBTrnID(String batchid) {
        this.batch_id = batchid;
    }

    public String getBTrnID() {
        return this.batch_id;
    }

    public void setBatchAmount(String batchamt) {
        this.batch_amount = batchamt;
    }

    public String getBatchAmount() {
        return this.batch_amount;
    }

    public void setServiceType(String servicetype) {
        this.service_type = servicetype;
    }

    public String getServiceType() {
        return this.service_type;
    }

    public void setImageOpr(String image) {
        this.imageOpr = image;
    }

    public String getImageOpr() {
        return this.imageOpr;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getStatusMsg() {
        return this.statusMsg;
    }


    public void setOPRI(String opri) {
        this.opri = opri;
    }

    public String getOPRI() {
        return this.opri;
    }


    public void setBatchNo(String batchno) {
        this.batch_no = batchno;
    }

    public String getBatchNo() {
        return this.batch_no;
    }

}
