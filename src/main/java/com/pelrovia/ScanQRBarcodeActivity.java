/*
 * Two inputs reach one check: a scanner result delivered to onActivityResult, or the typed field's
 * text on Continue. Both go through openPayee, which pulls the id and name out of a upi: link or
 * takes the text as a bare id. A valid id starts Upidetails and finishes this screen. An invalid
 * one leaves the error on the typed field, even when the text came from the scanner.
 */
package com.pelrovia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvalia.BasePage;
import com.pelrovia.CrashingReport.ExceptionHandler;

/**
 * Scan & Pay entry (tile "scanpay"): reads a UPI QR with a barcode scanner app (the
 * com.google.zxing.client.android.SCAN intent) or takes a typed UPI id / upi:// link, then opens
 * Upidetails with the payee's UPI id ("upidata") and name ("uname").
 */
public class ScanQRBarcodeActivity extends BaseActivity {
    /**
     * Request code compared in onActivityResult; only its equality with the returned code matters.
     */
    static final int SCAN_REQUEST = 4711;
    EditText etUpi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanqr_barcode);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.scanpay));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        etUpi = (EditText) findViewById(R.id.et_upiid);
        ((Button) findViewById(R.id.btn_scanqr)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scan = new Intent("com.google.zxing.client.android.SCAN");
                scan.putExtra("SCAN_MODE", "QR_CODE_MODE");
                try {
                    // If no installed app handles the scan action, the exception is caught and
                    // focus moves to the typed field instead.
                    startActivityForResult(scan, SCAN_REQUEST);
                } catch (ActivityNotFoundException e) {
                    BasePage.toastValidationMessage(ScanQRBarcodeActivity.this,
                            "No QR scanner app found, please enter the UPI ID", R.drawable.error);
                    etUpi.requestFocus();
                }
            }
        });
        ((Button) findViewById(R.id.btn_upicontinue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPayee(etUpi.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or a null intent is ignored, leaving the form as
        // it was.
        if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
            openPayee(data.getStringExtra("SCAN_RESULT"));
        }
    }

    /** Accepts "upi://pay?pa=id&pn=name..." as a QR holds it, or a bare UPI id "name@bank". */
    private void openPayee(String text) {
        String upiId = "", name = "";
        if (text != null && text.toLowerCase().startsWith("upi:")) {
            Uri uri = Uri.parse(text);
            // Missing pa or pn parameters become empty strings. A link without pa therefore
            // reaches the regex below as "" and is rejected.
            upiId = uri.getQueryParameter("pa") == null ? "" : uri.getQueryParameter("pa");
            name = uri.getQueryParameter("pn") == null ? "" : uri.getQueryParameter("pn");
        } else if (text != null) {
            upiId = text;
        }
        // The id must be one run of letters, digits, dots, underscores or hyphens, then @, then
        // letters, digits, dots or hyphens. "shop.1@okbank" passes, while "shop@" and "pay to
        // shop@bank" fail. Null input fails too, because upiId stays empty.
        if (!upiId.matches("[A-Za-z0-9._-]+@[A-Za-z0-9.-]+")) {
            etUpi.setError("Please enter a valid UPI ID");
            etUpi.requestFocus();
            return;
        }
        Intent intent = new Intent(ScanQRBarcodeActivity.this, Upidetails.class);
        intent.putExtra("upidata", upiId);
        intent.putExtra("uname", name);
        // The scan path and the typed path both pass false here.
        intent.putExtra("vrify", false);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        // Once Upidetails is started this screen finishes, so it is no longer on the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes, then brings HomePage forward with CLEAR_TOP and backpage "home" using the
        // reverse slide.
        finish();
        Intent intent = new Intent(ScanQRBarcodeActivity.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
