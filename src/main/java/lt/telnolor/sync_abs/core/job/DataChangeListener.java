package lt.telnolor.sync_abs.core.job;

/**
 * Job that reports the outcome of the data it changed as a job of its own, e.g. an event post.
 */
public interface DataChangeListener {

  Job createErrorResult(Throwable throwable);

  Job createSuccessResult();
}
