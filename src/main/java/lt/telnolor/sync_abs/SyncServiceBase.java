/*
 * Owns the single background thread for posted work and builds the standard job pipeline. onStart
 * creates a single-thread executor, and postJob hands runnables to it in submission order. onStop
 * shuts it down, so runnables already queued finish but new ones are rejected. Subclasses supply
 * the JobStore and the Processor used as the job queue, which clearJobs empties.
 */
package lt.telnolor.sync_abs;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.JobStore;
import lt.telnolor.sync_abs.core.queue.SkipNodeFilter;
import lt.telnolor.sync_abs.processing.FilteringChildProcessor;
import lt.telnolor.sync_abs.processing.LoggingProcessor;
import lt.telnolor.sync_abs.processing.RecoveryProcessor;
import lt.telnolor.sync_abs.processing.RunnerProcessor;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.processing.api.LogListener;
import lt.telnolor.sync_abs.service.ServiceLifecycle;

/**
 * Base for services that run posted jobs on a single background thread.
 */
public abstract class SyncServiceBase implements ServiceLifecycle {
    private ExecutorService executor;

    /**
     * Nests processors outermost first: LoggingProcessor, RecoveryProcessor,
     * FilteringChildProcessor with a SkipNodeFilter, and innermost a RunnerProcessor built on the
     * given JobStore.
     */
    public static Processor<JobNode> createJobPipeline(Logger logger, JobStore jobStore, LogListener logListener) {
        return new LoggingProcessor(
                logger,
                new RecoveryProcessor(
                        new FilteringChildProcessor(logger, new RunnerProcessor(jobStore), new SkipNodeFilter())),
                logListener);
    }

    @Override
    public void onStart(Context context) {
        executor = Executors.newSingleThreadExecutor();
    }

    protected abstract JobStore getJobStore();

    protected abstract Processor<JobNode> getJobQueue();

    /**
     * Clears queued jobs
     */
    public void clearJobs() {
        getJobQueue().clear();
    }

    /**
     * Posts a job runnable for execution; requires onStart to have been called
     */
    public void postJob(Runnable job) {
        if (executor == null) {
            throw new IllegalStateException("onStart not called");
        }

        executor.execute(job);
    }

    @Override
    public void onStop() {
        // Throws NullPointerException if onStart never ran, since executor is still null.
        executor.shutdown();
    }
}
