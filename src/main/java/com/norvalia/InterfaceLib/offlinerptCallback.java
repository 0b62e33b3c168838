/*
 * One-method interface. run takes OfflineReportGeSe rows, so callers can pass a lambda.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.OfflineReportGeSe;
import java.util.ArrayList;

/**
 * Receives the offline service report rows.
 */
public interface offlinerptCallback {
    void run(ArrayList<OfflineReportGeSe> result);
}
