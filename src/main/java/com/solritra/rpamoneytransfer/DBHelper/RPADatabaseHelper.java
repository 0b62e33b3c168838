/*
 * Lets the RPA bank list reach the Fino database helper: each RPA bank is copied into a Fino bank
 * bean and the batch goes to insertFINODBank, so both modules write the same columns through one
 * insert path.
 */
package com.solritra.rpamoneytransfer.DBHelper;

import android.content.Context;

import com.solritra.finomoneytransfer.Beans.FNBankGeSe;
import com.solritra.finomoneytransfer.DBHelper.FNDatabaseHelper;
import com.solritra.rpamoneytransfer.Beans.RPABankGeSe;

import java.util.ArrayList;

/**
 * Open helper over the shared app database (GetDetail, DeleteAllRows come from the Fino helper).
 * Like it, it creates no tables: the RPA bank table must already exist.
 */
public class RPADatabaseHelper extends FNDatabaseHelper {

    public RPADatabaseHelper(Context context) {
        super(context);
    }

    /**
     * Inserts the banks into the given table (columns BankID, BankName, IFSCStatus, ACC_VER) in
     * one transaction.
     */
    public void insertrpaBank(String tbl_name, ArrayList<RPABankGeSe> ArBank) {
        // Field-by-field copy; an empty input list still reaches insertFINODBank, as an empty
        // list.
        ArrayList<FNBankGeSe> banks = new ArrayList<>();
        for (RPABankGeSe rpaBank : ArBank) {
            FNBankGeSe bank = new FNBankGeSe();
            bank.setBankId(rpaBank.getBankId());
            bank.setBankName(rpaBank.getBankName());
            bank.setIFSCCode(rpaBank.getIFSCCode());
            bank.setAccountVerification(rpaBank.getAccountVerification());
            banks.add(bank);
        }
        insertFINODBank(tbl_name, banks);
    }
}
