/*
 * Accepts any job with non-null input and returns null, consuming the value with no side effects.
 */
package lt.telnolor.sync_abs.core.processors;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

public class NullProcessor implements Processor<Object, Void> {

  @Override public Class<? extends Processor> getProcessorClass() {
    return NullProcessor.class;
  }

  @Override public Class<Object> getInputClass() {
    return Object.class;
  }

  @Override public Void process(int sessionId, Job nextJob, Object input)
      throws ProcessorException {
    return null;
  }

  /**
   * The job is not inspected; only the input decides.
   */
  @Override public boolean isInputValid(Job nextJob, Object input) {
    return input != null;
  }

}
