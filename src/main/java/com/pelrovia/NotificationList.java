/*
 * Shows a list of notification texts fetched in the background and sends the user back to the home
 * screen on exit. onCreate sets the layout, installs the crash handler, sets the title and wires
 * the back arrow. When the device is online it starts an AsyncNotification request whose callback
 * binds the returned strings to the list through a NewsTickerAdapter. Back navigation finishes
 * this screen and brings HomePage forward with a "backpage" extra of "home".
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvalia.AsyncLib.AsyncNotification;
import com.norvalia.InterfaceLib.NotificationCallback;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.NewsTickerAdapter;

import java.util.ArrayList;

public class NotificationList  extends BaseActivity {
    ListView lv1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reportlist);
        // The process-wide default handler is replaced only if it is not already an
        // ExceptionHandler, so each screen that repeats this check does not stack new handlers.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(NotificationList.this));
        }
        updateToolbarTitle(getResources().getString(R.string.notification_txt));
        final ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        lv1 = (ListView)findViewById(R.id.list_report);

        try {
            // When offline no request is made and no message is shown, so the list simply stays
            // empty.
            if (isInternetConnected(NotificationList.this)) {

                AsyncNotification asyncNews = new AsyncNotification(NotificationList.this, new NotificationCallback() {

                    // Each result replaces the list's adapter with one built from the raw string
                    // list.
                    public void run(ArrayList<String> result) {
                        NewsTickerAdapter adapter = new NewsTickerAdapter(NotificationList.this, R.layout.newsticker_list_item, result);

                        lv1.setAdapter(adapter);
                    }
                });
                // The service name "GetNotificationsList" is handed to onPreExecute; the list
                // fills only when the callback above runs.
                asyncNews.onPreExecute("GetNotificationsList");
            }
        }catch(Exception ex)
        {
            // Any failure while starting the request is printed and reported to Crashlytics rather
            // than crashing the screen.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }


    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomePage forward and drops the activities
        // above it, and the "backpage" extra tells HomePage which screen the user came from.
        finish();

        Intent i = new Intent(NotificationList.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "home");
        startActivity(i);

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

    }


}
