/*
 * Builds user-data sync events and posts them to the injected event bus under the register
 * command. The constructor fills the injected fields through the app component and reads the
 * version name once. Every event is built with that version name. handleLoginEvent posts one or
 * two events depending on the login type. startSync posts a retry event only when a user id can be
 * resolved, and its return value tells the caller whether anything was posted.
 */
package lt.telnolor.tasker.core.sync2;

import android.content.Context;

import javax.inject.Inject;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.diagnostics.DeviceInfo;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.events.UserDataRetryEvent;
import lt.telnolor.tasker.core.sync2.events.UserDataSyncEvent;
import lt.telnolor.tasker.core.sync2.events.UserDataUploadEvent;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.demo.R;

/**
 * Handling synchronization events.
 */
public class SyncStarter  {
    private static String logTag = "s";

    /**
     * Injected fields stay unset until the constructor's injection call, so neither handler works
     * on an instance built any other way.
     */
    @Inject Logger                      settings;
    @Inject DelegatingLogger            logger;
    @Inject Storage                     dataStore;
    @Inject EventBus                    eventBus;         // event dispatching mechanism for synchronization states

    @Inject NotificationDispatcher              notifier;         // notifications dispatcher
    @Inject TaskerDeletableUploadTranslator           syncLogger;
    @Inject TaskerVersionedDownloadTranslator           syncQueue;
    @Inject SettingsSingleton connectivity;
    @Inject AccountSession userSession;
    @Inject AppSettings localStorage;
    @Inject ImageDao remoteClient;
    private final Context context;
    private final String versionName;

    public SyncStarter(@org.jetbrains.annotations.NotNull Context context) {
        Preconditions.checkNotNull(context, "context is null");
        // Injection needs only the component found through the context, so it can run before
        // this.context is assigned.
        AppComponentFactory.getComponent(context).injectSyncWorker(this);
        this.context = context;
        // Read once here and shared by every event this instance posts.
        this.versionName = context.getString(R.string.version_name);
    }

    /**
     * Handle login event.
     *
     * @param loginType type of login
     */
    public boolean handleLoginEvent(final SyncType loginType) {
        // A null loginType makes the enum switch throw NullPointerException.
        switch (loginType) {
            case FIRST_LOGIN:
                // A first login posts a sync event built from a fresh device-info map, then falls
                // through so the upload event is posted too; a same-user login posts only the
                // upload event.
                eventBus.post(SyncEventBus.COMMAND_REGISTER, new UserDataSyncEvent(settings, versionName, notifier,
                        new UserDataEntity(DeviceInfo.toMap(new DeviceInfo(context)))));
                // falls through to the same steps as for a returning user
            case SAME_USER_LOGIN:
                eventBus.post(SyncEventBus.COMMAND_REGISTER, new UserDataUploadEvent(settings, versionName, notifier,
                        new UserDataEntity(DeviceInfo.toMap(new DeviceInfo(context)))));
                break;
            default:
                break;
        }
        // Returns true whether or not an event was posted, so any other SyncType still reports
        // success.
        return true;
    }

    public boolean startSync() {
        final String userGuid;
        try {
            // With no logged-in user the exception is caught, logged, and false is returned
            // without posting anything.
            userGuid = userSession.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            e.printStackTrace();
            logger.warn(logTag, "userNotLoggedIn");
            return false;
        }
        // A null id is handled the same way as a missing user.
        if(userGuid == null) {
            logger.warn(logTag, "userGuid is null");
            return false;
        }
        // Hands most injected collaborators plus the max task days setting to the retry event,
        // which does the actual work once the bus dispatches it.
        this.eventBus.post(SyncEventBus.COMMAND_REGISTER,
                new UserDataRetryEvent(logger, settings, dataStore, syncQueue, syncLogger, notifier, userGuid, versionName,
                        connectivity.getTaskMaxDaysOrDefault(), localStorage));
        return true;
    }
}
