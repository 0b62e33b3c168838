/*
 * Plain holder of three gateway status strings, each read and written through its own getter and
 * setter pair. Nothing converts or defaults them, so an unset status is null rather than "0".
 */
package com.pelrovia.Beans;

/**
 * Which online top-up gateways (Razorpay, Cashfree, PayU) are enabled: "1" = on.
 */
public class OnlinetopupGese {
    private String rzpStatus;
    private String cfStatus;
    private String puStatus;

    public String getRZPStatus() {
        return rzpStatus;
    }

    public void setRZPStatus(String rzpStatus) {
        this.rzpStatus = rzpStatus;
    }

    public String getCFStatus() {
        return cfStatus;
    }

    public void setCFStatus(String cfStatus) {
        this.cfStatus = cfStatus;
    }

    public String getPUStatus() {
        return puStatus;
    }

    public void setPUStatus(String puStatus) {
        this.puStatus = puStatus;
    }
}
