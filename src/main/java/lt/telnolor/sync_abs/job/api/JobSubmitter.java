package lt.telnolor.sync_abs.job.api;

import lt.telnolor.sync_abs.core.job.Job;

/**
 * Accepts batches of jobs to run in the background.
 */
public interface JobSubmitter<T extends Job> {

  void enqueue(ItemSource<T> jobs);
}
