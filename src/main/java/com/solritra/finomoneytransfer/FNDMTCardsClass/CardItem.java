/*
 * Holds one transaction card's values, set once through the constructor and read back through
 * getters only, so a card cannot change after it is created. It carries the same transaction
 * values as FNMTReportGeSe without the batch fields, including the long recipient number and the
 * status message.
 */
package com.solritra.finomoneytransfer.FNDMTCardsClass;

public class CardItem {
    private String TransactionID, TransactionDate, CustomerName, RecipientName, CustomerMobileNo,StatusMsg,
            BankName, AccountNo, TransactionFee, Channel, Status, Remarks, Amount, BankRefNo, RecipientMobileNo;
    /**
     * Recipient number, returned by getRecipientNo; the getter name differs from the field name.
     */
    private long recNo;

    /**
     * Parameters are positional and almost all Strings, so their order matters: BankRefNo is
     * followed by both mobile numbers, then recNo, with StatusMsg last. Swapping two String
     * arguments still compiles and puts the values behind the wrong getters.
     */
    public CardItem(String TransactionID, String TransactionDate, String CustomerName,
                    String RecipientName,String BankName,String AccountNo,
                    String TransactionFee,String Channel,String Status, String Remarks,
                    String Amount, String BankRefNo, String CustomerMobileNo, String RecipientMobileNo, long recNo, String StatusMsg) {
        this.TransactionID = TransactionID;
        this.TransactionDate = TransactionDate;
        this.CustomerName = CustomerName;
        this.RecipientName = RecipientName;
        this.BankName = BankName;
        this.AccountNo = AccountNo;
        this.TransactionFee = TransactionFee;
        this.Channel = Channel;
        this.Status = Status;
        this.Remarks = Remarks;
        this.Amount = Amount;
        this.BankRefNo = BankRefNo;
        this.recNo = recNo;
        this.RecipientMobileNo = RecipientMobileNo;
        this.CustomerMobileNo = CustomerMobileNo;
        this.StatusMsg = StatusMsg;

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

    public String getBankName() {
        return BankName;
    }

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

    public long getRecipientNo() {
        return recNo;
    }

    public String getAmount() {
        return Amount;
    }

    public String getBankRefNo() {
        return BankRefNo;
    }

    public String getCustomerMobileNo() {
        return CustomerMobileNo;
    }

    public String getRecipientMobileNo() {
        return RecipientMobileNo;
    }

    public String getStatusMsg() {
        return StatusMsg;
    }
}
