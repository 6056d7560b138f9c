package lt.telnolor.sync_abs.core.node;

import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.RecoverableJob;

/**
 * Wraps a job while it goes through the processor chain: it remembers how far along the job's
 * processors the chain is (a processor that a job lists twice runs twice), their outputs, and the
 * error that stopped the chain, if any. Job calls go to the wrapped job.
 */
public class JobNode implements Job {

  private final Job job;
  private final Throwable error;
  private int position;
  private final Map<Class<? extends Processor>, Object> outputs = new HashMap<>();

  public JobNode(Job job) {
    this(job, null);
  }

  public JobNode(Job job, Throwable error) {
    this.job = job;
    this.error = error;
  }

  public Job getJob() {
    return job;
  }

  /**
   * Error that stopped the chain; null when the job ran through.
   */
  public Throwable getError() {
    return error;
  }

  /**
   * Next processor of the job that has not run yet, or null when the chain is done.
   */
  public Class<? extends Processor> next() {
    if (job == null || error != null) return null;
    List<Class<? extends Processor>> dependencies = job.getDependencies();
    if (dependencies == null) return null;
    return position < dependencies.size() ? dependencies.get(position) : null;
  }

  /**
   * Marks the processor as run and tells the job, so a paged job moves on to its next page before
   * the processor runs again.
   */
  public void markVisited(Class<? extends Processor> processorType) {
    position++;
    if (job != null) job.clearDependency(processorType);
  }

  /**
   * Keeps the output and hands it to the job.
   */
  public void setOutput(Class<? extends Processor> processorType, Object output) throws ProcessorException {
    outputs.put(processorType, output);
    if (job != null) job.setDependencyOutput(processorType, output);
  }

  public Object getOutput(Class<? extends Processor> processorType) {
    return outputs.get(processorType);
  }

  /**
   * A recoverable job that ended without error gets its follow-up (RecoverableJob.retryJob, e.g. a
   * DataChangeListener's success result).
   */
  public boolean needsRetry() {
    return error == null && job instanceof RecoverableJob;
  }

  @Override public String getName() {
    return job == null ? null : job.getName();
  }

  @Override public LinkedList<Class<? extends Processor>> getDependencies() {
    return job == null ? null : job.getDependencies();
  }

  @Override public void setDependencyOutput(Class<? extends Processor> processorType, Object output) throws ProcessorException {
    setOutput(processorType, output);
  }

  @Override public void clearDependency(Class<? extends Processor> processorType) {
    if (job != null) job.clearDependency(processorType);
  }

  @Override public List<Job> getFollowUpJobs() {
    return job == null ? null : job.getFollowUpJobs();
  }

  @Override public boolean isValid() {
    return job != null && job.isValid();
  }

  @Override public int getJobType() {
    return job == null ? 0 : job.getJobType();
  }

  @Override public String toString() {
    return "JobNode(" + job + (error == null ? "" : ", error=" + error) + ")";
  }
}
