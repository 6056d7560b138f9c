/*
 * Filters job nodes by skip state: accepts passes every node except one whose job is Skippable and
 * reports that it should be skipped, and a null node is accepted.
 */
package lt.telnolor.sync_abs.core.queue;

import lt.telnolor.sync_abs.core.job.Skippable;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.runtime.ExecutableFilter;

public class SkipNodeFilter implements ExecutableFilter<JobNode> {

  boolean isSkipped(JobNode node) {
    if (node == null) {
      return false;
    }

    if (!(node.getJob() instanceof Skippable)) {
      return false;
    }

    return ((Skippable) node.getJob()).shouldSkip();
  }

  @Override public boolean accepts(JobNode input) {
    return !isSkipped(input);
  }

  /**
   * Returns null for a node that is not skipped; a skipped node is replaced by a new JobNode
   * wrapping the same Skippable job.
   */
  @Override public JobNode transform(JobNode input) {
    if (!isSkipped(input)) {
      return null;
    }
    Skippable skippable = (Skippable) input.getJob();
    return new JobNode(skippable);
  }

}
