/*
 * Receives Firebase push messages, reads a balance value from the notification body, and posts the
 * message as a system notification. When the body carries a tag such as (BAL: 1250.50), the number
 * is stored through ResponseString.setBal on the main thread, and the home screen is asked to
 * refresh. A new registration token only starts RegistrationIntentService. Every notification uses
 * one channel ID and one notification ID, so each new one replaces the one shown before it.
 */
package com.pelrovia.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.norvalia.BeansLib.ResponseString;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelrovia.BaseActivity;
import com.pelrovia.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * The balance tag of the message being handled; emptied first, so a body without a tag leaves
     * the balance as it is.
     */
    static String update_bal = "";
    /**
     * Matches "(BAL:", one optional whitespace, a number with optional decimals, an optional "|",
     * and a second run of digits before ")". Both digit runs are required, so a tag needs at least
     * two digits in total. For example, in "(BAL: 1250.50)" the regex backtracks so the first run
     * takes 1250.5 and the second takes the final 0, and the whole tag matches.
     */
    static String pattern = "\\(BAL:\\s?(([0-9]+)(\\.\\d+)?)\\|?([0-9]+)(\\.\\d+)?\\)";
    Pattern compiledPattern;
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Token handling is passed to RegistrationIntentService rather than done here.
        startService(new Intent(this, RegistrationIntentService.class));
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {
            // A data-only message with no notification block is not posted here.
            sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        }

        try {

            if (remoteMessage.getNotification() != null) {
                update_bal = "";
                compiledPattern = Pattern.compile(pattern);
                Matcher matcher = compiledPattern.matcher(remoteMessage.getNotification().getBody());
                if (matcher.find()) {
                    // Strips the literal prefix and the closing bracket, so "(BAL: 1250.50)"
                    // becomes " 1250.50", which is trimmed before it is stored.
                    update_bal = matcher.group().replace("(BAL:", "");
                    update_bal = update_bal.replace(")", "");
                }

                if (update_bal != null && !update_bal.isEmpty()) {
                    // onMessageReceived runs off the main thread, so the balance update and
                    // updateHomeUI are posted to a main-looper Handler. The empty message with
                    // number 1 carries no data and only triggers handleMessage.
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message inputMessage) {
                            if (ResponseString.getDMR()==2) {
                                ResponseString.setBal(update_bal.trim());
                            } else {
                                ResponseString.setBal(update_bal.trim());
                            }
                            ResponseString.setBal(update_bal.trim());
                            BaseActivity.updateHomeUI(getBaseContext());
                        }
                    }.sendEmptyMessage(1);

                }

                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());

            }

        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    private void sendNotification(String messageBody, String title) {

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from API 26. Creating the channel again with the same ID on
        // later calls does not add a second one, and the ID must match the one given to the
        // builder below.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "pay_eassy_channel_id";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Acme Channel",
                    NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription("send notification for the updates");
            // Configure the notification channel.
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        Uri defaultSoundUri1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Uses the app icon as both the small and large icon and plays the default notification
        // sound. BigTextStyle shows long bodies in full when the notification is expanded.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "pay_eassy_channel_id")
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(defaultSoundUri1)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));

        notificationManager.notify(1, notificationBuilder.build());
    }

}
