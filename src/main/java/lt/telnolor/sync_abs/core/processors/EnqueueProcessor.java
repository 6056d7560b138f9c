/*
 * Asks a GeneratorJob for new jobs built from the incoming value, adds them to the job queue given
 * at construction, and produces no output. isInputValid admits only GeneratorJob instances with a
 * non-null value, so process casts without checking.
 */
package lt.telnolor.sync_abs.core.processors;

import java.util.List;

import lt.telnolor.sync_abs.job.JobQueue;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

public class EnqueueProcessor implements Processor<Object, Void> {

  JobQueue<Job> jobQueue;

  public EnqueueProcessor(JobQueue<Job> jobQueue) {
    if (jobQueue == null) {
      throw new IllegalArgumentException("jobQueue == null");
    }
    this.jobQueue = jobQueue;
  }

  @Override public Class<? extends Processor> getProcessorClass() {
    return EnqueueProcessor.class;
  }

  @Override public Class<Object> getInputClass() {
    return Object.class;
  }

  @Override public Void process(int sessionId, Job nextJob, Object input)
      throws ProcessorException {

    GeneratorJob generatorJob = (GeneratorJob) nextJob;
    // A null list means nothing to add. Null entries are skipped and the rest are added in list
    // order, e.g. [a, null, b] adds a, then b.
    List<Job> newJobs = generatorJob.generate(sessionId, input);
    if (newJobs == null) {
      return null;
    }
    for (Job job : newJobs) {
      // Validate before adding new job
      if (job != null) {
        jobQueue.addJob(job);
      }
    }

    return null;
  }

  @Override public boolean isInputValid(Job nextJob, Object value) {
    if (nextJob instanceof GeneratorJob) {
      return value != null;
    }
    return false;
  }

}
