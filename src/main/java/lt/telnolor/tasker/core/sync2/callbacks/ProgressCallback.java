/*
 * Declares a job that can also receive progress values along with the application settings.
 */
package lt.telnolor.tasker.core.sync2.callbacks;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public interface ProgressCallback extends Job {
    void notifyProgress(int progress, AppSettings settings);
}
