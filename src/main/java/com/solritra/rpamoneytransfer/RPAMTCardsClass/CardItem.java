/*
 * Value object built by RPAMTReport.parseRow from one report row and read by the report and refund
 * adapters. Every field is set once in the constructor and has only a getter.
 */
package com.solritra.rpamoneytransfer.RPAMTCardsClass;

/**
 * One row of the RPA transaction report. The batch fields are empty for a transfer that was not
 * split into a batch.
 */
public class CardItem {
    /**
     * The fields map one to one onto the reply keys TID, TD, CN, CM, RN, BN, AC, AMT, FEE, CH,
     * STC, REM and UTR, then the batch keys BNO, BTID, BUTR and BAMT. When a row lacks a batch
     * key, parseRow fills that field with an empty string.
     */
    private String TransactionID, TransactionDate, CustomerName, CustomerMobileNo, RecipientName,
            BankName, AccountNo, Amount, TransactionFee, Channel, Status, Remarks, BankRefNo, BatchNo,
            BTrnID, BBankRefNo, BatchAmount;

    /**
     * The argument order must match parseRow exactly. All seventeen parameters are Strings, so a
     * swapped pair still compiles and shows the wrong value in the row.
     */
    public CardItem(String TransactionID, String TransactionDate, String CustomerName,
                    String CustomerMobileNo, String RecipientName, String BankName, String AccountNo,
                    String Amount, String TransactionFee, String Channel, String Status, String Remarks,
                    String BankRefNo, String BatchNo, String BTrnID, String BBankRefNo, String BatchAmount) {
        this.TransactionID = TransactionID;
        this.TransactionDate = TransactionDate;
        this.CustomerName = CustomerName;
        this.CustomerMobileNo = CustomerMobileNo;
        this.RecipientName = RecipientName;
        this.BankName = BankName;
        this.AccountNo = AccountNo;
        this.Amount = Amount;
        this.TransactionFee = TransactionFee;
        this.Channel = Channel;
        this.Status = Status;
        this.Remarks = Remarks;
        this.BankRefNo = BankRefNo;
        this.BatchNo = BatchNo;
        this.BTrnID = BTrnID;
        this.BBankRefNo = BBankRefNo;
        this.BatchAmount = BatchAmount;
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

    public String getCustomerMobileNo() {
        return CustomerMobileNo;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public String getBankName() {
        return BankName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public String getAmount() {
        return Amount;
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

    public String getBankRefNo() {
        return BankRefNo;
    }

    /**
     * Empty when the row was not part of a batch, and so are the three batch getters below.
     */
    public String getBatchNo() {
        return BatchNo;
    }

    public String getBTrnID() {
        return BTrnID;
    }

    public String getBBankRefNo() {
        return BBankRefNo;
    }

    public String getBatchAmount() {
        return BatchAmount;
    }
}
