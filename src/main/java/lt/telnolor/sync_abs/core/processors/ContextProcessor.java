/*
 * Gives each ContextJob the Android Context supplied at construction and returns that same job as
 * its output. A null context is refused at construction, and isInputValid admits only non-null
 * ContextJob instances, which process relies on for its cast.
 */
package lt.telnolor.sync_abs.core.processors;

import android.content.Context;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.ContextJob;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

/**
 * Injects the {@link Context} object of this process.
 */
public class ContextProcessor implements Processor<Job, Job> {

  Context context;

  public ContextProcessor(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("context == null");
    }
    this.context = context;
  }

  @Override public Class<? extends Processor> getProcessorClass() {
    return ContextProcessor.class;
  }

  @Override public Class<Job> getInputClass() {
    return Job.class;
  }

  @Override public boolean isInputValid(Job nextJob, Job value) {
    if (nextJob == null) {
      return false;
    }
    return nextJob instanceof ContextJob;
  }

  /**
   * The value parameter is ignored; the output is the job itself, not the incoming value.
   */
  @Override public Job process(int sessionId, Job job, Job value)
      throws ProcessorException {

    ContextJob contextJob = (ContextJob) job;
    contextJob.attachContext(context);

    return job;
  }

}
