/*
 * Passes its translator, logger and notification dispatcher unchanged to TasksDownloadSync and
 * adds no behaviour, so it runs that download sync under its own type.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.translators.TaskerDownloadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class NotifyingSyncJob extends TasksDownloadSync {
    public NotifyingSyncJob(TaskerDownloadTranslator translator, DelegatingLogger logger, NotificationDispatcher dispatcher) {
        super(translator, logger, dispatcher);
    }
}
