/*
 * Adds no behavior of its own. Every constructor argument, including the raw json string, goes
 * unchanged to UpdateInfoSyncJob, so this job acts exactly as that parent does with the same
 * logger, storage, download translator and notification dispatcher.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import app.logging.Logger;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import org.jetbrains.annotations.NotNull;

public class BaseSyncJob extends UpdateInfoSyncJob {

    public BaseSyncJob(@NotNull Logger logger,
                       @NotNull DelegatingLogger delegatingLogger,
                       @NotNull Storage storage,
                       @NotNull TaskerVersionedDownloadTranslator downloadTranslator,
                       @NotNull NotificationDispatcher notificationDispatcher,
                       @NotNull String json) {
        super(logger, delegatingLogger, storage, downloadTranslator, notificationDispatcher, json);
    }
}
