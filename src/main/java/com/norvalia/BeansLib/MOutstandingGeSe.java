/*
 * Holds one member's figures as eight strings, set one by one. The five money values stay text and
 * none is computed from the others, so outstanding and balance are exactly what the caller passed
 * in. Every field is null until its setter runs.
 */
package com.norvalia.BeansLib;

/**
 * One member's outstanding: refill, received, debit, outstanding and balance.
 */
public class MOutstandingGeSe {
    private String memberId;
    private String memberCode;
    private String firmName;
    /**
     * refill, received, debit, outstanding and balance are stored apart; no relation among them is
     * computed or checked here.
     */
    private String refill;
    private String received;
    private String debit;
    private String outstanding;
    private String balance;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    /**
     * memberCode and firmName are independent of memberId, so setting one does not fill the
     * others.
     */
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getRefill() {
        return refill;
    }

    public void setRefill(String refill) {
        this.refill = refill;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getOutstanding() {
        return outstanding;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
