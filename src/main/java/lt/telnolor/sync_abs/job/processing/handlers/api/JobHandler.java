package lt.telnolor.sync_abs.job.processing.handlers.api;

import lt.telnolor.sync_abs.core.job.Job;

/**
 * Takes single jobs to run outside the shared job queue.
 */
public interface JobHandler {

  void handle(Job job);
}
