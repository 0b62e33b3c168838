/*
 * Mutable holder for one top-up summary record: amount, firm name, order amount, top-up amount and
 * order date, all kept as plain strings, plus a list of TRl_ChildGeSe detail rows.
 */
package com.norvalia.BeansLib;

import java.util.ArrayList;

public class TRLDefaultGeSe {
        private String amount;
        private String firm;
        private ArrayList<TRl_ChildGeSe> Items;
    	private String odate;
        private String oamount;
        private String tamount;
        private String tdate;
        

	    public String getAmount() {
	        return amount;
	    }

	    public void setAmount(String amount) {
	        this.amount = amount;
	    } 
	    
	    public String getFirmName() {
	        return this.firm;
	    }

	    public void setFirmName(String firm) {
	        this.firm = firm;
	    } 
	    
	    
	    public ArrayList<TRl_ChildGeSe> getItems() {
	        return Items;
	    }

	    /**
	     * Keeps the caller's list itself rather than a copy, so later changes to that list show
	     * through getItems; a null argument is stored as is.
	     */
	    public void setItems(ArrayList<TRl_ChildGeSe> Items) {
	        this.Items = Items;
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
	        return tamount;
	    }
	    
	    public void setOrderDate(String odate) {
	        this.odate = odate;
	    }
	    
	    public String getOrderDate() {
	        return odate;
	    }
	    
	 
	}
