package beltario.com.ssk.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import beltario.com.ssk.Class.Function;
import beltario.com.ssk.Panchanga.Activity_abt_today;
import beltario.com.ssk.R;

/**
 * Fired by the daily 7:30 alarm that Activity_splash schedules. Posts a reminder titled with
 * today's Nepali date whose tap opens today's panchanga.
 */
public class Reciever extends BroadcastReceiver {
    /** One fixed id, so each day's reminder replaces the one before. */
    static final int NOTIFICATION_ID = 730;
    static final String CHANNEL_ID = "Daily Panchanga";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel has to exist before a notification can use it on API 26+. Creating one
        // that already exists does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "आजको पञ्चाङ्ग",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, Activity_abt_today.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(Function.getFormatedTodayNepaliDate())
                .setContentText("आजको पञ्चाङ्ग हेर्नुहोस्।")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.spg).setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, notification.build());
    }
}
