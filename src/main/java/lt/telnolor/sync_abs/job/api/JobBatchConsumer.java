package lt.telnolor.sync_abs.job.api;

import lt.telnolor.sync_abs.core.job.Job;

/**
 * Takes the jobs of a source and queues them.
 */
public interface JobBatchConsumer<T extends Job> {

  void push(ItemSource<T> source);
}
