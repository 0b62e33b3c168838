/*
 * Carries one money-transfer report row as mutable string fields plus a long recipient number.
 * Setters store values unchanged, and getters return them with no validation or conversion.
 * CFCardPagerAdapter reads one instance per list position to fill a card's text views and colour
 * its status. In the remark view it shows StatusMsg rather than Remarks.
 */
package com.solritra.cfmoneytransfer.Beans;

public class CFMTReportGeSe 
{
	/**
	 * Every String field starts as an empty string, so getters return "" rather than null unless a
	 * setter is given null.
	 */
	private String TransactionID="";
	private String TransactionDate="";
	private String CustomerName="";
	/**
	 * The only numeric field defaults to 0 and is not read by CFCardPagerAdapter.
	 */
	private long RecipientNo;
	private String CustomerMobileNo="";
	private String RecipientName="";
	private String RecipientMobileNo="";
	/**
	 * Batch fields are separate from the single-transaction ones: setBatchAmount leaves Amount
	 * untouched, and setBBankRefNo writes batch_refno, not BankRefNo.
	 */
	private String batch_no="";
	private String batch_amount="";
	private String batch_id="";
	private String batch_refno="";	
	private String BankName="";
	private String AccountNo="";
	private String TransactionFee="";
	private String Channel="";
	private String Status="";
	private String Remarks="";
	private String Amount="";
	private String BankRefNo="";
	private String StatusMsg="";
	
	public void setTransactionID(String transactionid)
	{
		this.TransactionID=transactionid;
	}
	public String getTransactionID()
	{
		return this.TransactionID;
	}
	
	public void setTransactionDate(String transactiondate)
	{
		this.TransactionDate=transactiondate;
	}
	public String getTransactionDate()
	{
		return this.TransactionDate;
	}
	
	public void setCustomerName(String customername)
	{
		this.CustomerName=customername;
	}
	public String getCustomerName()
	{
		return this.CustomerName;
	}
	public void setCustomerMobileNo(String customermobileno)
	{
		this.CustomerMobileNo=customermobileno;
	}
	public String getCustomerMobileNo()
	{
		return this.CustomerMobileNo;
	}
	
	public void setRecipientName(String recipientname)
	{
		this.RecipientName=recipientname;
	}
	public String getRecipientName()
	{
		return this.RecipientName;
	}
	public void setRecipientMobileNo(String recipientmobileno)
	{
		this.RecipientMobileNo=recipientmobileno;
	}
	public String getRecipientMobileNo()
	{
		return this.RecipientMobileNo;
	}
	
	public void setRecipientNo(long recipientno)
	{
		this.RecipientNo=recipientno;
	}
	public long getRecipientNo()
	{
		return this.RecipientNo;
	}
	
	public void setBankName(String bankname)
	{
		this.BankName=bankname;
	}
	public String getBankName()
	{
		return this.BankName;
	}
	
	public void setAccountNo(String accountno)
	{
		this.AccountNo=accountno;
	}
	public String getAccountNo()
	{
		return this.AccountNo;
	}
	
	public void setTransactionFee(String transactionfee)
	{
		this.TransactionFee=transactionfee;
	}
	public String getTransactionFee()
	{
		return this.TransactionFee;
	}
	
	public void setChannel(String channel)
	{
		this.Channel=channel;
	}
	public String getChannel()
	{
		return this.Channel;
	}
	
	/**
	 * CFCardPagerAdapter compares this value case-insensitively with words such as PENDING or
	 * Success to pick a colour. It calls equalsIgnoreCase on the value, so a null status throws
	 * there.
	 */
	public void setStatus(String status)
	{
		this.Status=status;
	}
	/**
	 * Despite the parameter name, this stores the message text, separate from Status, and the
	 * adapter shows it in the remark view.
	 */
	public void setStatusMsg(String status)
	{
		this.StatusMsg=status;
	}
	public String getStatusMsg()
	{
		return this.StatusMsg;
	}
	public String getStatus()
	{
		return this.Status;
	}
	
	public void setRemarks(String remarks)
	{
		this.Remarks=remarks;
	}
	public String getRemarks()
	{
		return this.Remarks;
	}
	
	public void setAmount(String amount)
	{
		this.Amount=amount;
	}
	public String getAmount()
	{
		return this.Amount;
	}
	
	public void setBankRefNo(String bankrefno)
	{
		this.BankRefNo=bankrefno;
	}
	public String getBankRefNo()
	{
		return this.BankRefNo;
	}

	public void setBBankRefNo(String bankrefno)
	{
		this.batch_refno=bankrefno;
	}
	public String getBBankRefNo()
	{
		return this.batch_refno;
	}
	
	public void setBTrnID(String btrnId)
	{
		this.batch_id=btrnId;
	}
	public String getBTrnID()
	{
		return this.batch_id;
	}

	public void setBatchAmount(String amount)
	{
		this.batch_amount=amount;
	}
	public String getBatchAmount()
	{
		return this.batch_amount;
	}
	
	public void setBatchNo(String btNo)
	{
		this.batch_no=btNo;
	}
	public String getBatchNo()
	{
		return this.batch_no;
	}
}
