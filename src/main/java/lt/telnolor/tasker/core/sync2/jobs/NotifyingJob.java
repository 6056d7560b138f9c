/*
 * Behaves exactly as FirstDataDownloadJob, passing the logger, user and notification dispatcher
 * unchanged to its constructor.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import app.logging.Logger;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;

public class NotifyingJob extends FirstDataDownloadJob {
    public NotifyingJob(Logger log, String user, NotificationDispatcher notificationDispatcher) {
        super(log, user, notificationDispatcher);
    }

}
