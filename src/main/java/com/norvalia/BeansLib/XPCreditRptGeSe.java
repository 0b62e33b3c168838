/*
 * Mutable holder for one credit report row with a transaction number, date, customer mobile and
 * status text, each stored and returned as given through plain string accessors.
 */
package com.norvalia.BeansLib;

public class XPCreditRptGeSe {
        private String trnno;
        private String trndate;
        private String custmob;
        private String statustext;

        public void setTrnNo(String trn) {
            this.trnno = trn;
        }

        public String getTrnNo() {
            return this.trnno;
        }


        /**
         * Stores the value in the field named custmob, which is exposed through the CustomerMob
         * accessor pair.
         */
        public void setCustomerMob(String customermob) {
            this.custmob = customermob;
        }

        public String getCustomerMob() {
            return this.custmob;
        }

        public void setTrnDate(String date) {
            this.trndate = date;
        }

        public String getTrnDate() {
            return this.trndate;
        }

        public void setStatusText(String statustext) {
            this.statustext = statustext;
        }

        public String getStatusText() {
            return this.statustext;
        }

    }
