/*
 * Backs both job submission and draining with one thread-safe priority queue: addJob inserts,
 * pollJob removes the head, and hasJobs, size and clear read or reset it. Jobs leave in ascending
 * getJobType order, and jobs of equal type have no guaranteed order among themselves.
 */
package lt.telnolor.sync_abs.job;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

import app.logging.Logger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.JobQueueStatus;
import lt.telnolor.sync_abs.job.api.JobSink;
import lt.telnolor.sync_abs.job.api.JobSource;

public class JobQueue<T extends Job> implements JobSource<T>, JobSink<T>, JobQueueStatus<T> {

    private static final String TAG = "b";

    PriorityBlockingQueue<T> queue;
    private final Logger logger;

    public JobQueue(Logger logger) {
        // 10 is only the initial capacity; the queue grows without bound, so offer never rejects a
        // job for space.
        this.queue = new PriorityBlockingQueue<>(10, new JobPriorityComparator(logger));
        this.logger = logger;
    }

    @Override
    public boolean hasJobs() {
        // peek returns null when empty instead of blocking, so this check never waits.
        return queue.peek() != null;
    }

    @Override
    public T pollJob() {
        return queue.poll();
    }

    @Override
    public void addJob(T job) {
        if (job == null) {
            logger.debug(TAG, "job was not pushed to queue, job was null");
            return;
        }
        queue.offer(job);

        logger.debug(TAG,  "push job: " + job + " new queue size: " + queue.size());
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public int size() {
        return queue.size();
    }

    private static class JobPriorityComparator implements Comparator<Job> {

        Logger logger;
        public JobPriorityComparator(Logger logger) {
            this.logger = logger;
        }

        @Override
        public int compare(Job lhs, Job rhs) {
            if (lhs == null)  {
                logger.debug(TAG, "lhs is null");
                return 0;
            }
            if (rhs == null)  {
                logger.debug(TAG, "rhs is null");
                return 0;
            }

            // The difference sets the order: types 2 and 5 compare as -3, so the type 2 job is
            // polled first.
            return lhs.getJobType() - rhs.getJobType();
        }
    }

}
