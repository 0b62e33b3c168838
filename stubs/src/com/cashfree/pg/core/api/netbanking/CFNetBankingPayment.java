// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// A net-banking payment.
package com.cashfree.pg.core.api.netbanking;

import com.cashfree.pg.core.api.CFPayment;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFNetBankingPayment extends CFPayment {

    private CFNetBankingPayment(CFSession session) throws CFInvalidArgumentException {
        super(session);
    }

    public static class CFNetBankingPaymentBuilder {

        private CFSession session;

        public CFNetBankingPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        /**
         * The chosen bank is dropped in this stub. The SDK's payment carries it into its
         * net-banking flow.
         */
        public CFNetBankingPaymentBuilder setCfNetBanking(CFNetBanking netBanking) {
            return this;
        }

        public CFNetBankingPayment build() throws CFInvalidArgumentException {
            return new CFNetBankingPayment(session);
        }
    }
}
