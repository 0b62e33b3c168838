/*
 * Complaint form on the shared sms_text layout. The text field must be non-blank, then the PIN
 * must pass SMSCommonActivity.pinValid, and only then is the command sent through
 * SMSCommonActivity.sendSMS. Back goes to the SMS menu.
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
 * Complaint in SMS mode: "CMP text pin".
 */
public class SMSComplaintRegstr extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_text);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        ((TextView) findViewById(R.id.sms_title)).setText(getResources().getString(R.string.txt_complaint));
        final EditText text = (EditText) findViewById(R.id.sms_text);
        // The generic text field is given its purpose only by this hint. SMSTrnStatus uses the
        // same layout with another hint.
        text.setHint("Complaint details");
        final EditText pin = (EditText) findViewById(R.id.sms_pin);
        ((Button) findViewById(R.id.sms_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank complaint stops before the PIN is checked, so only one field shows an
                // error at a time.
                if (text.getText().toString().trim().isEmpty()) {
                    text.setError("Please enter complaint details");
                    text.requestFocus();
                } else if (SMSCommonActivity.pinValid(SMSComplaintRegstr.this, pin)) {
                    // Only the ends are trimmed and inner spaces are kept, so "no signal" with PIN
                    // 1234 is sent as "CMP no signal 1234".
                    SMSCommonActivity.sendSMS(SMSComplaintRegstr.this, "CMP " + text.getText().toString().trim()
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
