/*
 * One-method interface. run takes XPCreditRptGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.XPCreditRptGeSe;
import java.util.ArrayList;

/**
 * Receives the XP credit report rows.
 */
public interface XPCreditcall {
    void run(ArrayList<XPCreditRptGeSe> result);
}
