/*
 * Feeds three messages into the messaging service and checks the notifications it posts. The
 * message with no title or body produces no notification. The other two each get their own
 * notification on the "Calendar Event" channel, and a tap on it opens Activity_navigation.
 */
package beltario.com.ssk.Firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import beltario.com.ssk.Activity_navigation;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void eachMessagePostsItsOwnNotificationOpeningHome() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("Guru Purnima", "Satsang at 7 am"));
        service.onMessageReceived(new RemoteMessage());
        service.onMessageReceived(new RemoteMessage("Bhajan", "Evening bhajan"));

        ShadowNotificationManager manager = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // Two notifications for three messages shows that the empty one was skipped and that the
        // second notification did not replace the first.
        assertEquals(2, manager.size());
        // The ids 1 and 2 are the ones the two notifications must carry, in the order the messages
        // arrived.
        Notification first = manager.getNotification(1);
        assertEquals("Calendar Event", first.getChannelId());
        assertEquals("Guru Purnima", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Satsang at 7 am", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Activity_navigation.class.getName(),
                shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Bhajan", manager.getNotification(2).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
