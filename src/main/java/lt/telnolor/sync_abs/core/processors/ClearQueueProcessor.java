/*
 * Empties the shared job queue when it meets an EmptyJob and yields no value. A queue is required
 * at construction, and only EmptyJob instances pass isInputValid, whatever the input is.
 */
package lt.telnolor.sync_abs.core.processors;

import lt.telnolor.sync_abs.job.JobQueue;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.EmptyJob;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

public class ClearQueueProcessor implements Processor<Object, Void> {

  JobQueue<Job> jobQueue;

  public ClearQueueProcessor(JobQueue<Job> jobQueue) {
    if (jobQueue == null) {
      throw new IllegalArgumentException("jobQueue == null");
    }
    this.jobQueue = jobQueue;
  }

  @Override public Class<? extends Processor> getProcessorClass() {
    return ClearQueueProcessor.class;
  }

  @Override public Class<Object> getInputClass() {
    return Object.class;
  }

  /**
   * Neither nextJob nor input is read; the call drops every job waiting in the queue.
   */
  @Override public Void process(int sessionId, Job nextJob, Object input)
      throws ProcessorException {

    jobQueue.clear(); // Clear the queue

    return null;
  }

  @Override public boolean isInputValid(Job nextJob, Object value) {
    if (nextJob instanceof EmptyJob) {
      return true;
    }
    return false;
  }

}
