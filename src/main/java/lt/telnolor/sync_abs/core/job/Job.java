package lt.telnolor.sync_abs.core.job;

import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

import java.util.LinkedList;
import java.util.List;

/**
 * Unit of sync work. A job names the processors it depends on; the processor chain runs them in
 * that order, hands each output back through setDependencyOutput, and queues the follow-up jobs.
 */
public interface Job {

  /**
   * Name used in logs; may be null.
   */
  String getName();

  /**
   * Processor types to run on this job, in order.
   */
  LinkedList<Class<? extends Processor>> getDependencies();

  /**
   * Receives the output of a finished processor; a job that can't use it stops its chain with a
   * ProcessorException.
   */
  void setDependencyOutput(Class<? extends Processor> processorType, Object output) throws ProcessorException;

  /**
   * Drops the given processor from the dependencies that are left to run.
   */
  void clearDependency(Class<? extends Processor> processorType);

  /**
   * Jobs to run after this one; null means none.
   */
  List<Job> getFollowUpJobs();

  boolean isValid();

  /**
   * Queue priority: the lower value runs first.
   */
  int getJobType();
}
