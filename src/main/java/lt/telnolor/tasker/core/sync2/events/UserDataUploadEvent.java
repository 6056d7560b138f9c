/*
 * Offers a user-data entity for upload as two jobs in one list: a UserDataSyncProcessor given the
 * logger, app version, dispatcher and entity, then a ShowNotificationJob holding the same
 * dispatcher. App version, dispatcher and entity are null-checked with messages naming each one;
 * the logger is not checked.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.jobs.ShowNotificationJob;
import lt.telnolor.tasker.core.sync2.jobs.UserDataSyncProcessor;
import lt.telnolor.tasker.core.utils.Preconditions;

public class UserDataUploadEvent implements ItemSource<Job> {

    private UserDataEntity userData;
    private NotificationDispatcher handler;
    private final Logger client;

    private String appVersion;

    public UserDataUploadEvent(Logger logger, String appVersion, NotificationDispatcher handler, UserDataEntity userData) {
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
            // The processor comes first in the list, ahead of the notification job that shares its
            // dispatcher.
            add(new UserDataSyncProcessor(client, appVersion, handler, userData));
            add(new ShowNotificationJob(handler));
        }};
    }
}
