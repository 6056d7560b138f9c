package lt.telnolor.sync_abs.core.job;

/**
 * Job whose follow-up jobs get a link back to it; the queue sets that link on each ChildJob, and
 * a child reads the parent's result through parentOutput.
 */
public interface ParentJob<ResultType> extends Job {

  ResultType parentOutput();
}
