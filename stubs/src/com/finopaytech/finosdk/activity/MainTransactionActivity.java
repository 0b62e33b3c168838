// Stand-in for the Fino micro-ATM SDK (com.finopaytech.finosdk), which drives a card-reader device.
// Stands in for the SDK's transaction screen. Until a card reader is connected (testConnectReader,
// which gives the reader the client's header and request keys as Fino provisions them), it finishes
// at once with RESULT_OK and "ErrorDtls" saying that the device is not available. With a reader, it
// decrypts HeaderData and RequestData with those keys, "reads" the card (a fixed test card whose
// account balance it keeps), and answers "ClientResponse": the result JSON encrypted with the request
// key. Needs an <activity> entry in the manifest.
package com.finopaytech.finosdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.finopaytech.finosdk.encryption.AES_BC;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class MainTransactionActivity extends Activity {

    private static String headerKey, requestKey;
    private static BigDecimal cardBalance = new BigDecimal("20000.00");
    private static int nextRrn = 1;

    /** Connects the test card reader, provisioned with the client's keys; null keys disconnect it. */
    public static void testConnectReader(String clientHeaderKey, String clientRequestKey) {
        headerKey = clientHeaderKey;
        requestKey = clientRequestKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (headerKey == null) {
            setResult(RESULT_OK, new Intent().putExtra("ErrorDtls",
                    "Micro-ATM device is not available|no card reader is connected"));
            finish();
            return;
        }
        Intent result = new Intent();
        try {
            JSONObject header = new JSONObject(AES_BC.getInstance().decryptDecode(getIntent().getStringExtra("HeaderData"), headerKey));
            JSONObject request = new JSONObject(AES_BC.getInstance().decryptDecode(getIntent().getStringExtra("RequestData"), requestKey));
            if (header.optString("AuthKey").isEmpty() || header.optString("ClientId").isEmpty()) {
                throw new JSONException("header without AuthKey/ClientId");
            }
            boolean withdrawal = "171".equals(request.getString("SERVICEID"));
            BigDecimal amount = withdrawal ? new BigDecimal(request.getString("Amount")) : BigDecimal.ZERO;
            JSONObject response = new JSONObject();
            if (amount.compareTo(cardBalance) > 0) {
                response.put("TxnStatus", "Failed");
                response.put("TxnMessage", "Insufficient funds");
            } else {
                cardBalance = cardBalance.subtract(amount);
                response.put("TxnStatus", "Success");
                response.put("TxnMessage", withdrawal ? "Cash withdrawal successful" : "Balance enquiry successful");
            }
            response.put("ClientRefID", request.getString("ClientRefID"));
            response.put("ServiceId", request.getString("SERVICEID"));
            response.put("Amount", amount.toPlainString());
            response.put("RRN", String.format("%012d", nextRrn++));
            response.put("CardNumber", "XXXXXXXXXXXX4321");
            response.put("BankName", "State Bank of India");
            response.put("AvailableBalance", cardBalance.setScale(2).toPlainString());
            result.putExtra("ClientResponse", AES_BC.getInstance().encryptEncode(response.toString(), requestKey));
        } catch (JSONException | RuntimeException e) {
            result.putExtra("ErrorDtls", "Invalid request|" + e.getMessage());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
