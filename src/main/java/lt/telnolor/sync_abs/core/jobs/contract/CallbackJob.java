/*
 * Job run with the session id and the process event bus.
 */
package lt.telnolor.sync_abs.core.jobs.contract;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;

public interface CallbackJob extends Job {

  void execute(int sessionId, EventBus callback);

}
