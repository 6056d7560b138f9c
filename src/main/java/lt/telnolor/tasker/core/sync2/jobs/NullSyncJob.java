/*
 * Does no sync work itself. Its single StorageJobProcessor dependency calls notifyProgress, which
 * stamps the last sync time in AppSettings. The id argument is ignored, so each notification
 * refreshes that timestamp.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.sync2.callbacks.ProgressCallback;
import lt.telnolor.tasker.core.sync2.upsert.StorageJobProcessor;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public class NullSyncJob implements ProgressCallback {
    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(StorageJobProcessor.class);
        }};
    }

    @Override
    public void notifyProgress(int id, AppSettings appSettings) {
        // Runs on every progress call, whatever the id, and touches nothing else in the settings.
        appSettings.updateLastSyncTime();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object instance) {

    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
