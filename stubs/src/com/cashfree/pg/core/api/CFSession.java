// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// The payment session of one order, as issued by the server.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFSession {

    public enum Environment {
        PRODUCTION
    }

    private final String orderId;

    private CFSession(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class CFSessionBuilder {

        private String paymentSessionID;
        private String orderId;

        public CFSessionBuilder setEnvironment(Environment environment) {
            // The environment is ignored in this stub. The SDK keeps it to choose between sandbox
            // and production.
            return this;
        }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CFSession build() throws CFInvalidArgumentException {
            if (paymentSessionID == null || paymentSessionID.isEmpty()) {
                throw new CFInvalidArgumentException("payment session id is missing");
            }
            if (orderId == null || orderId.isEmpty()) {
                throw new CFInvalidArgumentException("order id is missing");
            }
            // Only the order id reaches the session in this stub, so the payment session id is
            // checked and then dropped. The SDK's session carries it into checkout.
            return new CFSession(orderId);
        }
    }
}
