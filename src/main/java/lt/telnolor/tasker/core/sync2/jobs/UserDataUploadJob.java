/*
 * Uploads one UserDataEntity to the server through the putUserData endpoint. It depends on
 * NetworkResponseProcessor, discards that processor's output, and queues no follow-up jobs.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import static lt.telnolor.tasker.core.utils.Preconditions.checkNotNull;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import okhttp3.ResponseBody;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

public class UserDataUploadJob implements ApiCallJob<TaskerApi, ResponseBody> {
    private UserDataEntity userData;

    /**
     * userData must be non-null. The object is stored by reference, so changes made before
     * createCall runs are what get sent.
     */
    public UserDataUploadJob(UserDataEntity userData) {
        checkNotNull(userData, "cen not be null");
        this.userData = userData;
    }

    @Override
    public String getName() {
        return UserDataUploadJob.class.getSimpleName();
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        return apiWrapper.get().putUserData(userData);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object processorResult) {

    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public int getJobType() {
        return 1007;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
