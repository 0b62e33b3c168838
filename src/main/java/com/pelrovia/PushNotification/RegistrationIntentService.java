/*
 * Each time the service starts, it sends the in-app local broadcast "token_send" with
 * success_dialog and progressNeed both false, on the IntentService worker thread. If sending
 * throws, the exception is logged to Crashlytics and the session's token status is set to false.
 */
package com.pelrovia.PushNotification;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.HelperLib.SessionManage;
import com.crashlytics.android.Crashlytics;

public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegIntentService";
    SessionManage session;
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The session is created before the try so that the catch block can record the failed
        // status.
        session = new SessionManage(getApplicationContext());
        try {
            Intent registrationComplete = new Intent("token_send");
            registrationComplete.putExtra("success_dialog", false);
            registrationComplete.putExtra("progressNeed", false);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(registrationComplete);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            session.setTokenStatus(false);
        }

    }
}
