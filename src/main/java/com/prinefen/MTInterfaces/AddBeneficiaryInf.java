/*
 * A single callback through which the search list hands back one chosen beneficiary.
 */
package com.prinefen.MTInterfaces;

/**
 * Receives the old beneficiary picked from the search list, in this order: bank, mobile,
 * account, name, IFSC.
 */
public interface AddBeneficiaryInf {
    void bankdetails(String bankName, String recMob, String accNo, String recName, String IFSC);
}
