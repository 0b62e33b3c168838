/*
 * Holds one member as eight strings, each with a getter and a setter that keep the value unchanged
 * and leave it null until set. The money fields commision, balance and dmrBal stay text, so sums
 * and comparisons need the caller to parse them.
 */
package com.norvalia.BeansLib;

/**
 * One child member of the logged-in member.
 */
public class MemebrListGeSe {
    private String memberName;
    private String memberCode;
    private String memberId;
    private String firmName;
    private String mobileNo;
    private String commision;
    /**
     * balance and dmrBal are stored independently, and neither is derived from the other.
     */
    private String balance;
    private String dmrBal;

    public String getMemberName() {
        return memberName;
    }

    /**
     * Callers must use setMemebrName to fill the field that getMemberName reads.
     */
    public void setMemebrName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDMRBal() {
        return dmrBal;
    }

    public void setDMRBal(String dmrBal) {
        this.dmrBal = dmrBal;
    }
}
