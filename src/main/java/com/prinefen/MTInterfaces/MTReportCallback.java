/*
 * Lets the report request hand its parsed rows to whichever screen started it.
 */
package com.prinefen.MTInterfaces;

import com.prinefen.MTBeans.MTReportGeSe;

import java.util.ArrayList;

/**
 * Called with the rows of an EKO transaction report reply.
 */
public interface MTReportCallback {
    void run(ArrayList<MTReportGeSe> reportArray);
}
