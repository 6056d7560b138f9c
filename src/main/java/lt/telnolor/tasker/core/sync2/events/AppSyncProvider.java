/*
 * Supplies the main sync run as an ordered list of five jobs. The constructor validates the
 * dependencies once, and all five jobs share them by reference. Each getItems call creates fresh
 * job instances, so jobs from separate calls share only these dependencies. The list fixes the
 * order in which the consumer of this ItemSource receives the jobs: events, user session, base
 * sync, tasks, then coordinates.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.jobs.BaseSyncJob;
import lt.telnolor.tasker.core.sync2.jobs.CoordinatesSyncProcessor;
import lt.telnolor.tasker.core.sync2.jobs.TaskSyncProcessor;
import lt.telnolor.tasker.core.sync2.upload.events.EventsSync;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import org.jetbrains.annotations.NotNull;

public class AppSyncProvider implements ItemSource<Job> {

    private final Logger database;
    private final DelegatingLogger context;
    private final Storage dataStore;
    private final String clientGuid;
    private final TaskerDeletableUploadTranslator translator;
    private final TaskerVersionedDownloadTranslator cache;
    private final NotificationDispatcher notifications;
    private final String appVersion;
    private final Integer versionCode;
    private final AppSettings options;

    public AppSyncProvider(@NotNull DelegatingLogger context, @NotNull Logger database, @NotNull Storage dataStore, @NotNull TaskerVersionedDownloadTranslator cache, @NotNull TaskerDeletableUploadTranslator translator, @NotNull NotificationDispatcher notifications, String clientGuid, @NotNull String appVersion, Integer versionCode, AppSettings options) {
        // A blank appVersion is rejected with IllegalArgumentException before any other check.
        // After that, clientGuid, dataStore, database, context and versionCode are null-checked,
        // while cache, translator, notifications and options are assigned without a check.
        if (StringUtils.isBlank(appVersion)) {
            throw new IllegalArgumentException("app version can not be empty or null");
        }
        Preconditions.checkNotNull(clientGuid);
        Preconditions.checkNotNull(dataStore);
        Preconditions.checkNotNull(database);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(versionCode);
        this.appVersion = appVersion;
        this.database = database;
        this.dataStore = dataStore;
        this.context = context;
        this.clientGuid = clientGuid;
        this.notifications = notifications;
        this.cache = cache;
        this.translator = translator;
        this.versionCode = versionCode;
        this.options = options;
    }

    @Override
    public List<Job> getItems() {
        // Double-brace initialization creates an anonymous ArrayList subclass that holds a
        // reference to this provider, whose fields supply every job's constructor arguments.
        return new ArrayList<Job>() {{
            add(new EventsSync(context, translator, cache));
            // The user session job receives clientGuid as its user guid, and its own constructor
            // requires that guid to be non-empty.
            add(new SessionUserSyncTask(context, database, translator, dataStore, clientGuid, options));
            add(new BaseSyncJob(database, context, dataStore, cache, notifications, appVersion));
            add(new TaskSyncProcessor(dataStore, versionCode));
            add(new CoordinatesSyncProcessor());
        }};
    }
}
