/*
 * Turns an error recorded on a processed node into a thrown exception, so failures leave the chain
 * as exceptions instead of error fields.
 */
package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.core.node.JobNode;

public class ExceptionThrowingProcessor extends DelegatingProcessor<JobNode> {

    public ExceptionThrowingProcessor(Processor<JobNode> next) {
        super(next);
    }

    @Override
    public JobNode process(JobNode job) {
        JobNode ret = super.process(job);

        // The original error becomes the cause of the RuntimeException, so its stack trace is
        // kept.
        if(ret.getError() != null) {
            throw new RuntimeException(ret.getError());
        }

        return ret;
    }
}
