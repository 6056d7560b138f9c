package lt.telnolor.sync_abs.job.api;

import lt.telnolor.sync_abs.core.job.Job;

/**
 * How many jobs a queue holds.
 */
public interface JobQueueStatus<T extends Job> {

  int size();
}
