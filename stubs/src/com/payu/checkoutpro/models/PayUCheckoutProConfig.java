// Stand-in for the PayU CheckoutPro SDK (com.payu.base / checkoutpro / ui), a billing service.
// How the checkout screen would look; no checkout screen is shown, so the values are not used.
package com.payu.checkoutpro.models;

import com.payu.base.models.OrderDetails;
import com.payu.base.models.PaymentMode;

import java.util.ArrayList;

public class PayUCheckoutProConfig {

    public void setPaymentModesOrder(ArrayList<PaymentMode> paymentModesOrder) {
    }

    public void setMerchantName(String merchantName) {
    }

    public void setMerchantLogo(int merchantLogoRes) {
    }

    public void setCartDetails(ArrayList<OrderDetails> cartDetails) {
    }
}
