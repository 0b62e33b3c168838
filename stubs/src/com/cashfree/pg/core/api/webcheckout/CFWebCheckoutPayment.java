// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// A payment through the hosted web checkout.
package com.cashfree.pg.core.api.webcheckout;

import com.cashfree.pg.core.api.CFPayment;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFWebCheckoutPayment extends CFPayment {

    private CFWebCheckoutPayment(CFSession session) throws CFInvalidArgumentException {
        super(session);
    }

    public static class CFWebCheckoutPaymentBuilder {

        private CFSession session;

        public CFWebCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFWebCheckoutPaymentBuilder setCFWebCheckoutUITheme(CFWebCheckoutTheme theme) {
            return this;
        }

        public CFWebCheckoutPayment build() throws CFInvalidArgumentException {
            return new CFWebCheckoutPayment(session);
        }
    }
}
