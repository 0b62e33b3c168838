// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// The gateway with the checkout screens (drop, web and UPI intent); it answers as
// CFCorePaymentGatewayService does and shares its callback.
package com.cashfree.pg.api;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;

public class CFPaymentGatewayService extends CFCorePaymentGatewayService {

    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();

    private CFPaymentGatewayService() {
    }

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }
}
