// Stand-in for the Fino micro-ATM SDK (com.finopaytech.finosdk), which drives a card-reader device.
package com.finopaytech.finosdk.helpers;

import android.app.Activity;
import android.app.AlertDialog;

public class Utils {

    private Utils() {
    }

    /** Drops the line breaks that Base64 text carries. */
    public static String replaceNewLine(String text) {
        return text == null ? null : text.replace("\r", "").replace("\n", "");
    }

    public static void showOneBtnDialog(Activity activity, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
