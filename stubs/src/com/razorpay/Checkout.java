// Stand-in for the Razorpay checkout SDK (com.razorpay), a billing service.
// No money moves: every payment is answered as NOT paid (onPaymentError, PAYMENT_CANCELED, with the
// gateway's error JSON naming the order) on the main thread, unless a test has called
// testAnswersPaid(true); then it is answered as paid (onPaymentSuccess). Nothing in the app calls
// testAnswersPaid.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;
    private static boolean answersPaid;
    private String keyId;

    /** Test hook: whether the following payments are answered as paid. */
    public static void testAnswersPaid(boolean paid) {
        answersPaid = paid;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    /** Opens the checkout for options.order_id; the activity must implement PaymentResultListener. */
    public void open(Activity activity, JSONObject options) {
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String orderId = options.optString("order_id");
        final boolean paid = answersPaid && keyId != null;
        // Unlike Razorpay's Checkout, which opens a payment screen for the user, this stub shows
        // nothing and posts its answer straight to the main thread; it answers paid only when the
        // test hook is on and a key was set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onPaymentSuccess("pay_" + orderId);
                    return;
                }
                try {
                    JSONObject error = new JSONObject().put("code", "BAD_REQUEST_ERROR")
                            .put("description", "Payment processing cancelled by user")
                            .put("reason", "payment_cancelled")
                            .put("metadata", new JSONObject().put("order_id", orderId));
                    listener.onPaymentError(PAYMENT_CANCELED, new JSONObject().put("error", error).toString());
                } catch (JSONException e) {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment processing cancelled by user");
                }
            }
        });
    }
}
