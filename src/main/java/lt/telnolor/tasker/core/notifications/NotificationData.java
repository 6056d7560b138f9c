package lt.telnolor.tasker.core.notifications;

import android.app.PendingIntent;

/**
 * One notification ready to post: its text, whether it is urgent (alarm sound), the intent opened
 * on tap and the guid of the task or message it is about.
 */
public class NotificationData {
    public final String title;
    public final String text;
    public final boolean urgent;
    public final PendingIntent contentIntent;
    public final String guid;

    public NotificationData(String title, String text, boolean urgent, PendingIntent contentIntent, String guid) {
        this.title = title;
        this.text = text;
        this.urgent = urgent;
        this.contentIntent = contentIntent;
        this.guid = guid;
    }
}
