package lt.telnolor.sync_abs.core.job;

/**
 * Job that can supply a recovery job when it fails, and a retry job when it has to run again.
 */
public interface RecoverableJob extends Job {

  /**
   * Job that recovers from the given failure, or null for none.
   */
  Job recoveryFor(Throwable error);

  /**
   * Job that runs this work again, or null for none.
   */
  Job retryJob();
}
