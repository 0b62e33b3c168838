// Stand-in for the Fino micro-ATM SDK (com.finopaytech.finosdk), which drives a card-reader device.
// The stand-in needs no set-up, so init does nothing.
package com.finopaytech.finosdk.helpers;

import android.content.Context;

public class FinoApplication {

    private FinoApplication() {
    }

    public static void init(Context context) {
    }
}
