/*
 * Supplies the sync framework with the jobs for one task: a single TravelSyncTask built from the
 * stored translator and task guid.
 */
package lt.telnolor.tasker.core.cursor;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.translators.TaskerDownloadTranslator;
import lt.telnolor.tasker.core.sync2.travel.TravelSyncTask;

public class SyncEntriesProvider implements ItemSource<Job>  {

  private final TaskerDownloadTranslator syncContext;
  private final String taskGuid;

  public SyncEntriesProvider(TaskerDownloadTranslator syncContext, String taskGuid) {

    this.syncContext = syncContext;
    this.taskGuid = taskGuid;
  }

  @Override
  public List<Job> getItems() {

    // Double-brace initializer: an anonymous ArrayList subclass, built fresh on each call.
    return new ArrayList<Job>() {{
      add(new TravelSyncTask(syncContext, taskGuid));
    }};
  }
}
