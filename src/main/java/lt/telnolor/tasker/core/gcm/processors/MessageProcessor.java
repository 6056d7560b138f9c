/*
 * Shows a push message as a local notification. The dispatcher and context come in through the
 * constructor. process queues a NotificationData built from the event's title and message, then
 * shows it.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.notifications.NotificationIntents;

public class MessageProcessor implements GcmProcessor {
    private NotificationDispatcher notificationHandler;
    private Context context;

    /**
     * Only the dispatcher is checked; a null context is accepted and is used later when the
     * message intent is built.
     */
    public MessageProcessor(Context context, NotificationDispatcher notificationHandler) {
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

        // Title and message are copied from the event as given; the intent opens the message
        // screen via NotificationIntents.
        notificationHandler.addNotification(
                new NotificationData(data.getTitle(), data.getMessage(), false,
                        NotificationIntents.buildMessageIntent(context), null)
        );
        // Called after addNotification, so the new entry is already queued when the dispatcher
        // shows it.
        notificationHandler.show();
    }
}
