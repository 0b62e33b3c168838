/*
 * Status query form on the shared sms_text layout. The number field must be non-blank, then the
 * PIN must pass SMSCommonActivity.pinValid, and the command goes out through
 * SMSCommonActivity.sendSMS. Back returns to the SMS menu.
 */
package com.pelrovia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrovia.CrashingReport.ExceptionHandler;

/**
 * Transaction status in SMS mode: "STATUS number pin" for a customer number.
 */
public class SMSTrnStatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_text);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        ((TextView) findViewById(R.id.sms_title)).setText(getResources().getString(R.string.trnstatus));
        final EditText number = (EditText) findViewById(R.id.sms_text);
        // The same generic field the complaint form uses; only the hint and the title differ.
        number.setHint("Mobile / Customer number");
        final EditText pin = (EditText) findViewById(R.id.sms_pin);
        ((Button) findViewById(R.id.sms_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank number stops before the PIN is checked, so only one error shows at a
                // time.
                if (number.getText().toString().trim().isEmpty()) {
                    number.setError(getResources().getString(R.string.plsentermobileno));
                    number.requestFocus();
                } else if (SMSCommonActivity.pinValid(SMSTrnStatus.this, pin)) {
                    // Only the number is trimmed. The PIN is sent exactly as typed, after pinValid
                    // has matched its length.
                    SMSCommonActivity.sendSMS(SMSTrnStatus.this, "STATUS " + number.getText().toString().trim()
                            + " " + pin.getText().toString());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        SMSCommonActivity.backToMenu(this);
    }
}
