/*
 * Hands the event bus given at construction to each CallbackJob it runs, then returns the input
 * unchanged so the value flows on to the next step.
 */
package lt.telnolor.sync_abs.core.processors;

import androidx.annotation.NonNull;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

/**
 * Injects the {@link EventBus} object of this process.
 */
public class CallbackProcessor implements Processor<Object, Object> {

  /**
   * The same bus is passed to every job this processor runs.
   */
  private EventBus callback;

  public CallbackProcessor(@NonNull EventBus callback) {
    this.callback = callback;
  }

  @Override public Class<? extends Processor> getProcessorClass() {
    return CallbackProcessor.class;
  }

  @Override public Class<Object> getInputClass() {
    return Object.class;
  }

  /**
   * Only CallbackJob instances pass, which is what lets process cast without its own check.
   */
  @Override public boolean isInputValid(Job nextJob, Object input) {
    if (nextJob instanceof CallbackJob) {
      return true;
    }
    return false;
  }

  @Override public Object process(int sessionId, Job nextJob, Object input)
      throws ProcessorException {

    CallbackJob callbackJob = (CallbackJob) nextJob;
    callbackJob.execute(sessionId, callback);

    return input; // forward input value
  }

}
