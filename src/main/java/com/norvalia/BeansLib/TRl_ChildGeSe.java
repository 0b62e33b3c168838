/*
 * Mutable holder for one top-up detail row. Most values are strings: amounts, member code,
 * discount percentage and amount, bank, wallet name and type, payment mode, several dates, who
 * made the top-up, firm, remarks, reference number, payer name and a status; the receipt status is
 * an int. Each field has a plain setter and getter with no validation, parsing or formatting, so
 * numbers and dates stay in whatever text form the caller supplies. It is the element type of the
 * Items lists in TRLDefaultGeSe and TopupReceiveListGeSe.
 */
package com.norvalia.BeansLib;

public class TRl_ChildGeSe {
        	 private String id;
             private String amount;
             private String mcode;
             /**
              * The discount percentage and the discount amount are separate fields with no link in
              * code, so setting one never updates the other.
              */
             private String discper,discrs;
             private String topup;
             private String bank,wname,wtype;
             /**
              * Holds the payment mode exactly as given; no set of allowed values is checked.
              */
             private String pmode;
             /**
              * The generic date, the order date and the top-up date are three independent fields,
              * each with its own accessor pair.
              */
             private String date;
         	private String odate;
         	private String tby;
            private String tdate;
            private String oamount;
            private String tamount;
            private String firm;
            /**
             * remarks, refno and payernm start as empty strings, so their getters return "" rather
             * than null until set; every other string field here starts as null.
             */
            private String remarks="";
    		private String refno="";
    		private String payernm="";
           
    		/**
    		 * Read back through getstatus, spelled in lowercase, while its setter is setStatus.
    		 */
    		private String status;
    		
    		/**
    		 * Primitive int, so getReceiptStatus returns 0 until setReceiptStatus stores another
    		 * value.
    		 */
    		private int receiptStatus;
    		
       
          
            public String getId() {
                return id;
            }

          
            public String getAmount() {
                return amount;
            }
            
            /**
             * Writes the tby field, which only setTopupBy and getTopupBy touch.
             */
            public void setTopupBy(String tby) {
                this.tby = tby;
            }
            
            public String getTopupBy() {
                return this.tby;
            }


            public String getMcode() {
                return mcode;
            }

            /**
             * @return the topup
             */
            public String getTopup() {
                return topup;
            }

            /**
             * @return the bank
             */
            public String getBank() {
                return bank;
            }

            public String getPmode() {
                return pmode;
            }

            /**
             * @return the discount percentage
             */
            public String getDiscPer() {
                return discper;
            }

            /**
             * @return the discount amount
             */
            public String getDiscRs() {
                return discrs;
            }

            /**
             * @return the date
             */
            public String getDate() {
                return date;
            }
            
            /**
             * @return the Wallet Name
             */
            public String getWalletName() {
                return wname;
            }
            
            /**
             * @return the Wallet Type
             */
            public String getWalletType() {
                return wtype;
            }
           
            
            
            
            /**
             * Any int is accepted; the class gives no meaning to particular values.
             */
            public void setReceiptStatus(int receiptStatus) {
                this.receiptStatus = receiptStatus;
            }
            
            public int  getReceiptStatus() {
                return receiptStatus;
            }
            

            /**
             * @param id the id to set
             */
            public void setId(String id) {
                this.id = id;
            }
            
            public String getstatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

          
            /**
             * @param amount the amount to set
             */
            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * @param mcode the member code to set
             */
            public void setMcode(String mcode) {
                this.mcode = mcode;
            }

            /**
             * @param topup the topup to set
             */
            public void setTopup(String topup) {
                this.topup = topup;
            }

            /**
             * @param bank the bank to set
             */
            public void setBank(String bank) {
                this.bank = bank;
            }

            public void setPmode(String pmode) {
                this.pmode = pmode;
            }

            /**
             * @param discper the discount percentage to set
             */
            public void setDiscPer(String discper) {
                this.discper = discper;
            }

            /**
             * @param discrs the discount amount to set
             */
            public void setDiscRs(String discrs) {
                this.discrs = discrs;
            }
            
            /**
             * @param date the date to set
             */
            public void setDate(String date) {
                this.date = date;
            }
            
            /**
             * @param wname the Wallet Name to set
             */
            public void setWalletName(String wname) {
                this.wname = wname;
            }
            
            
            /**
             * @param wtype the Wallet Type to set
             */
            public void setWalletType(String wtype) {
                this.wtype = wtype;
            }
            
            
            
            
            
            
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
                return tdate;
            }
            
            
            /**
             * The order amount, the top-up amount and the plain amount are separate fields;
             * nothing here derives one from another.
             */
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
            /**
             * Uses the same accessor names as the firm-name accessors in TRLDefaultGeSe and
             * TopupReceiveListGeSe, but this class keeps its own firm field.
             */
            public void setFirmName(String firm) {
                this.firm = firm;
            }
            
            public String getFirmName() {
                return this.firm;
            }
            
            
            
            public String getRemarks() {
    			return remarks;
    		}

    		/**
    		 * Accepts null, which replaces the empty-string default, so getRemarks can return null
    		 * after this call; setRefno and setPayernm behave the same way.
    		 */
    		public void setRemarks(String remarks) {
    			this.remarks = remarks;
    		}

    		public String getRefno() {
    			return refno;
    		}

    		public void setRefno(String refno) {
    			this.refno = refno;
    		}

    		public String getPayernm() {
    			return payernm;
    		}

    		public void setPayernm(String payernm) {
    			this.payernm = payernm;
    		}
    }
