/*
 * One-method interface. run takes VoucherGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.VoucherGeSe;
import java.util.ArrayList;

/**
 * Receives the vouchers.
 */
public interface VoucherReportCallback {
    void run(ArrayList<VoucherGeSe> result);
}
