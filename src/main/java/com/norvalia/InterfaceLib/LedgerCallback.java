/*
 * One-method interface. run takes LedgerGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.LedgerGeSe;
import java.util.ArrayList;

/**
 * Receives the ledger entries.
 */
public interface LedgerCallback {
    void run(ArrayList<LedgerGeSe> result);
}
