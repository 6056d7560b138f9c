package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.notifications.NotificationIntents;
import lt.telnolor.tasker.core.sync2.SyncService;

/**
 * Tells the user that the server changed their data, then starts a sync so the changed user data
 * is downloaded.
 */
public class UserDataChangedProcessor implements GcmProcessor {
    private NotificationDispatcher notificationHandler;
    private Context context;

    public UserDataChangedProcessor(Context context, NotificationDispatcher notificationHandler) {
        if (notificationHandler == null) {
            throw new IllegalArgumentException("notificationHandler can not be null");
        }

        this.notificationHandler = notificationHandler;
        this.context = context;
    }

    @Override
    public void process(EventData data) throws IllegalArgumentException {
        if (data == null) {
            throw new IllegalArgumentException("notificationEntity can not be null");
        }

        notificationHandler.addNotification(
                new NotificationData(data.getTitle(), data.getMessage(), false,
                        NotificationIntents.buildMessageIntent(context), null)
        );
        notificationHandler.show();

        SyncService.startIgnoring(context);
    }
}
