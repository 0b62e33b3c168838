/*
 * One-method interface. run takes TrnReportStatusGeSe rows, the same type TrnReportCallback uses.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.TrnReportStatusGeSe;
import java.util.ArrayList;

/**
 * Receives the transactions found by the status search.
 */
public interface TrnStatusCallback {
    void run(ArrayList<TrnReportStatusGeSe> result);
}
