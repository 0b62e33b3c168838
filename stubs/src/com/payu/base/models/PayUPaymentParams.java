// Stand-in for the PayU CheckoutPro SDK (com.payu.base / checkoutpro / ui), a billing service.
// What is to be paid. Only the transaction id and the amount are read back (into the answer); no
// payment request leaves the device.
package com.payu.base.models;

import java.util.HashMap;

/**
 * Keeps only the amount and the transaction id; every other builder setter ignores its argument,
 * whereas the PayU SDK builds its payment request from those values.
 */
public class PayUPaymentParams {

    private final String amount;
    private final String transactionId;

    private PayUPaymentParams(Builder builder) {
        amount = builder.amount;
        transactionId = builder.transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public static class Builder {

        private String amount;
        private String transactionId;

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setProductInfo(String productInfo) {
            return this;
        }

        public Builder setEmail(String email) {
            return this;
        }

        public Builder setPhone(String phone) {
            return this;
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setFirstName(String firstName) {
            return this;
        }

        public Builder setUserCredential(String userCredential) {
            return this;
        }

        public Builder setSurl(String successUrl) {
            return this;
        }

        public Builder setFurl(String failureUrl) {
            return this;
        }

        public Builder setIsProduction(boolean production) {
            return this;
        }

        public Builder setAdditionalParams(HashMap<String, String> additionalParams) {
            return this;
        }

        public PayUPaymentParams build() {
            return new PayUPaymentParams(this);
        }
    }
}
