package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.SyncService;

/**
 * Tells the user that the server changed their data, as a message does, then starts a sync so the
 * changed user data is downloaded.
 */
public class UserDataChangedProcessor extends MessageProcessor {
    private Context context;

    public UserDataChangedProcessor(Context context, NotificationDispatcher notificationHandler) {
        super(context, notificationHandler);
        this.context = context;
    }

    @Override
    public void process(EventData data) throws IllegalArgumentException {
        // The message is shown first. If super.process throws, no sync starts.
        super.process(data);
        SyncService.startIgnoring(context);
    }
}
