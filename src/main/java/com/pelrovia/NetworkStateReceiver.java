/*
 * Shows a long check-internet toast for any broadcast received while BasePage reports no
 * connection; a broadcast received while connected shows nothing.
 */
package com.pelrovia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norvalia.BasePage;

/**
 * Tells the signed-in user when the device loses its connection. Enabled by HomePage
 * (BaseActivity.enabledReceiver) and disabled again at logout.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BasePage.isInternetConnected(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.checkinternet),
                    Toast.LENGTH_LONG).show();
        }
    }
}
