// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// A payment through the native drop checkout.
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFPayment;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFDropCheckoutPayment extends CFPayment {

    private CFDropCheckoutPayment(CFSession session) throws CFInvalidArgumentException {
        super(session);
    }

    public static class CFDropCheckoutPaymentBuilder {

        private CFSession session;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent modes) {
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) {
            return this;
        }

        public CFDropCheckoutPayment build() throws CFInvalidArgumentException {
            return new CFDropCheckoutPayment(session);
        }
    }
}
