/*
 * Runs one job through the processor on whichever thread executes it, logging before and after.
 * Unlike JobWorker, it reads no job source and calls no session methods.
 */
package lt.telnolor.sync_abs;

import app.logging.Logger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.processing.api.Processor;

/**
 * A job runnable.
 */
public class SingleJobRunnable implements Runnable {
    private static final String TAG = SingleJobRunnable.class.getSimpleName();

    Job job;
    Processor<JobNode> jobHandler;
    Logger logger;

    public SingleJobRunnable(Logger logger, Job job, Processor<JobNode> handler) {
        super();
        this.job = job;
        this.jobHandler = handler;
        this.logger = logger;
    }

    @Override
    public void run() {
        logger.debug(TAG, "executing: " + job);
        jobHandler.processConverted(job);
        logger.debug(TAG,"onCompleted");
    }
}
