package lt.telnolor.sync_abs.job.api;

import lt.telnolor.sync_abs.core.job.Job;

/**
 * Side of a job queue that jobs are taken from.
 */
public interface JobSource<T extends Job> {

  boolean hasJobs();

  /**
   * Next job, or null when there is none.
   */
  T pollJob();

  void clear();
}
