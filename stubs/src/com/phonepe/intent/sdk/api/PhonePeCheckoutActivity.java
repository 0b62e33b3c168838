// Stand-in for the PhonePe payment SDK (com.phonepe.intent.sdk), a billing service.
// Stands in for the PhonePe app's payment screen. No money moves: it finishes at once with
// RESULT_CANCELED and key_txn_result {"statusCode":"PAYMENT_CANCELLED"} (NOT paid), unless a test has
// called testAnswersPaid(true); then RESULT_OK and {"statusCode":"PAYMENT_SUCCESS"}. Nothing in the
// app calls testAnswersPaid. Needs an <activity> entry in the manifest.
package com.phonepe.intent.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PhonePeCheckoutActivity extends Activity {

    private static boolean answersPaid;

    /** Test hook: whether the following payments are answered as paid. */
    public static void testAnswersPaid(boolean paid) {
        answersPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String statusCode = answersPaid ? "PAYMENT_SUCCESS" : "PAYMENT_CANCELLED";
        try {
            Intent data = new Intent().putExtra("key_txn_result",
                    new JSONObject().put("statusCode", statusCode).toString());
            setResult(answersPaid ? RESULT_OK : RESULT_CANCELED, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
