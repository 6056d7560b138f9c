package lt.telnolor.sync_abs.processing.api;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.node.JobNode;

/**
 * This interface adds the most appropriate job processing methods.
 */
public interface Processor<T extends JobNode> {
    /**
     * Processes a node and returns processed node
     *
     * @param node node
     * @return node with job result (result)
     */
    T process(T node);

    /**
     * Converts given job to a {@code JobNode} and processes it.
     *
     * @param job Job to be converted to a JobNode and processed
     * @return node with job result (result)
     */
    JobNode processConverted(Job job);

    /**
     * Clears all work
     */
    void clear();
}
