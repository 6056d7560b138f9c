/*
 * API call job that issues the getGcmCheck request through the wrapped TaskerApi service and
 * declares NetworkResponseProcessor as its only dependency. It keeps no state, ignores dependency
 * outputs and clears, always reports itself valid and uses job type 0.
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

class GcmCheckTask implements ApiCallJob<TaskerApi, ResponseBody> {


    private static final String NAME = "i";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> wrapper) throws IllegalArgumentException {
        return wrapper.get().getGcmCheck();
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // A new list is returned on every call, so a caller can modify it without affecting later
        // calls.
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> key) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> key, Object object) {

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
