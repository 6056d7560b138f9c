/*
 * Drains a job source on the calling thread, between the session's onSyncStarted and onSyncStopped
 * calls, handing each polled job to the processor. It loops until hasJobs reports empty, so jobs
 * added while it runs are picked up in the same pass.
 */
package lt.telnolor.sync_abs;

import app.logging.Logger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.JobSession;
import lt.telnolor.sync_abs.job.api.JobSource;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.processing.api.Processor;

/**
 * Runs queued jobs in a loop until the source is empty.
 */
public class JobWorker implements Runnable {
    private static final String TAG = JobWorker.class.getSimpleName();

    private final JobSource jobSource;

    private final Processor<JobNode> jobHandler;

    private final JobSession session;
    private final Logger logger;


    public JobWorker(Logger logger, JobSource jobSource, Processor<JobNode> handler, JobSession session) {
        this.jobSource = jobSource;
        this.jobHandler = handler;
        this.session = session;
        this.logger = logger;
    }

    @Override
    public void run() {
        session.onSyncStarted();
        logger.debug(TAG, "onStart");

        while (jobSource.hasJobs()) {
            Job next = jobSource.pollJob();
            logger.debug(TAG, "pulled job: " + next);
            // If processConverted throws, the loop ends here and onSyncStopped is not called.
            jobHandler.processConverted(next);
            logger.debug(TAG, "finished job: " + next);
        }

        session.onSyncStopped();
        logger.debug(TAG, "onCompleted");
    }
}
