/*
 * Copies every item from an ItemSource into a JobSink one at a time, in list order. A null source
 * or a null item list is ignored without logging. The sink is required at construction, and null
 * entries in the list are passed to the sink unchanged.
 */
package lt.telnolor.sync_abs.job;

import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.JobBatchConsumer;
import lt.telnolor.sync_abs.job.api.JobSink;

public class JobPusher<T extends Job> implements JobBatchConsumer<T> {
    private static final String TAG = "a";
    private final Logger logger;

    JobSink<T> queue;

    public JobPusher(Logger logger, JobSink queue) {
        if (queue == null)
            throw new IllegalArgumentException("Cannot init without IJobPushable!");
        this.queue = queue;
        this.logger = logger;
    }


    @Override
    public void push(ItemSource<T> job) {
        if (job == null) return;

        List<T> items = job.getItems();
        if (items == null) return;

        logger.debug(TAG,  job.getClass().getSimpleName() + " pushed to queue");
        for (T item : items) {
            queue.addJob(item);
        }
    }
}
