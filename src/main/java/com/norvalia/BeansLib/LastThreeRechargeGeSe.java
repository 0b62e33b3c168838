/*
 * Holds five strings for one recent recharge, each stored and returned unchanged; amount and
 * status stay text, and every field is null until set.
 */
package com.norvalia.BeansLib;

/**
 * One of the last three recharges shown under a recharge form.
 */
public class LastThreeRechargeGeSe {
    private String serviceName;
    private String customerno;
    /**
     * amount is not parsed, so a caller that totals or formats it must convert it first.
     */
    private String amount;
    private String status;
    private String serviceType;

    public String getServiceName() {
        return serviceName;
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

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
