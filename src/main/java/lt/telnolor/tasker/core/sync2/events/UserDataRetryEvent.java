/*
 * Adds nothing to AppSyncProvider: the constructor forwards all ten arguments unchanged and in the
 * same order to the superclass. Instances therefore behave exactly as AppSyncProvider does, under
 * a separate type. Six parameters carry a non-null annotation; appVersion,
 * scheduledCleanupDateTimeUtc, version and options do not.
 */
package lt.telnolor.tasker.core.sync2.events;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.logging.Logger;
import androidx.annotation.NonNull;

public class UserDataRetryEvent extends AppSyncProvider {

    public UserDataRetryEvent(@NonNull DelegatingLogger logger, @NonNull Logger client, @NonNull Storage dataSource, @NonNull TaskerVersionedDownloadTranslator downloadTranslator, @NonNull TaskerDeletableUploadTranslator uploadTranslator, @NonNull NotificationDispatcher handler, String appVersion, String scheduledCleanupDateTimeUtc, Integer version, AppSettings options) {
        super(logger, client, dataSource, downloadTranslator, uploadTranslator, handler, appVersion, scheduledCleanupDateTimeUtc, version, options);
    }


}
