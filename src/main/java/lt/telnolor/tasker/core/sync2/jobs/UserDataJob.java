/*
 * Subclass of UserSyncJob that adds no behaviour; its constructor forwards the logger, user,
 * notification dispatcher and UserDataEntity to the parent unchanged.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import app.logging.Logger;

public class UserDataJob extends UserSyncJob {

    public UserDataJob(@org.jetbrains.annotations.NotNull Logger log, String user, NotificationDispatcher notificationDispatcher, UserDataEntity e) {
        super(log, user, notificationDispatcher, e);
    }
}
