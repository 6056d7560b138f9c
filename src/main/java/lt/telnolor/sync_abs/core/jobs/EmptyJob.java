/*
 * A job that does no work itself but names the clear-queue processor as its only dependency. That
 * processor accepts only EmptyJob instances and clears the whole job queue, so running one drops
 * every pending job. The other contract methods return constants: its simple class name, type -1,
 * no follow-ups, and always valid.
 */
package lt.telnolor.sync_abs.core.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.ClearQueueProcessor;

public class EmptyJob implements Job {

  @Override public String getName() {
    return EmptyJob.class.getSimpleName();
  }

  @Override public LinkedList<Class<? extends Processor>> getDependencies() {
    return new LinkedList<Class<? extends Processor>>() {{
      add(ClearQueueProcessor.class);
    }};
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
