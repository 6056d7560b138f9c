/*
 * Base for processor chains where each stage wraps the next one: a stage can act before or after
 * calling super.process, which forwards to the wrapped processor. Null input or a missing next
 * stage yields null.
 */
package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.node.JobNode;

/**
 * This will be the main delegation pattern implementation.
 * <p>
 * Each nested class decorates the previous one.
 */
public abstract class DelegatingProcessor<T extends JobNode> implements Processor<T>{

    /**
     * Wrapped stage; it can be null, as in RunnerProcessor, which overrides both process and
     * clear.
     */
    Processor<T> next;

    public DelegatingProcessor(Processor<T> next) {
        this.next = next;
    }

    @Override
    public T process(T node) {
        if(next == null) return null;
        if(node == null) return null;

        return next.process(node);
    }

    /**
     * Plain Jobs are wrapped in a new JobNode, while existing JobNodes pass through unchanged; the
     * cast to T is unchecked.
     */
    @Override
    public JobNode processConverted(Job job) {
        return process((T) (!(job instanceof JobNode) ?
            new JobNode(job) : job));
    }

    /**
     * Assumes next is non-null; stages built without a next must override this.
     */
    @Override
    public void clear() {
        next.clear();
    }
}
