/*
 * Sends the server logout request as an API call job. createCall asks the wrapped TaskerApi for
 * its logout call, which the network response processor runs. setDependencyOutput then only writes
 * a log line and ignores the response body. The job creates no follow-up jobs and holds no state
 * besides the logger.
 */
package lt.telnolor.tasker.core.sync2.logout;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.network.api.ApiCallJob;
import app.network.wrap.ApiWrapper;
import app.network.processor.NetworkResponseProcessor;
import app.logging.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NetworkLogout implements ApiCallJob<TaskerApi, ResponseBody> {
    private static String TAG = "c";
    private Logger logger;
    public NetworkLogout(Logger logger) {
        this.logger = logger;
    }
    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> api) throws IllegalArgumentException {
        return api.get().logout();
    }
    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object input) {
        // The input is not inspected; only the log line is written.
        logger.error(TAG, "finished network logout");
    }
    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }
    @Override
    public boolean isValid() {
        return true;
    }
    @Override
    public List<Job> getFollowUpJobs() {
        // Null means the logout chain ends at this job.
        return null;
    }
    @Override
    public int getJobType() {
        return 100;
    }
    @Override
    public String getName() {
        return NetworkLogout.class.getSimpleName();
    }
}
