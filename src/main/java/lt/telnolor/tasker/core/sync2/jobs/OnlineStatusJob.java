/*
 * A single API call that puts the user online through the putOnline endpoint. It depends on
 * NetworkResponseProcessor, ignores that processor's output, and schedules nothing after itself.
 * getName returns null.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import okhttp3.ResponseBody;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

public class OnlineStatusJob implements ApiCallJob<TaskerApi, ResponseBody> {
    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        return apiWrapper.get().putOnline();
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
        return 8003;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getName() {
        return null;
    }
}
