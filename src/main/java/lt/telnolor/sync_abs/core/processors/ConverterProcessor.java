/*
 * Applies a job that also implements Converter to the incoming value and returns the converted
 * result.
 */
package lt.telnolor.sync_abs.core.processors;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.Converter;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

public class ConverterProcessor implements Processor<Object, Object> {

  @Override public Class<? extends Processor> getProcessorClass() {
    return ConverterProcessor.class;
  }

  @Override public Class<Object> getInputClass() {
    return Object.class;
  }

  /**
   * The job must itself be a Converter, and a null job fails instanceof; the input is not checked,
   * so convert may receive null.
   */
  @Override public boolean isInputValid(Job nextJob, Object value) {
    if (nextJob instanceof Converter) {
      return true;
    }
    return false;
  }

  @Override public Object process(int sessionId, Job nextJob, Object input)
      throws ProcessorException {

    Converter converter = (Converter) nextJob;
    return converter.convert(input);
  }

}
