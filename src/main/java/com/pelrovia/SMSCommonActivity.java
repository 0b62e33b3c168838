/*
 * Builds one of two forms from the "smsreq" extra and sends the PIN-based command as a text
 * message. It also hosts static helpers that the other SMS screens call: PIN check, sending and
 * Back. A send first checks every PIN field with pinValid. sendSMS then either requests the
 * SEND_SMS permission and stops, or sends at once and confirms with a toast. Back from any of
 * these screens finishes it and opens SMSActivityList.
 */
package com.pelrovia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelrovia.CrashingReport.ExceptionHandler;

/**
 * SMS mode requests without a field of their own, chosen by the extra "smsreq": "balance"
 * ("BAL pin"), "lrecharge" ("LAST pin") and "chpin" ("CPIN oldpin newpin"). Every SMS screen sends
 * its command through sendSMS to the SMS center (BaseActivity.mSMSTo) with the platform SmsManager.
 */
public class SMSCommonActivity extends AppCompatActivity {
    /**
     * Read once in onCreate from the launching intent; it may be null.
     */
    String smsreq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SMSCommonActivity.this));
        }
        // A missing extra, or any value other than "chpin", falls through to the single-PIN layout
        // below.
        smsreq = getIntent().getStringExtra("smsreq");
        if ("chpin".equals(smsreq)) {
            setContentView(R.layout.changesmspin);
            final EditText oldpin = (EditText) findViewById(R.id.oldsmspin);
            final EditText newpin = (EditText) findViewById(R.id.newsmspin);
            ((Button) findViewById(R.id.btn_smspin)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // && short-circuits, so a bad old PIN is flagged and focused before the new
                    // PIN is checked at all.
                    if (pinValid(SMSCommonActivity.this, oldpin) && pinValid(SMSCommonActivity.this, newpin)) {
                        sendSMS(SMSCommonActivity.this, "CPIN " + oldpin.getText().toString() + " "
                                + newpin.getText().toString());
                    }
                }
            });
        } else {
            setContentView(R.layout.smsbalanceactivity);
            final EditText pin = (EditText) findViewById(R.id.pPin);
            // Every value except "lrecharge" sends BAL, including "balance", null and unknown
            // values.
            final String keyword = "lrecharge".equals(smsreq) ? "LAST" : "BAL";
            ((Button) findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pinValid(SMSCommonActivity.this, pin)) {
                        sendSMS(SMSCommonActivity.this, keyword + " " + pin.getText().toString());
                    }
                }
            });
        }
    }

    /** The SMS PIN must have R.integer.smspin_length digits. */
    static boolean pinValid(Activity activity, EditText pin) {
        // Empty and wrong-length PINs get different messages. With a configured length of 4, "123"
        // gets the digits message and "1234" passes. Only the length is compared here.
        String p = pin.getText().toString();
        if (p.isEmpty()) {
            pin.setError(activity.getResources().getString(R.string.plsentersmspin));
        } else if (p.length() != activity.getResources().getInteger(R.integer.smspin_length)) {
            pin.setError(activity.getResources().getString(R.string.plsdigitsmspin));
        } else {
            return true;
        }
        // Both failure paths end here, moving focus to the field that now carries the error.
        pin.requestFocus();
        return false;
    }

    static void sendSMS(Activity activity, String body) {
        // Without the permission nothing is queued: the request goes out with code 1, and nothing
        // in this method sends the body after the user grants it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 1);
            return;
        }
        // No sent or delivery PendingIntents are passed, so the toast confirms only the hand-off
        // to SmsManager, not delivery.
        SmsManager.getDefault().sendTextMessage(BaseActivity.mSMSTo, null, body, null, null);
        Toast.makeText(activity, "SMS sent to " + BaseActivity.mSMSTo, Toast.LENGTH_LONG).show();
    }

    /** Back from every SMS screen returns to the SMS menu. */
    static void backToMenu(Activity activity) {
        // Finishes the calling screen and starts a new SMSActivityList with the reverse slide.
        activity.finish();
        activity.startActivity(new Intent(activity, SMSActivityList.class));
        activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onBackPressed() {
        backToMenu(this);
    }
}
