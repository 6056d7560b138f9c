/*
 * Job that runs a user sync by doing nothing itself (its only dependency is NullProcessor) and
 * releasing five follow-up jobs: user info request, online status, settings download, user data
 * upload and notification display. It also acts as a DataChangeListener whose success and failure
 * results are EventPostJobs of type 1006 posting the first-sync response events.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import static lt.telnolor.tasker.core.utils.Preconditions.checkNotNull;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.sync.jobs.EventPostJob;

public class UserSyncJob implements Job, DataChangeListener {
    private String appVersion;
    private NotificationDispatcher notificationHandler;
    private UserDataEntity userData;
    private final Logger logger;

    public UserSyncJob(@NotNull Logger logger, String appVersion, NotificationDispatcher handler, UserDataEntity userData) {

        checkNotNull(appVersion, "appVersion is null");
        checkNotNull(handler, "handler is null");
        checkNotNull(userData, "userData is null");
        this.appVersion = appVersion;
        this.notificationHandler = handler;
        this.userData = userData;
        this.logger = logger;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NullProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object processorResult) {

    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Nullable
    @Override
    public Job createErrorResult(Throwable throwable) {
        // Wraps the throwable as the payload of a RESPONSE_SYNC_FIRST_FAIL event job.
        return new EventPostJob(1006, SyncEventBus.RESPONSE_SYNC_FIRST_FAIL, throwable);
    }

    @Override
    public Job createSuccessResult() {
        // The success event always carries the fixed string "Success!" as its payload.
        return new EventPostJob(1006, SyncEventBus.RESPONSE_SYNC_FIRST_SUCCESS, "Success!");
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Each call creates new job instances in the same order, all sharing this job's userData
        // and notification handler.
        return new LinkedList<Job>() {{
            add(new UserInfoRequest());
            add(new OnlineStatusJob());
            add(new SettingsDownloadJob());
            add(new UserDataUploadJob(userData));

            add(new ShowNotificationJob(notificationHandler));
        }};
    }

    @Override
    public int getJobType() {
        return 1000;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getName() {
        return null;
    }
}
