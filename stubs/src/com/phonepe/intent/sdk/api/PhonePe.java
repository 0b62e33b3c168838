// Stand-in for the PhonePe payment SDK (com.phonepe.intent.sdk), a billing service.
// getImplicitIntent gives the intent of PhonePeCheckoutActivity, the stand-in for the PhonePe app,
// which answers the payment (see there).
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

public class PhonePe {

    private static boolean initialised;

    private PhonePe() {
    }

    public static void init(Context context, PhonePeEnvironment environment, String merchantId, String appId) {
        initialised = true;
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName)
            throws PhonePeInitException {
        if (!initialised) {
            throw new PhonePeInitException("PhonePe.init has not been called");
        }
        return new Intent(context, PhonePeCheckoutActivity.class);
    }
}
