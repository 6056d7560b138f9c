/*
 * A stateless network job that issues the TaskerApi check-success PUT call through the wrapped API
 * and asks for only the NetworkResponseProcessor to handle the result. Dependency output and
 * clearing are ignored, and it always reports itself valid. Its job type is 0, and it has no
 * follow-up jobs, returning null rather than an empty list.
 */
package lt.telnolor.tasker.core.sync2.events;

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

/**
 * Send confirmation that successfully received a cloud message
 */
class CheckGcmSuccessEvent implements ApiCallJob<TaskerApi, ResponseBody> {

    /**
     * Shared constant returned by getName, so every instance reports the same name.
     */
    private static final String tag = "k";

    CheckGcmSuccessEvent() {
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        return apiWrapper.get().putCheckGcmSuccess();
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> dependencyClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object output) {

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
