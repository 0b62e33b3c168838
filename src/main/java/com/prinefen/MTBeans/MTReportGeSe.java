/*
 * Holds one row of a money-transfer report: transaction, customer, recipient, bank, fee, channel,
 * status, amount and reference fields, plus batch reference, id, amount and number. A static list
 * holds one shared report for the whole process.
 */
package com.prinefen.MTBeans;

import java.util.ArrayList;

public class MTReportGeSe {

    /**
     * These text fields start empty, so their getters return "" rather than null for any value
     * never set.
     */
    private String TransactionID = "", TransactionDate = "", CustomerName = "", CustomerMobileNo = "", RecipientName = "", RecipientMobileNo = "", BankName = "", AccountNo = "", TransactionFee = "", Channel = "", Status = "", Remarks = "", Amount = "", RefNo="";
    /**
     * Zero until setStatusCode is called; nothing here gives the code a meaning.
     */
    private int statusCode;
    /**
     * Null until setReportArray runs, so callers must check it before iterating.
     */
    private static ArrayList<MTReportGeSe> reportArray;

    /**
     * Unlike the fields above, these have no initial value, so their getters return null when
     * unset.
     */
    private String batch_refno, batch_id, batch_amount, batch_no;

    public void setTransactionID(String trnID){
        TransactionID = trnID;
    }
    public String getTransactionID(){
        return TransactionID;
    }

    public void setRefNo(String refno){
        RefNo = refno;
    }
    public String getRefNo(){
        return RefNo;
    }

    public void setTransactionDate(String trnDt){
        TransactionDate = trnDt;
    }
    public String getTransactionDate(){
        return TransactionDate;
    }

    public void setCustomerName(String custName){
        CustomerName = custName;
    }
    public String getCustomerName(){
        return CustomerName;
    }

    public void setCustomerMobileNo(String custmob){
        CustomerMobileNo = custmob;
    }
    public String getCustomerMobileNo(){
        return CustomerMobileNo;
    }

    public void setRecipientName(String recp){
        RecipientName = recp;
    }
    public String getRecipientName(){
        return RecipientName;
    }

    public void setRecipientMobileNo(String mob){
        RecipientMobileNo = mob;
    }
    public String getRecipientMobileNo(){
        return RecipientMobileNo;
    }

    public void setBankName(String bname){
        BankName = bname;
    }
    public String getBankName(){
        return BankName;
    }

    public void setAccountNo(String ac){
        AccountNo = ac;
    }
    public String getAccountNo(){
        return AccountNo;
    }

    public void setTransactionFee(String pf){
        TransactionFee = pf;
    }
    public String getTransactionFee(){
        return TransactionFee;
    }

    public void setChannel(String ch){
        Channel = ch;
    }
    public String getChannel(){
        return Channel;
    }

    public void setStatus(String status1){
        Status = status1;
    }
    public String getStatus(){
        return Status;
    }

    public void setRemarks(String remarks1){
        Remarks = remarks1;
    }
    public String getRemarks(){
        return Remarks;
    }

    public void setAmount(String amt){
        Amount = amt;
    }
    public String getAmount(){
        return Amount;
    }


    public void setStatusCode(int statCode){ statusCode = statCode;}
    public int getStatusCode(){ return statusCode;}

    /**
     * The batch fields are independent of the single-transaction fields; nothing here ties the two
     * sets together.
     */
    public void setBBankRefNo(String bankrefno){
        this.batch_refno = bankrefno;
    }
    public String getBBankRefNo(){
        return batch_refno;
    }

    public void setBTrnID(String trnID){
        this.batch_id = trnID;
    }
    public String getBTrnID(){
        return batch_id;
    }

    public void setBatchAmount(String batchAmt){
        this.batch_amount = batchAmt;
    }
    public String getBatchAmount(){
        return batch_amount;
    }

    public void setBatchNo(String batchNo){
        this.batch_no = batchNo;
    }
    public String getBatchNo(){
        return batch_no;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list show through
     * getReportArray, and each call replaces the shared report.
     */
    public static void setReportArray(ArrayList<MTReportGeSe> reportData){
        reportArray = reportData;
    }
    public static ArrayList<MTReportGeSe> getReportArray(){
        return reportArray;
    }


}
