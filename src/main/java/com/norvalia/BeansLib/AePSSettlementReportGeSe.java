/*
 * Holds one settlement report row as sixteen string fields, filled through setters and read
 * through getters. No field is parsed, validated or derived from another. Every value, including
 * amounts, percentages and dates, stays exactly as the setter received it and is null until set.
 * Callers that sum or compare amounts must parse them themselves.
 */
package com.norvalia.BeansLib;

/**
 * One row of the AePS / PG settlement report.
 */
public class AePSSettlementReportGeSe {
    /**
     * trnDate is text, not a date object, so ordering rows by it compares strings unless a caller
     * parses it first.
     */
    private String trnId;
    private String trnDate;
    private String trnType;
    private String bankName;
    private String accountNo;
    private String remarks;
    /**
     * actionDate and actionRem are stored apart from trnDate and remarks and are never copied from
     * them.
     */
    private String actionDate;
    private String actionRem;
    /**
     * discPer and discRs are two independent strings; nothing here keeps one consistent with the
     * other or with trnsAmount.
     */
    private String discPer;
    private String discRs;
    private String trnsAmount;
    /**
     * statusText and statusCode are set separately, and nothing ties the code to the text.
     */
    private String statusText;
    private String statusCode;
    private String mode;
    private String charge;
    private String utr;

    public String getTrnId() {
        return trnId;
    }

    public void setTrnId(String trnId) {
        this.trnId = trnId;
    }

    public String getTrnDate() {
        return trnDate;
    }

    public void setTrnDate(String trnDate) {
        this.trnDate = trnDate;
    }

    public String getTrnType() {
        return trnType;
    }

    public void setTrnType(String trnType) {
        this.trnType = trnType;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Stores into bankName, the same field that getBankName returns.
     */
    public void setBankname(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getActionRem() {
        return actionRem;
    }

    public void setActionRem(String actionRem) {
        this.actionRem = actionRem;
    }

    public String getdiscPer() {
        return discPer;
    }

    public void setDiscPer(String discPer) {
        this.discPer = discPer;
    }

    public String getDiscRs() {
        return discRs;
    }

    public void setDiscRs(String discRs) {
        this.discRs = discRs;
    }

    public String getTrnsAmount() {
        return trnsAmount;
    }

    public void setTrnsAmount(String trnsAmount) {
        this.trnsAmount = trnsAmount;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getmode() {
        return mode;
    }

    public void setmode(String mode) {
        this.mode = mode;
    }

    public String getcharge() {
        return charge;
    }

    public void setcharge(String charge) {
        this.charge = charge;
    }

    public String getutr() {
        return utr;
    }

    public void setutr(String utr) {
        this.utr = utr;
    }
}
