// Stand-in for Crashlytics (a hosted crash-reporting service): nothing is sent anywhere; each
// reported exception is written to the device log instead.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }
}
