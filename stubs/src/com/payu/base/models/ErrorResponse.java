// Stand-in for the PayU CheckoutPro SDK (com.payu.base / checkoutpro / ui), a billing service.
// An error that stopped the checkout.
package com.payu.base.models;

public class ErrorResponse {

    private final String errorMessage;

    public ErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
