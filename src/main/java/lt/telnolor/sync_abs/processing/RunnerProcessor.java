/*
 * Final stage of a chain: it has no wrapped processor and hands nodes to a JobStore, which does
 * the actual work and clearing.
 */
package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.job.api.JobStore;
import lt.telnolor.sync_abs.core.node.JobNode;

/**
 * Wraps Job runner
 *
 */
public class RunnerProcessor extends DelegatingProcessor<JobNode> {

    JobStore runner;

    public RunnerProcessor(JobStore runner) {
        // No next stage exists, so process and clear are overridden to avoid the base class's use
        // of next.
        super(null);
        if(runner == null) {
            throw new IllegalArgumentException("runner == null");
        }
        this.runner = runner;
    }

    @Override
    public JobNode process(JobNode node) {
        if(node == null) return null;

        return runner.process(node);
    }

    /**
     * Replaces the base clear, which would call clear on the null next.
     */
    @Override
    public void clear() {
        runner.clear();
    }
}
