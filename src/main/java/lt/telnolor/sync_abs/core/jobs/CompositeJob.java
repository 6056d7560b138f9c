/*
 * Bundles a fixed set of jobs so that, when it is run through the enqueue processor it depends on,
 * the set is handed back as a list to add to the job queue. The rest of the Job contract returns
 * constants: no name, type -1, no follow-up jobs, always valid, and dependency callbacks are
 * ignored.
 */
package lt.telnolor.sync_abs.core.jobs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;

public class CompositeJob implements GeneratorJob<Object> {

  Job[] jobs;

  public CompositeJob(Job...jobs) {
    this.jobs = jobs;
  }

  /**
   * Builds a new list from the array on each call, so changing the returned list leaves jobs
   * untouched; sessionId and result are not read.
   */
  @Override public List<Job> generate(int sessionId, Object result) {
    List<Job> newChildren = new ArrayList<>();
    for (Job job : jobs) {
      newChildren.add(job);
    }
    return newChildren;
  }

  @Override public LinkedList<Class<? extends Processor>> getDependencies() {
    return new LinkedList<Class<? extends Processor>>() {{
      add(EnqueueProcessor.class);
    }};
  }

  @Override public String getName() {
    return null;
  }

  @Override public void clearDependency(Class<? extends Processor> processorType) {

  }

  @Override public boolean isValid() {
    return true;
  }

  @Override public void setDependencyOutput(Class<? extends Processor> processorType, Object result) {

  }

  @Override public int getJobType() {
    return -1;
  }

  @Override public List<Job> getFollowUpJobs() {
    return null;
  }
}
