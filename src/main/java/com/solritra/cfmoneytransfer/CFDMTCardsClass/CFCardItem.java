/*
 * A snapshot of one transaction for display: the constructor copies sixteen values into private
 * fields, and only getters follow. A changed transaction therefore needs a new instance.
 */
package com.solritra.cfmoneytransfer.CFDMTCardsClass;

public class CFCardItem {
	
	private String TransactionID="";
	private String TransactionDate="";
	private String CustomerName="";
	private String RecipientName="";
	private String CustomerMobileNo="";
	private String StatusMsg="";
	
	/**
	 * The "" initial values are always overwritten by the constructor, so a null argument gives a
	 * null getter result.
	 */
	private long recNo;
	private String RecipientMobileNo="";
	private String BankName="";
	private String AccountNo="";
	private String TransactionFee="";
	private String Channel="";
	private String Status="";
	private String Remarks="";
	private String Amount="";
	private String BankRefNo="";

	/**
	 * Argument order differs from field order. CNo fills CustomerMobileNo and CRno fills
	 * RecipientMobileNo, both after RefNo, and the long RecNo comes just before StatusMsg.
	 * Swapping two adjacent String arguments still compiles.
	 */
	public CFCardItem(String TrnId, String TrnDate, String CName, String ReName, String BName, String AcNo, String TrnFee,
					String Channel, String Status, String Remarks, String Amount, String RefNo,
					  String CNo, String CRno,long RecNo, String StatusMsg)
	{
		this.TransactionID=TrnId;
		this.TransactionDate=TrnDate;
		this.CustomerName=CName;
		this.RecipientName=ReName;
		this.BankName=BName;
		this.AccountNo=AcNo;
		this.TransactionFee=TrnFee;
		this.Channel=Channel;
		this.Status=Status;
		this.Remarks=Remarks;
		this.Amount=Amount;
		this.BankRefNo=RefNo;
		this.recNo=RecNo;
		this.RecipientMobileNo=CRno;
		this.CustomerMobileNo=CNo;
		this.StatusMsg=StatusMsg;
	}

	public String getTransactionID()
	{
		return this.TransactionID;
	}
	public String getTransactionDate()
	{
		return this.TransactionDate;
	}
	public String getCustomerName()
	{
		return this.CustomerName;
	}
	public String getRecipientName()
	{
		return this.RecipientName;
	}
	public String getAccountNo()
	{
		return this.AccountNo;
	}
	public String getBankName()
	{
		return this.BankName;
	}
	public String getTransactionFee()
	{
		return this.TransactionFee;
	}
	public String getChannel()
	{
		return this.Channel;
	}
	public String getStatus()
	{
		return this.Status;
	}
	public String getRemarks()
	{
		return this.Remarks;
	}
	/**
	 * Returns recNo, the field the constructor fills from RecNo.
	 */
	public long getRecipientNo()
	{
		return this.recNo;
	}
	public String getAmount()
	{
		return this.Amount;
	}
	public String getBankRefNo()
	{
		return this.BankRefNo;
	}
	public String getCustomerMobileNo()
	{
		return this.CustomerMobileNo;
	}
	public String getRecipientMobileNo()
	{
		return this.RecipientMobileNo;
	}
	public String getStatusMsg()
	{
		return this.StatusMsg;
	}
}
