/*
 * Runs the main queued sync: jobs go into a job queue, a batch consumer pushes them on, and a
 * processor chain built over that queue serves as the job store behind the processing pipeline.
 * The base AbstractJobService reaches these pieces through the getter overrides, while one
 * SyncStateTracker is shared as progress listener and job session. Processing errors arrive at
 * onError, which logs and reports them and turns an invalid-credentials failure into a logout
 * event. onStop marks the service stopped and drops queued jobs before stopping the query runner
 * and the base service.
 */
package lt.telnolor.tasker.core.sync2;

import android.content.Context;

import network.NetworkJobRunner;
import storage.query.QueryRunner;
import app.sync.events.SyncEventBus;
import app.logging.Logger;

import javax.inject.Inject;

import lt.telnolor.sync_abs.AbstractJobService;
import lt.telnolor.sync_abs.SyncServiceBase;
import lt.telnolor.sync_abs.job.JobQueue;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.JobBatchConsumer;
import lt.telnolor.sync_abs.job.api.JobSession;
import lt.telnolor.sync_abs.job.api.JobSource;
import lt.telnolor.sync_abs.job.api.JobStore;
import lt.telnolor.sync_abs.core.listeners.CompletionListener;
import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;
import lt.telnolor.tasker.core.dao.DaoProvider;
import lt.telnolor.tasker.core.sync2.api.SyncComponents;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Main synchronization service. It builds the job queue, store and processing pipeline,
 * tracks their progress and handles processing errors.
 */

public class SyncCoordinator extends AbstractJobService<Job> implements CompletionListener {
    /**
     * Set only by onStop and never reset, so once stopped, isStopped stays true for the rest of
     * this instance's life.
     */
    private boolean stopped = false;
    QueryRunner component;
    JobStore syncStore;
    JobBatchConsumer executor;
    JobSource taskQueue;
    NetworkJobRunner scheduler;
    Processor syncPipeline;
    SyncStateTracker stateTracker;
    Context context;
    AuthProvider accountant;
    private DelegatingLogger logger3;
    @Inject EventBus eventBus;
    @Inject AppSettings settings;
    @Inject FcmContextHelper fcmRegistrar;
    @Inject DaoProvider updater;
    private static String TAG = "p";

    /**
     * context and accountant must be non-null, and accountant must be an AccountSession because of
     * the cast in the store factory call.
     */
    public SyncCoordinator(DelegatingLogger errorLogger, Logger logger, Context context,
            AuthProvider accountant, NetworkJobRunner scheduler) {
        super(errorLogger);
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (accountant == null) {
            throw new IllegalArgumentException("accountant == null");
        }

        logger3 = errorLogger;
        // Must run before the state tracker and store are built, since it fills eventBus,
        // settings, fcmRegistrar and updater, which those constructors receive.
        AppComponentFactory.getComponent(context).injectSyncCoordinator(this);
        stateTracker = new SyncStateTracker(errorLogger, eventBus);
        this.context = context;
        this.accountant = accountant;
        component = SyncComponents.createQueryRunner(logger);
        this.scheduler = scheduler;

        // The queue is created before the consumer that takes it, and it must be a JobQueue for
        // the cast in the store factory call.
        taskQueue = SyncComponents.createJobQueue(errorLogger);
        executor = SyncComponents.createJobBatchConsumer(errorLogger, taskQueue);
        syncStore = SyncComponents.createQueuedProcessorChain(logger, context, settings,
                (AccountSession) accountant, component, scheduler, (JobQueue) taskQueue,
                stateTracker, this, eventBus, fcmRegistrar, updater);
        // Built last because getJobStore() returns the syncStore assigned just above.
        syncPipeline = SyncServiceBase.createJobPipeline(logger, getJobStore(), stateTracker);
    }

    /**
     * Example: an IllegalArgumentException whose message is exactly "Invalid credentials!" is
     * logged, reported, then posts LOGOUT with true; the same type with any other or a null
     * message, or any other exception, is only logged and reported.
     */
    @Override public void onError(Exception e) {
        logger3.errorWithThrowable(TAG, "Proc error", e);
        CrashReporter.logException(e);
        if (e instanceof IllegalArgumentException) {
            final String message = e.getMessage();
            if (message != null && message.equals("Invalid credentials!")) {
                logger3.debug(TAG, "Invalid credentials! in Accountant should not happen");
                eventBus.post(SyncEventBus.LOGOUT, true);
            }
        }
    }

    @Override public void onStart(Context context1) {
        super.onStart(context1);
        component.initialize(context1);
    }

    @Override public void onComplete() {

    }

    @Override protected Processor getJobQueue() {
        return syncPipeline;
    }

    @Override protected JobStore getJobStore() {
        return syncStore;
    }

    @Override protected JobBatchConsumer getJobPusher() {
        return executor;
    }

    @Override protected JobSource getJobSource() {
        return taskQueue;
    }

    @Override protected JobSession getJobSession() {
        return stateTracker;
    }

    public NetworkJobRunner getScheduler() {
        return scheduler;
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override public void onStop() {
        // The flag is raised first and pending jobs are cleared so none stay queued once the query
        // runner and base service stop.
        stopped = true;
        taskQueue.clear();
        component.onStop();
        super.onStop();
    }
}
