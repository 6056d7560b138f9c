/*
 * Extends ChildProcessor so that each processed child can be checked by a filter. A rejected child
 * is replaced in the job queue by the filter's transformed node, at the same index where it was
 * inserted.
 */
package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.core.queue.JobTreeQueue;
import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.runtime.ExecutableFilter;
import lt.telnolor.sync_abs.core.node.JobNode;
import app.logging.Logger;

/**
 * This processor allows for intercepting children processing results and filtering them out.
 */
public class FilteringChildProcessor extends ChildProcessor {

    /**
     * Decides acceptance and also builds the replacement node for rejected children.
     */
    ExecutableFilter<JobNode> filter;

    public FilteringChildProcessor(Logger logger, Processor<JobNode> next, ExecutableFilter<JobNode> filter) {
        super(logger, next);
        this.filter = filter;
    }

    @Override
    protected void onChildProcessed(JobTreeQueue job, int jobIdx, JobNode processedWorker) {
        super.onChildProcessed(job, jobIdx, processedWorker);

        // jobIdx is the index returned by addChildren in ChildProcessor.process, so the
        // transformed node overwrites that slot; an accepted child stays unchanged.
        if(!filter.accepts(processedWorker)) {
            JobNode transformedWorker = filter.transform(processedWorker);
            job.insertJob(jobIdx, transformedWorker);
        }
    }
}
