package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.core.node.JobNode;

/**
 * This processor returns the given node as is, without delegating.
 */
public class IdentityProcessor extends DelegatingProcessor<JobNode> {

    public IdentityProcessor(Processor<JobNode> next) {
        super(next);
    }

    @Override
    public JobNode process(JobNode node) {
        // The delegate is never called, so next may be null here, and null input gives null back.
        return node;
    }
}
