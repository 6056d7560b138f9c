/*
 * Keeps one SyncServiceStatusInfo.Builder as the running sync state and republishes it on every
 * change: each listener or session callback updates one builder field, then posts a fresh build()
 * snapshot on the COMMAND_SYNC_STATUS topic. Because the builder persists, each snapshot carries
 * every value set so far, not only the latest change.
 */
package lt.telnolor.tasker.core.sync2;

import app.sync.events.SyncEventBus;
import app.sync.events.SyncServiceStatusInfo;
import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.JobSession;
import lt.telnolor.sync_abs.processing.api.LogListener;
import lt.telnolor.tasker.core.stream.ProgressListener;
import lt.telnolor.tasker.core.utils.Preconditions;

import org.jetbrains.annotations.NotNull;

/**
 * This class takes care of updating progress when running the synchronization processes
 */
public class SyncStateTracker implements LogListener, ProgressListener, JobSession {
    private final EventBus eventBus;
    private final Logger logger;
    private final SyncServiceStatusInfo.Builder progress;
    private static String TAG = "n";

    /**
     * Only eventBus1 is checked; it is required because every callback posts to it.
     */
    public SyncStateTracker(@NotNull Logger logger1, @NotNull EventBus eventBus1) {
        Preconditions.checkNotNull(eventBus1);
        progress = new SyncServiceStatusInfo.Builder();
        eventBus = eventBus1;
        logger = logger1;
    }

    private void publishState() {
        eventBus.post(SyncEventBus.COMMAND_SYNC_STATUS, buildState());
    }

    @Override public void onSyncStarted() {
        progress.setRunning(true);
        publishState();
    }

    @Override public void onSyncStopped() {
        progress.setRunning(false);
        publishState();
    }

    /**
     * The description becomes the status name until onStarted clears it.
     */
    @Override public void onFinished(String description) {
        progress.setName(description);
        publishState();
    }

    /**
     * Stores the value as the builder's count; for example setProgress(40) logs "percentCompleted:
     * 40" and posts a snapshot with count 40.
     */
    @Override public void setProgress(int percentCompleted) {
        progress.setCount(percentCompleted);
        logger.info(TAG, "percentCompleted: " + percentCompleted);
        publishState();
    }

    /**
     * Clears any name left by an earlier onFinished before publishing.
     */
    @Override public void onStarted(String description) {
        progress.setName(null);
        publishState();
    }

    @Override public int getTimeoutSeconds() {
        return 0;
    }

    @Override public void setSpeed(long bytesPerSecond) {
        progress.setTimestamp(bytesPerSecond);
        publishState();
    }

    public SyncServiceStatusInfo buildState() {
        return progress.build();
    }
}
