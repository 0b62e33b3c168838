/*
 * Carries the details of one transaction for display in a card: the constructor takes all thirteen
 * values at once, and the getters hand them back unchanged. There are no setters, so a card's data
 * cannot change after construction.
 */
package com.prinefen.MTCardsClass;

public class CardItem {

    /**
     * The constructor overwrites these empty-string defaults, so a null argument leaves the field
     * null rather than empty.
     */
    private String TransactionID = "";
    private String TransactionDate = "";
    private String CustomerName = "";
    private String RecipientName = "";
    private String BankName = "";
    private String AccountNo = "";
    private String TransactionFee = "";
    private String Channel = "";
    private String Status = "";
    private String Remarks = "";
    private String Amount = "";
    private String RefNo = "";
    /**
     * Numeric status code kept alongside the Status text; it is the twelfth constructor argument,
     * before refNo.
     */
    private int StatusCode;

    /**
     * Arguments are assigned by position, so callers must keep this exact order; amount,
     * statusCode and refNo come last, in that order.
     */
    public CardItem(String transactionID, String transactionDate, String customerName, String recipientName, String bankName, String accountNo, String transactionFee, String channel, String status, String remarks, String amount, int statusCode, String refNo) {
        TransactionID = transactionID;
        TransactionDate = transactionDate;
        CustomerName = customerName;
        RecipientName = recipientName;
        BankName = bankName;
        AccountNo = accountNo;
        TransactionFee = transactionFee;
        Channel = channel;
        Status = status;
        Remarks = remarks;
        Amount = amount;
        StatusCode = statusCode;
        RefNo = refNo;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public String getBankName() {return BankName;}

    public String getTransactionFee() {
        return TransactionFee;
    }

    public String getChannel() {
        return Channel;
    }

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getRefNo() {
        return RefNo;
    }

    public String getAmount() {
        return Amount;
    }

    public int getStatusCode() {
        return StatusCode;
    }
}
