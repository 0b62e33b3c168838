// Stand-in for the PayU CheckoutPro SDK (com.payu.base / checkoutpro / ui), a billing service.
// One entry of the order in which the checkout lists payment modes (the app passes an empty list).
package com.payu.base.models;

public class PaymentMode {
}
