/*
 * Fetches the settings entity from the server through TaskerApi.downloadSettings.
 * NetworkResponseProcessor and RemotePathSettingsProcessor, its dependencies, deal with the
 * response. The job itself keeps no state and ignores what those processors hand back, so one
 * instance can build the same call repeatedly.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.upsert.RemotePathSettingsProcessor;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

public class SettingsDownloadJob implements ApiCallJob<TaskerApi, SettingsEntity> {

    @Override
    public Call<SettingsEntity> createCall(ApiWrapper<TaskerApi> service) {
        // Only a missing wrapper is rejected here; the wrapped TaskerApi is used as returned.
        if (service == null)
            throw new IllegalArgumentException("Cannot create without service!");

        return service.get().downloadSettings();
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
            add(RemotePathSettingsProcessor.class);
        }};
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
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object instance) {

    }

    @Override
    public int getJobType() {
        return 1_003;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
