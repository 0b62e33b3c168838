// Stand-in for the PayU CheckoutPro SDK (com.payu.base / checkoutpro / ui), a billing service.
// One key/value line of the order summary at checkout (no checkout screen is shown, so it is not
// displayed).
package com.payu.base.models;

public class OrderDetails {

    public OrderDetails(String key, String value) {
    }
}
