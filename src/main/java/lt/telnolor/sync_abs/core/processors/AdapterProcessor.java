/*
 * Runs an AdapterJob's adapt step on the processor input and returns its output. Null input is
 * logged and passed on as null without calling the job. Any failure, including a job that is not
 * an AdapterJob, is logged and rethrown as a ProcessorException.
 */
package lt.telnolor.sync_abs.core.processors;

import app.logging.Logger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

public class AdapterProcessor implements Processor<Object, Object> {

  private static final String TAG = "a";

  private final Logger logger;

  public AdapterProcessor(Logger logger) {
    this.logger = logger;
  }

  @Override public Class<? extends Processor> getProcessorClass() {
    return AdapterProcessor.class;
  }

  @Override public Class<Object> getInputClass() {
    return Object.class;
  }

  @Override public boolean isInputValid(Job nextJob, Object input) {
    // Any non-null job passes here, so the AdapterJob type is checked only inside process.
    return nextJob != null;
  }

  @Override public Object process(int sessionId, Job nextJob, Object input)
      throws ProcessorException {
    if (input == null) {
      logger.debug(TAG, "Input value null. Skipping adapter processing.");
      return null;
    }
    try {
      logger.debug(TAG, "Adapting " + input);
      // Thrown inside the try, so the catch below turns it into a ProcessorException like any
      // adapt failure.
      if (!(nextJob instanceof AdapterJob)) {
        throw new IllegalArgumentException("Error matching processor adapter! (" + nextJob + ")");
      }
      AdapterJob adapterJob = (AdapterJob) nextJob;
      return adapterJob.adapt(sessionId, input);
    } catch (Exception ce) {
      logger.errorWithThrowable(TAG, "Error adapting processor input/output!", ce);
      // The cause is only logged; the ProcessorException carries just the message and the job.
      throw new ProcessorException("Error adapting processor input/output! (" + nextJob + ")");
    }
  }

}
