package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.core.queue.JobTreeQueue;
import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.node.JobNode;
import app.logging.Logger;

/**
 * This processor performs children processing of {@code JobNode}.
 * <p></p>
 * Note: Results are NOT processed further in case of errors in children processing.
 */
public class ChildProcessor extends DelegatingProcessor<JobNode> {
    private static final String TAG = "a";
    public final Logger logger;
    private JobTreeQueue currentJob;

    public ChildProcessor(Logger logger, Processor<JobNode> next) {
        super(next);
        this.logger = logger;
    }

    /**
     * Builds the message recursively by walking the cause chain. With a null message, the text
     * "null" ends up in the string.
     */
    private String buildErrorMessage(Throwable error) {
        String msg = error.getMessage();
        if(error.getCause() != null) {
            msg = msg + " additional cause: " + buildErrorMessage(error.getCause());
        }

        return msg;
    }

    @Override
    public JobNode process(JobNode node) {
        if (node == null) return null;
        // The queue is kept in a field so that clear() can empty it while this loop runs; it is
        // replaced on every call.
        currentJob = createJob(node);
        while (currentJob.hasJobs()) {
            // Each dequeued job is wrapped as a JobNode before the delegate sees it. A null result
            // from the delegate is skipped and the loop moves on.
            JobNode result = super.process(toResult(currentJob.nextJob()));
            if(result == null) continue;
            if(result.getError() != null) {
                String msg = buildErrorMessage(result.getError());
                logger.error(TAG, "There was an error in process execution. Skipping further children processing. Error: \n" + msg);
                // The remaining queued work is dropped, so on an error only the failing result
                // comes back and no later child runs.
                currentJob.clear();
                return result;
            }

            // The returned index is where the children went, and it is handed to the hook so
            // subclasses can replace or move that entry.
            int jobIdx = currentJob.addChildren(result.getJob());
            onChildProcessed(currentJob, jobIdx, result);
        }

        // On success the original node is returned, not the last child result.
        return node;
    }

    /**
     * A null job stays null. A plain Job is wrapped, and an existing JobNode is reused as is.
     */
    JobNode toResult(Job job) {
        if(job == null) return null;
        if(!(job instanceof JobNode)) return new JobNode(job);
        return (JobNode) job;
    }

    @Override
    public void clear() {
        if(currentJob != null) {
            currentJob.clear();
        }
    }

    JobTreeQueue createJob(Job job) {
        return new JobTreeQueue(job);
    }

    /**
     * Called after child worker has been processed.
     * Note: You can move job indexes around or replace the job in the index.
     *
     * @param job       Job being processed
     * @param jobIdx    Job index at which the worker has been inserted
     * @param processedWorker Processed worker
     */
    protected void onChildProcessed(JobTreeQueue job, int jobIdx, JobNode processedWorker) {
        // Can be implemented by subclasses
        // Default implementation is a no-op
    }
}
