/*
 * Uploads a RegistrationIdEntity through TaskerApi.putRegistrationId and, when the server answers
 * successfully, posts an FcmUploadedTask on the sync event bus. The network response reaches
 * setDependencyOutput, which records success in a flag. execute, from CallbackJob, reads that
 * flag, so the response must be delivered before execute runs for the event to be posted.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.models.core.RegistrationIdEntity;
import lt.telnolor.tasker.core.sync2.FcmUploadedTask;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import app.sync.events.SyncEventBus;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RegistrationIdRequest implements ApiCallJob<TaskerApi, ResponseBody>, CallbackJob {

    private RegistrationIdEntity registrationId;
    /**
     * Set only from setDependencyOutput and never reset, so once a successful response is seen the
     * event is posted on every later execute call.
     */
    boolean succeeded;

    public RegistrationIdRequest(RegistrationIdEntity registrationId) {
        // Rejects null at construction so createCall always has an entity to send.
        if (registrationId == null) {
            throw new IllegalArgumentException("entity is null");
        }

        this.registrationId = registrationId;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        return service.get().putRegistrationId(registrationId);
    }

    @Override public void clearDependency(Class<? extends Processor> dependencyType) {

    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
            add(CallbackProcessor.class);
        }};
    }

    @Override public void setDependencyOutput(Class<? extends Processor> previousProcessor, Object input) throws ProcessorException {
        // Any input that is not a NetworkResponse, including null, fails the job with
        // ProcessorException; an unsuccessful response just leaves succeeded unchanged.
        if (!(input instanceof NetworkResponse)) {
            throw new ProcessorException("should be instance of INetworkResponse");
        }

        if (!((NetworkResponse) input).isSuccessful()) {
            return;
        }

        succeeded = true;
    }

    /**
     * Posts nothing when the upload failed or no response was delivered.
     */
    @Override public void execute(int dependencyResultValue, EventBus eventBus) {
        if (succeeded) {
            eventBus.post(
                    SyncEventBus.COMMAND_JOB_INFO,
                    new FcmUploadedTask());
        }
    }

    @Override public String getName() {
        return null;
    }

    @Override public int getJobType() {
        return 1500;
    }

    @Override public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override public boolean isValid() {
        return true;
    }
}
