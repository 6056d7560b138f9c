package lt.telnolor.tasker.core.sync2.jobs;

import app.logging.Logger;
import lt.telnolor.tasker.core.storage.files.Storage;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import q.d.a.e_2;

/**
 * Adds nothing to UpdateInfoSyncJob; every argument is passed straight through.
 */
public class BaseSyncJob extends UpdateInfoSyncJob {

    public BaseSyncJob(@e_2 Logger logger,
                       @e_2 DelegatingLogger delegatingLogger,
                       @e_2 Storage storage,
                       @e_2 TaskerVersionedDownloadTranslator downloadTranslator,
                       @e_2 NotificationDispatcher notificationDispatcher,
                       @e_2 String json) {
        super(logger, delegatingLogger, storage, downloadTranslator, notificationDispatcher, json);
    }
}
