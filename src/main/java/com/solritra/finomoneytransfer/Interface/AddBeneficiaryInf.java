/*
 * Callback that receives a chosen beneficiary's bank details for adding.
 */
package com.solritra.finomoneytransfer.Interface;

public interface AddBeneficiaryInf {

    void bankdetails(String bankName,String custMob,String accNo,String recName,String IFSC);

}
