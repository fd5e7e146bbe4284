/*
 * Turns each incoming push message that carries a notification payload into a system notification.
 * onMessageReceived gets the NotificationManager, registers the "Calendar Event" channel on API
 * 26+, builds the tap intent and posts the notification with an id from a per-instance counter.
 * Messages posted by the same service instance therefore get distinct ids. The channel has to be
 * created before its id is looked up, so createNotificationChannels runs first.
 */
package beltario.com.ssk.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import beltario.com.ssk.Activity_navigation;
import beltario.com.ssk.Dashboard.Activity_notification;
import beltario.com.ssk.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Notification id counter; it starts at 0 for each service instance, so the first notification
     * posted gets id 1.
     */
    int notifier_counter = 0;

    NotificationManager notificationManager;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification payload, so no title or body to show.
        if (remoteMessage.getNotification() == null) return;

        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannels();

        // Below API 26 a tap opens Activity_notification; on API 26+ this intent is replaced
        // below.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, Activity_notification.class), 0);

        // Stays empty below API 26, where NotificationCompat ignores the channel id.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This lookup depends on createNotificationChannels having just registered this
            // channel; otherwise getNotificationChannel returns null.
            channelId = notificationManager.getNotificationChannel("Calendar Event").getId();
            // With request code 0 and FLAG_UPDATE_CURRENT, each new notification's extras
            // overwrite those of the previous pending intent.
            pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, Activity_navigation.class).putExtra("importance", notificationManager.getNotificationChannel(channelId).getImportance()).putExtra("channel_id", channelId),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The title and body are read from the notification payload.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId).setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody()).setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.spg).setAutoCancel(true);


        notification.setContentIntent(pendingIntent);


        // The pre-increment followed by assignment raises the counter by one, so 0 becomes 1 on
        // the first message.
        notifier_counter = ++notifier_counter;
        notificationManager.notify(notifier_counter, notification.build());
    }


    /**
     * Registers the high-importance "Calendar Event" channel with lights and vibration. Creating a
     * channel whose id already exists is allowed, so this can safely run on every message.
     */
    private void createNotificationChannels() {
        // Create the NotificationChannels, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence channelName = "Calendar Event";
            int channelImportance = NotificationManager.IMPORTANCE_HIGH;
            String channelId = "Calendar Event";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // notificationManager is null if the system service lookup failed; in that case no
            // channel is registered.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

    }

}
