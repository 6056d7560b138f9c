/*
 * Adds no behavior of its own: the constructor passes the logger, name, notification dispatcher
 * and UserDataEntity straight to UserSyncBootstrapJob, which does all the work.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import app.logging.Logger;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import androidx.annotation.NonNull;

public class UserDataSyncProcessor extends UserSyncBootstrapJob {

    public UserDataSyncProcessor(@NonNull Logger logger,
                                 String name,
                                 NotificationDispatcher notificationDispatcher,
                                 UserDataEntity userData) {
        super(logger, name, notificationDispatcher, userData);
    }
}
