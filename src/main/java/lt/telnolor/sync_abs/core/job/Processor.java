package lt.telnolor.sync_abs.core.job;

import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

/**
 * One step of the processor chain. It takes the output of the previous step as its input and
 * gives its own output to the next one.
 */
public interface Processor<InputType, OutputType> {

  /**
   * Key under which the chain finds this processor; jobs list it in getDependencies.
   */
  Class<? extends Processor> getProcessorClass();

  /**
   * Type the input must have, or null when any input (null too) is accepted.
   */
  Class<?> getInputClass();

  boolean isInputValid(Job job, InputType input);

  OutputType process(int sessionId, Job job, InputType input) throws ProcessorException;
}
