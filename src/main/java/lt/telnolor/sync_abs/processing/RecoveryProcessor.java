package lt.telnolor.sync_abs.processing;

import androidx.annotation.Nullable;

import lt.telnolor.sync_abs.processing.api.Processor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.RecoverableJob;
import lt.telnolor.sync_abs.core.node.JobNode;

/**
 * This processor allows to create a recovery worker when it's job fails.
 *
 * Recovery workers have nothing to do with retries.
 *
 * Flow for this processor would be:
 * - Check if result contains an error. If yes, then try to create a RecoverableJob
 * from the passed Job (args). That RecoverableJob creates a new worker with a job
 * that can recover from an exception that has been thrown. This recovery worker is then
 * simply processed by the previous stage.
 * -  Check if result requires a retry
 */

public class RecoveryProcessor extends DelegatingProcessor<JobNode>{
    /**
     * This processor allows to create a recovery worker when it's job fails.
     * <p></p>
     * Recovery workers have nothing to do with retries.
     *
     * Flow for this processor <i>created</i> would be:
     * - Check if result contains an error. If yes, then try to create a RecoverableJob
     * from the passed Job (args). That RecoverableJob creates a new worker with a job
     * that can recover from an exception that has been thrown. This recovery worker is then
     * simply processed by the previous stage.
     * -  Check if result requires a retry
     */
    public RecoveryProcessor(Processor<JobNode> next) {
        super(next);
    }

    @Override
    public JobNode process(JobNode node) {
        // The delegate returns null for a null node or a missing next, so n.getError() below would
        // then throw.
        JobNode n = super.process(node);
        Throwable error = n.getError();

        // We check for errors first
        if(error != null) {
            // The recovery is built from the input node, not the result, because the result may
            // not carry the original job.
            JobNode recovery = buildRecovery(node, error);
            if (recovery != null) {
                // The results of the recovery and retry runs are thrown away. Callers always get
                // the first result, even if recovery succeeded.
                super.process(recovery);
            }
        } else if(n.needsRetry()) {
            // Now we give it chance to retry
            super.process(buildRetry(node));
        }

        return n;
    }

    /**
     * If the job is RecoverableJob then recovery is built
     *
     * @param throwable Throwable that caused error
     * @return Instance of JobNode or null if recovery must not be created
     */
    @Nullable
    JobNode buildRecovery(JobNode node, Throwable throwable) {
        if(node == null) return null;
        if(node.getJob() == null) return null;

        // Only RecoverableJob offers recovery. Any other job type gives null, and no recovery step
        // runs.
        if(!(node.getJob() instanceof RecoverableJob)) {
            return null;
        }

        RecoverableJob job = (RecoverableJob) node.getJob();
        Job jobRecovery = job.recoveryFor(throwable);
        if(jobRecovery == null) return null;
        return new JobNode(jobRecovery);
    }

    /**
     * Creates worker that will be used in case if retry is needed
     * @return Retry node or null if the job provides no retry
     */
    @Nullable
    JobNode buildRetry(JobNode node) {
        if(node == null) return null;
        if(node.getJob() == null) return null;

        if(!(node.getJob() instanceof RecoverableJob)) {
            return null;
        }

        RecoverableJob job = (RecoverableJob) node.getJob();
        Job jobRecovery = job.retryJob();
        if(jobRecovery == null) return null;
        return new JobNode(jobRecovery);
    }
}
