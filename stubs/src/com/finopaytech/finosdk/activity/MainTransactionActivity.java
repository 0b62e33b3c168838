// Stand-in for the Fino micro-ATM SDK (com.finopaytech.finosdk), which drives a card-reader device.
// Stands in for the SDK's transaction screen. No card reader can be reached here, so it finishes at
// once with RESULT_OK and the extra "ErrorDtls" saying that the device is not available.
// Needs an <activity> entry in the manifest.
package com.finopaytech.finosdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainTransactionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("ErrorDtls",
                "Micro-ATM device is not available|no card reader is connected"));
        finish();
    }
}
