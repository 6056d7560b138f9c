/*
 * Connects job submission to background execution: enqueue passes the items to the getJobPusher
 * consumer, then posts the shared JobWorker to the base class's single-thread executor. That
 * worker drains getJobSource through the getJobQueue processor. onStart must run first, because it
 * creates the executor (in super.onStart) and the worker. clearJobs empties the job source and
 * then the base queue.
 */
package lt.telnolor.sync_abs;

import android.content.Context;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.JobBatchConsumer;
import lt.telnolor.sync_abs.job.api.JobSession;
import lt.telnolor.sync_abs.job.api.JobSource;
import lt.telnolor.sync_abs.job.api.JobSubmitter;

/**
 * Service that queues submitted jobs and runs them on a background worker
 */
public abstract class AbstractJobService<T extends Job> extends SyncServiceBase implements JobSubmitter<T> {

    private final Logger logger;
    private JobWorker worker;

    public AbstractJobService(Logger logger) {
        this.logger = logger;
    }

    protected abstract JobSource getJobSource();

    protected abstract JobSession getJobSession();

    protected abstract JobBatchConsumer getJobPusher();

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        JobSource jobSource = getJobSource();
        // One worker is built here and reused by every enqueue; a second post while it runs waits
        // on the single thread and starts a new drain pass.
        worker = new JobWorker(logger, jobSource, getJobQueue(), getJobSession());
    }

    @Override
    public void onStop() {
    }

    @Override
    public void enqueue(ItemSource<T> jobs) {
        getJobPusher().push(jobs);
        postJob(worker);
    }

    @Override
    public void clearJobs() {
        getJobSource().clear();
        super.clearJobs();
    }
}
