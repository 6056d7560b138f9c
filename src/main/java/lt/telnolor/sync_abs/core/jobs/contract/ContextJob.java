/*
 * Job that is handed the Android Context before it runs.
 */
package lt.telnolor.sync_abs.core.jobs.contract;

import android.content.Context;

import lt.telnolor.sync_abs.core.job.Job;

public interface ContextJob extends Job {

  void attachContext(Context context);

}
