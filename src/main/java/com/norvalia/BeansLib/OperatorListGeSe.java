/*
 * Holds one operator as seven strings and two ints, each kept unchanged by its setter and returned
 * by its getter. The ints ubFlag and oprImage default to 0, so an unset flag or image reads the
 * same as an explicit 0. The strings default to null.
 */
package com.norvalia.BeansLib;

/**
 * One operator of a service.
 */
public class OperatorListGeSe {
    /**
     * serviceId, oprID and smsCode are separate identifiers stored as given; nothing here checks
     * that they agree or are unique across a list.
     */
    private String serviceId;
    private String serviceName;
    private String smsCode;
    private String servicetype;
    private String oprID;
    private String servicemode;
    /**
     * plansLink is kept as a plain string and is not parsed or checked as a URL, so an empty or
     * malformed value passes through.
     */
    private String plansLink;
    /**
     * ubFlag is an int with no range check, so any value set is returned as is.
     */
    private int ubFlag;
    private int oprImage;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSMSCode() {
        return smsCode;
    }

    public void setSMSCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getOprID() {
        return oprID;
    }

    public void setOprID(String oprID) {
        this.oprID = oprID;
    }

    public String getServicemode() {
        return servicemode;
    }

    public void setServicemode(String servicemode) {
        this.servicemode = servicemode;
    }

    public String getPlansLink() {
        return plansLink;
    }

    public void setPlansLink(String plansLink) {
        this.plansLink = plansLink;
    }

    public int getUBFlag() {
        return ubFlag;
    }

    public void setUBFlag(int ubFlag) {
        this.ubFlag = ubFlag;
    }

    public int getOprImage() {
        return oprImage;
    }

    public void setOprImage(int oprImage) {
        this.oprImage = oprImage;
    }
}
