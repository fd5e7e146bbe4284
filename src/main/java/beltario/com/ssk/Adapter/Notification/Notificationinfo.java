/*
 * Plain holder for one notification's title and body strings, read by Adapter_notification into
 * its two TextViews.
 */
package beltario.com.ssk.Adapter.Notification;

/**
 * One notification: its title and body.
 */
public class Notificationinfo {
    public String notificationtitle;
    public String notificationbody;

    public String getNotificationtitle() {
        return notificationtitle;
    }

    public void setNotificationtitle(String notificationtitle) {
        this.notificationtitle = notificationtitle;
    }

    public String getNotificationbody() {
        return notificationbody;
    }

    public void setNotificationbody(String notificationbody) {
        this.notificationbody = notificationbody;
    }
}
