/*
 * Holds one money-transfer report row as plain mutable fields with paired setters and getters,
 * including the batch details of the transfer. Almost every value is a String, so amounts, fees
 * and dates arrive already formatted and are shown as given; only the recipient number is a long.
 * CardPagerAdapter reads these rows by position to fill its list rows, colouring each row by its
 * status text and showing the status message in the remark view.
 */
package com.solritra.finomoneytransfer.Beans;

public class FNMTReportGeSe {

    /**
     * Transaction id, shown in each row by CardPagerAdapter and sent as the key of its refund
     * request.
     */
    private String TransactionID;
    private String TransactionDate;
    private String CustomerName;
    private String CustomerMobileNo;
    private String RecipientName;
    private String RecipientMobileNo;
    /**
     * The four batch fields are reached through setBatchNo, setBatchAmount, setBTrnID and
     * setBBankRefNo, whose names do not match the field names.
     */
    private String batch_no;
    private String batch_amount;
    private String batch_id;
    private String batch_refno;

    /**
     * The only field the constructor leaves alone; as a long it starts at 0 until setRecipientNo
     * is called.
     */
    private long RecipientNo;
    private String BankName;
    private String AccountNo;
    private String TransactionFee;
    private String Channel;
    private String Status;
    private String Remarks;
    private String Amount;
    private String BankRefNo;

    /**
     * Text displayed in the remark view of a report row; CardPagerAdapter reads this, not Remarks,
     * for that view.
     */
    private String StatusMsg;

    /**
     * set Transaction Number
     *
     * @param value TrnId is 'transaction no'
     */
    public void setTransactionID(String value) {
        TransactionID = value;
    }

    /**
     * Starts every String field as an empty string, so getters return "" rather than null before a
     * setter runs; CardPagerAdapter concatenates names, numbers and bank details, so an unset
     * field shows as blank instead of the word null.
     */
    public FNMTReportGeSe() {
        TransactionID="";
        TransactionDate="";
        CustomerName="";
        CustomerMobileNo="";
        RecipientName="";
        RecipientMobileNo="";
        batch_no="";
        batch_amount="";
        batch_id="";
        batch_refno="";
        BankName="";
        AccountNo="";
        TransactionFee="";
        Channel="";
        Status="";
        Remarks="";
        Amount="";
        BankRefNo="";
        StatusMsg="";
    }

    /**
     * get Transaction Number
     *
     * @return Internal Transaction Number
     */
    public String getTransactionID() {
        return TransactionID;
    }

    /**
     * set Transaction Date
     *
     * @param value is 'transaction Date'
     */
    public void setTransactionDate(String value) {
        TransactionDate = value;
    }


    /**
     * get Transaction Date
     *
     * @return Transaction Date
     */

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setCustomerName(String value) {
        CustomerName = value;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerMobileNo(String value) {
        CustomerMobileNo = value;
    }

    public String getCustomerMobileNo() {
        return CustomerMobileNo;
    }

    public void setRecipientName(String value) {
        RecipientName = value;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientMobileNo(String value) {
        RecipientMobileNo = value;
    }

    public String getRecipientMobileNo() {
        return RecipientMobileNo;
    }

    public void setRecipientNo(long value) {
        RecipientNo = value;
    }

    public long getRecipientNo() {
        return RecipientNo;
    }

    public void setBankName(String value) {
        BankName = value;
    }

    public String getBankName() {
        return BankName;
    }

    public void setAccountNo(String value) {
        AccountNo = value;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setTransactionFee(String value) {
        TransactionFee = value;
    }

    public String getTransactionFee() {
        return TransactionFee;
    }

    public void setChannel(String value) {
        Channel = value;
    }

    public String getChannel() {
        return Channel;
    }

    /**
     * CardPagerAdapter matches this text case-insensitively against seven values to pick a colour;
     * a null passed here makes that equalsIgnoreCase call throw a NullPointerException when the
     * row is drawn.
     */
    public void setStatus(String value) {
        Status = value;
    }

    public void setStatusMsg(String value) {
        StatusMsg = value;
    }

    public String getStatusMsg() {
        return StatusMsg;
    }

    public String getStatus() {
        return Status;
    }

    public void setRemarks(String value) {
        Remarks = value;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setAmount(String value) {
        Amount = value;
    }

    public String getAmount() {
        return Amount;
    }

    public void setBankRefNo(String value) {
        BankRefNo = value;
    }

    public String getBankRefNo() {
        return BankRefNo;
    }

    /**
     * set batch bank reference number
     *
     * @param value batch bank reference number
     */
    public void setBBankRefNo(String value) {
        batch_refno = value;
    }

    /**
     * get batch bank reference number
     *
     * @return batch bank reference number
     */
    public String getBBankRefNo() {
        return batch_refno;
    }

    /**
     * set batch transaction id
     *
     * @param value batch transaction id
     */
    public void setBTrnID(String value) {
        batch_id = value;
    }

    /**
     * get batch transaction id
     *
     * @return batch transaction id
     */
    public String getBTrnID() {
        return batch_id;
    }

    public void setBatchAmount(String value) {
        batch_amount = value;
    }

    public String getBatchAmount() {
        return batch_amount;
    }

    public void setBatchNo(String value) {
        batch_no = value;
    }

    public String getBatchNo() {
        return batch_no;
    }
}
