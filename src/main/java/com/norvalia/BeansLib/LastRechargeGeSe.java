/*
 * Holds one recharge entry as twelve strings and one int, each stored and returned unchanged by
 * its setter and getter, with no parsing or checks. Amount, date and both discounts stay text.
 * icon defaults to 0 and the strings default to null. Fields are filled one setter at a time, so
 * any left unset read as their default.
 */
package com.norvalia.BeansLib;

/**
 * One of the last recharges.
 */
public class LastRechargeGeSe {
    private String trnNo;
    private String lTrnDate;
    private String serviceName;
    private String customerno;
    private String amount;
    private String status;
    /**
     * icon is an int and imageOpr a string; the two are stored apart and neither is derived from
     * the other.
     */
    private int icon;
    private String imageOpr;
    /**
     * serviceType, operatorId and serviceId are kept as separate strings, and nothing here checks
     * that they belong together.
     */
    private String serviceType;
    private String operatorId;
    private String serviceId;
    /**
     * rtDiscountP and rtDiscountR are independent strings, so one can be set without the other,
     * and no arithmetic links them to amount.
     */
    private String rtDiscountP;
    private String rtDiscountR;

    public String getTrnNo() {
        return trnNo;
    }

    public void setTrnNo(String trnNo) {
        this.trnNo = trnNo;
    }

    public String getLTrnDate() {
        return lTrnDate;
    }

    public void setLTrnDate(String lTrnDate) {
        this.lTrnDate = lTrnDate;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCustomerno() {
        return customerno;
    }

    public void setCustomerno(String customerno) {
        this.customerno = customerno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getImageOpr() {
        return imageOpr;
    }

    public void setImageOpr(String imageOpr) {
        this.imageOpr = imageOpr;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getRTDiscountP() {
        return rtDiscountP;
    }

    public void setRTDiscountP(String rtDiscountP) {
        this.rtDiscountP = rtDiscountP;
    }

    public String getRTDiscountR() {
        return rtDiscountR;
    }

    public void setRTDiscountR(String rtDiscountR) {
        this.rtDiscountR = rtDiscountR;
    }
}
