package lt.telnolor.sync_abs.job.api;

import lt.telnolor.sync_abs.core.node.JobNode;

/**
 * Runs one job node through its processors.
 */
public interface JobStore {

  /**
   * Returns the node with its result or error.
   */
  JobNode process(JobNode node);

  /**
   * Drops any work in progress.
   */
  void clear();
}
