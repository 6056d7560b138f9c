/*
 * Flattens the whole job tree at construction into a queue in pre-order, each job before its
 * follow-up jobs, and nextJob takes from the front. Follow-ups that are ChildJob get their
 * ParentJob set during the walk.
 */
package lt.telnolor.sync_abs.core.queue;

import java.util.LinkedList;

import lt.telnolor.sync_abs.core.job.ChildJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.ParentJob;

@Deprecated
public class LegacyJobQueue {

  Job job;
  LinkedList<Job> queue;

  public LegacyJobQueue(Job job) {
    if (job == null) {
      throw new IllegalArgumentException("job == null");
    }
    this.job = job;
    queue = new LinkedList<>();
    flatten();
  }

  public boolean hasJobs() {
    return queue.size() > 0;
  }

  void flatten() {
    collect(job);
  }

  public Job nextJob() {
    return queue.pollFirst();
  }

  void collect(Job n) {
    if (n == null) {
      return;
    }

    // First add the current node parent of all children
    queue.add(n);

    if (EmptyChecks.isListEmpty(n.getFollowUpJobs())) {
      return;
    }

    // Each child's whole subtree is queued before its next sibling, e.g. A{B{C}, D} gives A, B, C,
    // D.
    for (Job child : n.getFollowUpJobs()) {
      if (child instanceof ChildJob) {
        if (n instanceof ParentJob) {
          ChildJob childJob = (ChildJob) child;
          childJob.setParent((ParentJob) n);
        }
      }
      collect(child);
    }
  }
}
