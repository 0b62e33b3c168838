/*
 * Holds one report row as ten strings that can be written to and rebuilt from an Android Parcel,
 * so a list of rows can travel inside an intent. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor reads them back in exactly that order. Parcel values carry no
 * field names, so the two sequences must stay identical. The public no-argument constructor plus
 * setters builds a row from scratch, while CREATOR is what the framework calls to rebuild one.
 */
package com.norvalia.BeansLib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the offline service / AePS report. Parcelable: AEPSRptInput hands the rows to AEPSRpt
 * in an intent.
 */
public class OfflineReportGeSe implements Parcelable {
    private String trnNo;
    private String trnDate;
    private String customerMob;
    private String amount;
    private String statusText;
    private String service;
    private String serviceType;
    private String customerEmail;
    private String billNo;
    private String customerName;

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so it must keep
     * that name and those modifiers. createFromParcel delegates to the Parcel constructor, and
     * newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<OfflineReportGeSe> CREATOR = new Creator<OfflineReportGeSe>() {
        @Override
        public OfflineReportGeSe createFromParcel(Parcel in) {
            return new OfflineReportGeSe(in);
        }

        @Override
        public OfflineReportGeSe[] newArray(int size) {
            return new OfflineReportGeSe[size];
        }
    };

    /**
     * Lets code create an empty row and fill it through setters; every field starts null.
     */
    public OfflineReportGeSe() {
    }

    /**
     * Reads strings in the order writeToParcel wrote them. Swapping two reads, say amount and
     * statusText, would silently put each value in the other field, because both are strings and
     * no error is raised. readString gives back null for a written null, so unset fields survive
     * the round trip.
     */
    protected OfflineReportGeSe(Parcel in) {
        trnNo = in.readString();
        trnDate = in.readString();
        customerMob = in.readString();
        amount = in.readString();
        statusText = in.readString();
        service = in.readString();
        serviceType = in.readString();
        customerEmail = in.readString();
        billNo = in.readString();
        customerName = in.readString();
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors that would need the
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means adding a writeString here and a readString at the same position in the
     * Parcel constructor. flags goes unread because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trnNo);
        dest.writeString(trnDate);
        dest.writeString(customerMob);
        dest.writeString(amount);
        dest.writeString(statusText);
        dest.writeString(service);
        dest.writeString(serviceType);
        dest.writeString(customerEmail);
        dest.writeString(billNo);
        dest.writeString(customerName);
    }

    public String getTrnNo() {
        return trnNo;
    }

    public void setTrnNo(String trnNo) {
        this.trnNo = trnNo;
    }

    public String getTrnDate() {
        return trnDate;
    }

    public void setTrnDate(String trnDate) {
        this.trnDate = trnDate;
    }

    public String getCustomerMob() {
        return customerMob;
    }

    public void setCustomerMob(String customerMob) {
        this.customerMob = customerMob;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
