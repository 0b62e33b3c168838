// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// No UPI app chooser is shown, so the colour is accepted and not used.
package com.cashfree.pg.ui.api.upi.intent;

public class CFIntentTheme {

    public static class CFIntentThemeBuilder {

        public CFIntentThemeBuilder setPrimaryTextColor(String color) {
            return this;
        }

        public CFIntentTheme build() {
            return new CFIntentTheme();
        }
    }
}
