/*
 * Marks a sync Job that also carries a stored task file and a task name.
 */
package lt.telnolor.tasker.core.sync2.contract;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.files.StoredFile;

public interface SyncTask extends Job {
    StoredFile getTask();
    String getTaskName();
}
