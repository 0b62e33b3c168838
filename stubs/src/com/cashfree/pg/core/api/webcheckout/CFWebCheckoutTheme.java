// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// No web checkout page is shown, so the colours are accepted and not used.
package com.cashfree.pg.core.api.webcheckout;

public class CFWebCheckoutTheme {

    public static class CFWebCheckoutThemeBuilder {

        public CFWebCheckoutThemeBuilder setNavigationBarBackgroundColor(String color) {
            return this;
        }

        public CFWebCheckoutThemeBuilder setNavigationBarTextColor(String color) {
            return this;
        }

        public CFWebCheckoutTheme build() {
            return new CFWebCheckoutTheme();
        }
    }
}
