package com.solritra.cfmoneytransfer;

import com.solritra.finomoneytransfer.FNBasePage;

/**
 * Base activity of the CashFree screens. The shared dialogs (showErrorDialog, showSuccessDialog)
 * and the receipt printing (doWebViewPrint) are the same as the Fino ones, so they are inherited.
 */
public class CFBasePage extends FNBasePage {
}
