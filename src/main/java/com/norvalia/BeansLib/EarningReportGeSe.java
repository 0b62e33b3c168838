package com.norvalia.BeansLib;

/**
 * One row of the earning report.
 */
public class EarningReportGeSe {
}
