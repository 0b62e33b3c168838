// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// A payment through a UPI app.
package com.cashfree.pg.ui.api.upi.intent;

import com.cashfree.pg.core.api.CFPayment;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFUPIIntentCheckoutPayment extends CFPayment {

    private CFUPIIntentCheckoutPayment(CFSession session) throws CFInvalidArgumentException {
        super(session);
    }

    public static class CFUPIIntentPaymentBuilder {

        private CFSession session;

        public CFUPIIntentPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFUPIIntentPaymentBuilder setCfUPIIntentCheckout(CFUPIIntentCheckout checkout) {
            return this;
        }

        public CFUPIIntentPaymentBuilder setCfIntentTheme(CFIntentTheme theme) {
            return this;
        }

        public CFUPIIntentCheckoutPayment build() throws CFInvalidArgumentException {
            return new CFUPIIntentCheckoutPayment(session);
        }
    }
}
