package com.solritra.cfmoneytransfer;

/**
 * The refund list CFMTRefund opens. Nothing in the program opens CFMTRefund (README, "Not in the
 * build yet"), so it holds nothing more.
 */
public class CFMRefundActivity extends CFBasePage {
}
