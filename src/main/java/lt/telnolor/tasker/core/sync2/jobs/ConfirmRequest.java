/*
 * Wraps one API call that sends a confirmation identifier to the server through
 * TaskerApi.putConfirm. The job lists only NetworkResponseProcessor as a dependency, keeps no
 * state beyond the identifier and ignores dependency output.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ConfirmRequest implements ApiCallJob<TaskerApi, ResponseBody> {

    /**
     * Passed to putConfirm unchanged; the constructor does not check it for null.
     */
    String confirmId;

    public ConfirmRequest(String confirmId) {
        this.confirmId = confirmId;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        return service.get().putConfirm(confirmId);
    }

    @Override public void clearDependency(Class<? extends Processor> dependencyType) {

    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    /**
     * Left empty, so nothing the network processor produces flows back into this job.
     */
    @Override public void setDependencyOutput(Class<? extends Processor> previousProcessor, Object input) {

    }

    @Override public String getName() {
        return null;
    }

    @Override public int getJobType() {
        return 0;
    }

    @Override public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override public boolean isValid() {
        return true;
    }
}
