// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// The order in which UPI apps would be offered (not used: no UPI app is opened).
package com.cashfree.pg.ui.api.upi.intent;

import java.util.List;

public class CFUPIIntentCheckout {

    public enum CFUPIApps {
        BHIM, PHONEPE
    }

    public static class CFUPIIntentBuilder {

        public CFUPIIntentBuilder setOrder(List<CFUPIApps> apps) {
            return this;
        }

        public CFUPIIntentBuilder setOrderUsingPackageName(List<String> packageNames) {
            return this;
        }

        public CFUPIIntentCheckout build() {
            return new CFUPIIntentCheckout();
        }
    }
}
