package lt.telnolor.tasker.core.sync2.events;

import lt.telnolor.tasker.core.data.storage.Storage;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.logging.Logger;
import common.annotations.nullness.NonNull2;

/**
 * Adds no behavior of its own; every argument goes to AppSyncProvider unchanged and in the same
 * order.
 */
public class UserDataRetryEvent extends AppSyncProvider {

    public UserDataRetryEvent(@NonNull2 DelegatingLogger logger, @NonNull2 Logger client, @NonNull2 Storage dataSource, @NonNull2 TaskerVersionedDownloadTranslator downloadTranslator, @NonNull2 TaskerDeletableUploadTranslator uploadTranslator, @NonNull2 NotificationDispatcher handler, String appVersion, String scheduledCleanupDateTimeUtc, Integer version, AppSettings options) {
        super(logger, client, dataSource, downloadTranslator, uploadTranslator, handler, appVersion, scheduledCleanupDateTimeUtc, version, options);
    }


}
