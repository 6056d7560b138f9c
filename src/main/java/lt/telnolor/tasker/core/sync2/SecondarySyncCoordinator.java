/*
 * Runs sync jobs one at a time as they arrive rather than draining a queue: handle wraps each
 * incoming Job in a SingleJobRunnable bound to the processing pipeline and posts it through the
 * base service. The constructor builds a query runner, a state tracker that reports progress on
 * the given bus, a processor chain that serves as the job store, and a pipeline over that store.
 * onStart and onStop pass the service lifecycle on to the query runner.
 */
package lt.telnolor.tasker.core.sync2;

import android.content.Context;

import network.NetworkJobRunner;
import storage.query.QueryRunner;
import app.logging.Logger;

import lt.telnolor.sync_abs.SingleJobRunnable;
import lt.telnolor.sync_abs.SyncServiceBase;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.processing.handlers.api.JobHandler;
import lt.telnolor.sync_abs.job.api.JobStore;
import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;
import lt.telnolor.tasker.core.dao.DaoProvider;
import lt.telnolor.tasker.core.sync2.api.SyncComponents;

/**
 * Secondary sync service that runs each job handed to it through its own runnable.
 */
public class SecondarySyncCoordinator extends SyncServiceBase implements JobHandler {
    private final Logger logger;
    QueryRunner component;
    JobStore syncStore;
    NetworkJobRunner scheduler;
    Processor syncPipeline;
    SyncStateTracker stateTracker;
    AuthProvider accountant;
    Context context;

    /**
     * context1 and accountant1 are required, and accountant1 must also be an AccountSession, since
     * it is cast for the processor chain and any other AuthProvider throws ClassCastException
     * there.
     */
    public SecondarySyncCoordinator(Logger logger1, Context context1,
            AuthProvider accountant1, NetworkJobRunner scheduler1,
            FcmContextHelper fcmManager, EventBus bus, DaoProvider provider) {
        if(context1 == null) {
            throw new IllegalArgumentException("context == null");
        }
        if(accountant1 == null) {
            throw new IllegalArgumentException("accountant == null");
        }

        logger = logger1;
        stateTracker = new SyncStateTracker(logger1, bus);
        context = context1;
        accountant = accountant1;
        component = SyncComponents.createQueryRunner(logger1);
        scheduler = scheduler1;

        syncStore = SyncComponents.createProcessorChain(logger1, context1,
                (AccountSession) accountant1, component, scheduler1, stateTracker, null,
                bus, fcmManager, provider);
        // Must follow the syncStore assignment, because getJobStore() reads that field; built
        // earlier, the pipeline would receive null as its store.
        syncPipeline = SyncServiceBase.createJobPipeline(logger1, getJobStore(), stateTracker);
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        component.initialize(context);
    }

    @Override public void handle(Job job) {
        // Posts a runnable that processes just this job
        postJob(new SingleJobRunnable(logger, job, syncPipeline));
    }

    @Override protected Processor getJobQueue() {
        return syncPipeline;
    }

    @Override protected JobStore getJobStore() {
        return syncStore;
    }

    @Override public void onStop() {
        // Stops the query runner before the base service stops, the reverse of the order used in
        // onStart.
        component.onStop();
        super.onStop();
    }
}
