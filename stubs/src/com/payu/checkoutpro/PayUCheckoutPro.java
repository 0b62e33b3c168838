// Stand-in for the PayU CheckoutPro SDK (com.payu.base / checkoutpro / ui), a billing service.
// The checkout. No money moves and no screen opens: every payment is answered as NOT paid
// (onPaymentFailure) on the main thread, unless a test has called testAnswersPaid(true); then it is
// answered as paid (onPaymentSuccess). Nothing in the app calls testAnswersPaid.
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class PayUCheckoutPro {

    private static boolean answersPaid;

    private PayUCheckoutPro() {
    }

    /** Test hook: whether the following payments are answered as paid. */
    public static void testAnswersPaid(boolean paid) {
        answersPaid = paid;
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            final PayUCheckoutProListener listener) {
        final boolean paid = answersPaid;
        final HashMap<String, Object> response = new HashMap<>();
        try {
            response.put("payuResponse", new JSONObject()
                    .put("txnid", params.getTransactionId())
                    .put("amount", params.getAmount())
                    .put("status", paid ? "success" : "failure")
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        response.put("merchantResponse", paid ? "Payment completed" : "Payment was not completed");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onPaymentSuccess(response);
                } else {
                    listener.onPaymentFailure(response);
                }
            }
        });
    }
}
