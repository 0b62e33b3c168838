/*
 * Callback that hands one beneficiary's bank, mobile, account, name and IFSC to a listener.
 */
package com.solritra.cfmoneytransfer.Interface;

public interface CFAddBeneficiaryInf {
     void bankdetails( String bankname, String receivermo, String accno, String name, String ifsccode);

}
