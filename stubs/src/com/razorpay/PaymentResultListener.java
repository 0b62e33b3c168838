// Stand-in for the Razorpay checkout SDK (com.razorpay), a billing service: the activity that opens
// the checkout implements this to get the payment's answer.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
