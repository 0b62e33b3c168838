// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// The gateway. No money moves: every payment is answered as NOT paid (onPaymentFailure) on the main
// thread, unless a test has called testAnswersPaid(true); then it is answered as paid
// (onPaymentVerify). Nothing in the app calls testAnswersPaid.
package com.cashfree.pg.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

public class CFCorePaymentGatewayService {

    private static final CFCorePaymentGatewayService INSTANCE = new CFCorePaymentGatewayService();
    private static CFCheckoutResponseCallback callback;
    private static boolean answersPaid;

    protected CFCorePaymentGatewayService() {
    }

    public static CFCorePaymentGatewayService getInstance() {
        return INSTANCE;
    }

    /** Test hook: whether the following payments are answered as paid. */
    public static void testAnswersPaid(boolean paid) {
        answersPaid = paid;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback checkoutCallback) throws CFException {
        if (checkoutCallback == null) {
            throw new CFException("checkout callback is missing");
        }
        callback = checkoutCallback;
    }

    public void doPayment(Activity activity, CFPayment payment) throws CFException {
        final CFCheckoutResponseCallback target = callback;
        if (target == null) {
            throw new CFException("setCheckoutCallback must be called before doPayment");
        }
        final String orderId = payment.getSession().getOrderId();
        final boolean paid = answersPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    target.onPaymentVerify(orderId);
                } else {
                    target.onPaymentFailure(new CFErrorResponse("Payment was not completed"), orderId);
                }
            }
        });
    }
}
