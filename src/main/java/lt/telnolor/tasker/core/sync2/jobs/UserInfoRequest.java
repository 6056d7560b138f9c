/*
 * Downloads the user info as an OwnerEntity through TaskerApi.downloadUserInfo. The job lists
 * NetworkResponseProcessor and then OwnerEntityProcessor as dependencies, keeps no state and
 * ignores the output handed back to it.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.upsert.OwnerEntityProcessor;

import retrofit2.Call;

public class UserInfoRequest implements ApiCallJob<TaskerApi, OwnerEntity> {

    @Override
    public Call<OwnerEntity> createCall(ApiWrapper<TaskerApi> service) {
        // A null wrapper fails fast with IllegalArgumentException instead of a
        // NullPointerException from service.get().
        if (service == null) {
            throw new IllegalArgumentException("Cannot create without service!");
        }
        return service.get().downloadUserInfo();
    }

    @Override public void clearDependency(Class<? extends Processor> dependencyType) {

    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
            add(OwnerEntityProcessor.class);
        }};
    }

    /**
     * Left empty: whatever the processors produce is not read back by this job.
     */
    @Override public void setDependencyOutput(Class<? extends Processor> previousProcessor, Object input) {

    }

    @Override public String getName() {
        return null;
    }

    @Override public int getJobType() {
        return 1002;
    }

    @Override public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override public boolean isValid() {
        return true;
    }
}
