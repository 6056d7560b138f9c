/*
 * Immutable pair of a notification type and an optional data guid, together with the intent extra
 * keys that carry them.
 */
package lt.telnolor.tasker.core.notifications;

public class NotificationPayload {

    public static final String EXTRA_ACTION = "notificationAction";
    public static final String EXTRA_DATA_GUID = "dataGuid";

    public final NotificationType action;
    public final String dataGuid;

    public NotificationPayload(NotificationType action, String dataGuid) {
        this.action = action;
        this.dataGuid = dataGuid;
    }

}
