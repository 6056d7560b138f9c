package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.core.queue.SkipNodeFilter;
import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.core.node.JobNode;

/**
 * Keeps processing the node produced by the filter until the filter
 * accepts the result.
 */
public class RepeatingProcessor extends DelegatingProcessor<JobNode> {

    SkipNodeFilter queue = new SkipNodeFilter();

    public RepeatingProcessor(Processor<JobNode> next) {
        super(next);
    }

    @Override
    public JobNode process(JobNode node) {
        if(node == null) return null;

        JobNode res = super.process(node);
        // Loops until the filter accepts a result. If the filter never accepts, this never ends.
        while(!queue.accepts(res)) {
            res = super.process(queue.transform(res));
        }

        return res;
    }
}
