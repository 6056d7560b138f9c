package lt.telnolor.sync_abs.core.job;

/**
 * Job that reports the outcome of the data it changed as a job of its own, e.g. an event post.
 */
public interface DataChangeListener extends RecoverableJob {

  Job createErrorResult(Throwable throwable);

  Job createSuccessResult();

  /** RecoveryProcessor runs the error result when the job fails... */
  @Override default Job recoveryFor(Throwable error) { return createErrorResult(error); }

  /** ...and the success result when it ran through. */
  @Override default Job retryJob() { return createSuccessResult(); }
}
