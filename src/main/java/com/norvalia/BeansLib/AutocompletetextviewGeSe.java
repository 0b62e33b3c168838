/*
 * Holds four strings for one member entry, each set and read independently; all start null and
 * nothing is checked or formatted.
 */
package com.norvalia.BeansLib;

/**
 * One member shown in the member auto-complete: firm, mobile, member code and balance.
 */
public class AutocompletetextviewGeSe {
    private String afirm;
    private String amob;
    private String amcode;
    /**
     * bal is kept as text, not a number, so it is shown or parsed exactly as it was set.
     */
    private String bal;

    public String getAfirm() {
        return afirm;
    }

    public void setAfirm(String afirm) {
        this.afirm = afirm;
    }

    public String getAmob() {
        return amob;
    }

    public void setAmob(String amob) {
        this.amob = amob;
    }

    public String getAmcode() {
        return amcode;
    }

    public void setAmcode(String amcode) {
        this.amcode = amcode;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }
}
