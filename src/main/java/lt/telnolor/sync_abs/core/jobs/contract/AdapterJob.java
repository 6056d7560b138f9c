/*
 * Job that maps an input value to an output for a session.
 */
package lt.telnolor.sync_abs.core.jobs.contract;

import lt.telnolor.sync_abs.core.job.Job;

public interface AdapterJob<InputType, OutputType> extends Job {

  OutputType adapt(int sessionId, InputType value);

}
