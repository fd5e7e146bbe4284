/*
 * Sends the alarm broadcast to Reciever through the application and checks the single reminder it
 * posts. The reminder is titled with today's Nepali date from Function, uses the spg icon, sits on
 * the channel named by Reciever.CHANNEL_ID, and opens Activity_abt_today when tapped.
 */
package beltario.com.ssk.Notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import beltario.com.ssk.Class.Function;
import beltario.com.ssk.Panchanga.Activity_abt_today;
import beltario.com.ssk.R;

@RunWith(RobolectricTestRunner.class)
public class RecieverTest {

    @Test
    public void alarmBroadcastPostsTodaysReminderOpeningThePanchanga() {
        Application app = RuntimeEnvironment.getApplication();
        // The same explicit broadcast the splash's alarm sends, delivered through the manifest.
        app.sendBroadcast(new Intent(app, Reciever.class));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(notificationManager);
        assertEquals(1, manager.size());
        Notification n = manager.getAllNotifications().get(0);
        // The expected title comes from the same formatting function, so the check holds on
        // whatever day the test runs.
        assertEquals(Function.getFormatedTodayNepaliDate(), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.spg, n.getSmallIcon().getResId());
        // The channel is looked up in the manager, so it must really have been created, not just
        // named on the notification.
        assertEquals(Reciever.CHANNEL_ID, notificationManager.getNotificationChannel(n.getChannelId()).getId());
        assertEquals(Activity_abt_today.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
