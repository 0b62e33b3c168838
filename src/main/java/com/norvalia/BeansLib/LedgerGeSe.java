/*
 * Holds one ledger line as five strings with getters and setters; values are kept as received and
 * are null until set.
 */
package com.norvalia.BeansLib;

/**
 * One ledger entry.
 */
public class LedgerGeSe {
    private String trnDate;
    private String particulars;
    /**
     * credit, debit and balance are independent text values. Nothing here recomputes balance from
     * the other two, so they can disagree if set that way.
     */
    private String credit;
    private String debit;
    private String balance;

    public String getTrnDate() {
        return trnDate;
    }

    public void setTrnDate(String trnDate) {
        this.trnDate = trnDate;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
