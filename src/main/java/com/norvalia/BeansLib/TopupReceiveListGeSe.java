/*
 * Mutable holder for one received top-up entry. It keeps amounts, order and top-up dates, mode,
 * payment method, who made the top-up, firm, member code, wallet name, remarks and status as
 * strings, plus a list of TRl_ChildGeSe rows. Accessors pass values straight through, with no
 * parsing of the amount or date text.
 */
package com.norvalia.BeansLib;

import java.util.ArrayList;

public class TopupReceiveListGeSe {
        private String amount;
        /**
         * The order date and the top-up date are separate fields with separate accessors; neither
         * is ever filled in from the other.
         */
        private String odate,tdate;
        private String oamount,tamount;
        /**
         * mode and pmethod are distinct fields, set through setMode and setPayMethod, and neither
         * is checked against any list of values.
         */
        private String mode;
        /**
         * The mcode field is exposed as MemberCode here, while TRl_ChildGeSe exposes its mcode
         * field as Mcode.
         */
        private String mcode,wname;
        private String firm;
        private String tby;
        /**
         * Unlike in TRl_ChildGeSe, remarks starts as null here, so getRemarks returns null until a
         * value is set.
         */
        private String remarks;
        private String pmethod;
        private String status;
        
        private ArrayList<TRl_ChildGeSe> Items;
        
    
    
    
    	public void setOrderDate(String odate) {
            this.odate = odate;
        }
        
        public String getOrderDate() {
            return this.odate;
        }
        
        public void setTopupDate(String tdate) {
            this.tdate = tdate;
        }
        
        public String getTopupDate() {
            return this.tdate;
        }
        
        
        public void setOrderAmount(String oamount) {
            this.oamount = oamount;
        }
        
        public String getOrderAmount() {
            return this.oamount;
        }
        
    	  
    
    	public void setTopupAmount(String tamount) {
            this.tamount = tamount;
        }
        
        public String getTopupAmount() {
            return this.tamount;
        }
        
        
    
    	
    
    	
        public void setMode(String mode) {
            this.mode = mode;
        }
        
        public String getMode() {
            return this.mode;
        }
        
        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
        
        public String getRemarks() {
            return this.remarks;
        }
        
        public void setPayMethod(String pmethod) {
            this.pmethod = pmethod;
        }
        
        public String getPayMethod() {
            return this.pmethod;
        }
        
        
    	public void setTopupBy(String tby) {
            this.tby = tby;
        }
        
        public String getTopupBy() {
            return this.tby;
        }
        
       
        public void setFirmName(String firm) {
            this.firm = firm;
        }
        
        public String getFirmName() {
            return this.firm;
        }
        
        
        public void setMemberCode(String mcode) {
            this.mcode = mcode;
        }
        
        public String getMemberCode() {
            return this.mcode;
        }
        
        
        public String getWalletName() {
    		return this.wname;
        }

        
        public void setWalletName(String wname) {
    		this.wname = wname;
    	}
        
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
        

        public ArrayList<TRl_ChildGeSe> getItems() {
            return Items;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so changes made to that list after
         * this call are seen by getItems.
         */
        public void setItems(ArrayList<TRl_ChildGeSe> Items) {
            this.Items = Items;
        }
    }
