package lt.telnolor.sync_abs.job.api;

import lt.telnolor.sync_abs.core.job.Job;

/**
 * Side of a job queue that jobs are put into.
 */
public interface JobSink<T extends Job> {

  void addJob(T job);
}
