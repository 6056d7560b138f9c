package lt.telnolor.sync_abs.core.jobs.contract;

import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;

/**
 * Job whose output is more jobs, queued by EnqueueProcessor.
 */
public interface GeneratorJob<Input> extends Job {

  /**
   * Generate work based on the current
   * input.
   */
  List<Job> generate(int sessionId, Input input);

}
