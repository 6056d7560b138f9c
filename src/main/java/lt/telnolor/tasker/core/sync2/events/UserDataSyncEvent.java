/*
 * Turns a user-data entity into two jobs in one getItems list. A UserDataJob receives the logger,
 * app version, dispatcher and entity, and is followed by a ShowNotificationJob sharing the same
 * dispatcher. The constructor checks app version, dispatcher and entity for null but stores the
 * logger unchecked.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.jobs.ShowNotificationJob;
import lt.telnolor.tasker.core.sync2.jobs.UserDataJob;
import lt.telnolor.tasker.core.utils.Preconditions;
import app.logging.Logger;

public class UserDataSyncEvent implements ItemSource<Job> {

    private UserDataEntity userData;
    private NotificationDispatcher handler;
    private final Logger client;

    private String appVersion;

    public UserDataSyncEvent(Logger logger, String appVersion, NotificationDispatcher handler, UserDataEntity userData) {
        Preconditions.checkNotNull(appVersion, "appVersion is null");
        Preconditions.checkNotNull(handler, "handler is null");
        Preconditions.checkNotNull(userData, "userData is null");

        this.appVersion = appVersion;
        this.userData = userData;
        this.handler = handler;
        this.client = logger;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            // UserDataJob is placed before ShowNotificationJob in the list, and both hold the same
            // dispatcher instance.
            add(new UserDataJob(client, appVersion, handler, userData));
            add(new ShowNotificationJob(handler));
        }};
    }
}
