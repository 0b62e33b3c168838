// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// The payment modes a drop checkout offers (not used: no checkout screen is shown).
package com.cashfree.pg.ui.api;

public class CFPaymentComponent {

    public enum CFPaymentModes {
        CARD, UPI, NB, WALLET, EMI
    }

    public static class CFPaymentComponentBuilder {

        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent();
        }
    }
}
