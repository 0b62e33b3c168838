/*
 * Holds one bank as five strings, two ints and a boolean, each behind a getter and setter that
 * store and return the value unchanged. The primitive fields never hold null. channels and
 * ifscStatus read 0 and the verification flag reads false until set, so a caller cannot tell an
 * unset value from a real 0 or false.
 */
package com.norvalia.BeansLib;

/**
 * One bank of a bank list (money transfer, settlement, credit card, top-up request).
 */
public class EKOBankGeSe {
    private String bankId;
    private String bankcode;
    private String bankName;
    private String banklogo;
    private String autonNumber;
    /**
     * channels and ifscStatus are plain ints with no range check; any value the setter gets is
     * kept.
     */
    private int channels;
    private int ifscStatus;
    private String masterIFSC;
    private boolean verification;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }

    public String getAutonNumber() {
        return autonNumber;
    }

    public void setAutonNumber(String autonNumber) {
        this.autonNumber = autonNumber;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getIFSCStatus() {
        return ifscStatus;
    }

    public void setIFSCStatus(int ifscStatus) {
        this.ifscStatus = ifscStatus;
    }

    /**
     * masterIFSC is stored apart from bankcode and bankId and is not derived from them.
     */
    public String getMasterIFSC() {
        return masterIFSC;
    }

    public void setMasterIFSC(String masterIFSC) {
        this.masterIFSC = masterIFSC;
    }

    /**
     * Returns the verification field set by setVerification; the getter and setter use different
     * names for the same flag.
     */
    public boolean isVerifyNeed() {
        return verification;
    }

    public void setVerification(boolean verification) {
        this.verification = verification;
    }
}
