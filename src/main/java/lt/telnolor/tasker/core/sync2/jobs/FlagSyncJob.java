/*
 * Holds one boolean and writes it into AppSettings as the APK-download-started flag whenever its
 * StorageJobProcessor dependency reports progress. notifyProgress ignores the id, so every call
 * stores the same value.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.sync2.callbacks.ProgressCallback;
import lt.telnolor.tasker.core.sync2.upsert.StorageJobProcessor;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public class FlagSyncJob implements ProgressCallback {

    private boolean flag = false;

    /**
     * The value passed here is what every later notifyProgress call writes; the field's false
     * default is always replaced.
     */
    public FlagSyncJob(boolean flag) {
        this.flag = flag;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(StorageJobProcessor.class);
        }};
    }

    @Override
    public void notifyProgress(int id, AppSettings appSettings) {
        appSettings.setApkDownloadStarted(flag);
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
