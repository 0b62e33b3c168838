// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// Told, on the main thread, how a payment for an order ended.
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {

    void onPaymentVerify(String orderID);

    void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderID);
}
