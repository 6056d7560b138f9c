/*
 * Holds jobs waiting to run, starting with the root job. nextJob takes from the front, and
 * addChildren puts a finished job's follow-ups at the front so they run before anything already
 * queued, giving depth-first order. A ChildJob follow-up gets the finished job as its parent when
 * that job is a ParentJob.
 */
package lt.telnolor.sync_abs.core.queue;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.ChildJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.ParentJob;

public class JobTreeQueue {

  Job job;
  LinkedList<Job> queue;

  public JobTreeQueue(Job job) {
    if (job == null) {
      throw new IllegalArgumentException("job == null");
    }
    this.job = job;
    queue = new LinkedList<>();
    // Absolute parent is first in chain!
    queue.add(job);
  }

  public void clear() {
    queue.clear();
  }

  public boolean hasJobs() {
    return queue.size() > 0;
  }

  public void insertJob(int index, Job job) {
    queue.add(index, job);
  }

  public Job nextJob() {
    return queue.pollFirst();
  }

  public int addChildren(Job n) {
    if (n == null) {
      return 0;
    }

    List<Job> children = n.getFollowUpJobs();
    if (EmptyChecks.isListEmpty(children)) {
      return 0;
    }

    // Children are placed at the front of the queue, keeping their order
    int job = 0;
    for (int i = 0; i < children.size(); i++) {
      Job newChild = children.get(i);
      if (newChild instanceof ChildJob) {
        if (n instanceof ParentJob) {
          ChildJob childJob = (ChildJob) newChild;
          childJob.setParent((ParentJob) n);
        }
      }
      // Inserting at index i keeps the list order: queue [x] with children a, b becomes [a, x],
      // then [a, b, x].
      queue.add(i, newChild);
      job++;
    }

    return job;
  }
}
