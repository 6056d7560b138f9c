/*
 * Wraps the next stage with debug logging and optional listener callbacks. For each node it logs
 * and reports the start, delegates, then reports and logs the finish, returning the delegate's
 * result unchanged.
 */
package lt.telnolor.sync_abs.processing;

import lt.telnolor.sync_abs.processing.api.LogListener;
import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.core.node.JobNode;
import app.logging.Logger;

/**
 * Logs job start and end together with events
 */

public class LoggingProcessor extends DelegatingProcessor<JobNode> {
    private static final String TAG = "h";
    public final Logger logger;
    /**
     * Optional; the notify helpers skip callbacks when it is null.
     */
    private LogListener listener;

    public LoggingProcessor(Logger logger, Processor<JobNode> next, LogListener listener) {
        super(next);
        this.listener = listener;
        this.logger = logger;
    }

    private void notifyStarted(String message) {
        if(listener != null) {
            listener.onStarted(message);
        }
    }

    private void notifyFinished(String message) {
        if(listener != null) {
            listener.onFinished(message);
        }
    }

    /**
     * Start and finish are reported with the node's name, not with the result. If the delegate
     * throws, the finish callback and log are never reached.
     */
    @Override
    public JobNode process(JobNode node) {
        logger.debug(TAG, "started job: " + node);
        notifyStarted(node.getName());

        JobNode res = super.process(node);

        notifyFinished(node.getName());
        logger.debug(TAG, "finished job: " + node);

        return res;
    }
}
