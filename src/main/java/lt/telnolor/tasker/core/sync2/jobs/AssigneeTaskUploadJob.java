/*
 * Uploads one assignee task entity and reports the outcome as job status events keyed by the task
 * id. createCall hands the entity to the deletable-upload translator. getDependencies lists
 * CallbackProcessor and NetworkResponseProcessor. The network response fed back through
 * setDependencyOutput sets a success flag. createSuccessResult then turns that flag into a
 * FINISHED_SUCCESS or FINISHED_FAILED status, while any error becomes FINISHED_FAILED. Each result
 * is wrapped in a QueuedEventJob on the COMMAND_JOB_INFO queue. execute with id 0 posts a
 * DOWNLOADING status straight to the bus.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.tasker.core.models.core.AssigneeTaskEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.OperationStatus;

import retrofit2.Call;

public class AssigneeTaskUploadJob implements ApiCallJob<TaskerApi, NetworkEntity>, CallbackJob, DataChangeListener {

    private final TaskerDeletableUploadTranslator translator;
    private AssigneeTaskEntity assigneeTask;
    private String taskId;
    /**
     * Set from the network response's success flag. It stays false until a NetworkResponse
     * arrives, so a success result without one still reports FINISHED_FAILED.
     */
    private boolean downloaded;

    public AssigneeTaskUploadJob(TaskerDeletableUploadTranslator translator,
                                 AssigneeTaskEntity assigneeTaskEntity,
                                 String taskId) {
        // The entity is required because createCall sends it. taskId and translator are stored
        // without checks.
        if (assigneeTaskEntity == null)
            throw new IllegalArgumentException("assigneeTaskEntity is null");

        this.taskId = taskId;
        this.assigneeTask = assigneeTaskEntity;
        this.translator = translator;
    }

    @Override
    public Call<NetworkEntity> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        // The entity reaches the translator inside a parameter map, under the key "uploadEntity".
        Map<String, Object> params = new HashMap<>();
        params.put("uploadEntity", assigneeTask);
        return translator.translate(service, AssigneeTaskEntity.class, params);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(CallbackProcessor.class);
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object instance) {
        // Only NetworkResponseProcessor output counts. Output from another processor, or an
        // instance that is not a NetworkResponse, leaves downloaded unchanged.
        if (!type.equals(NetworkResponseProcessor.class))
            return;

        if (!(instance instanceof NetworkResponse))
            return;

        downloaded = ((NetworkResponse) instance).isSuccessful();
    }

    @Override
    @Nullable
    public Job createErrorResult(Throwable defaultProcessor) {
        // Every throwable maps to the same failed status for this task id.
        JobStatusInfo finished = new JobStatusInfo(OperationStatus.FINISHED_FAILED, taskId);

        return new QueuedEventJob<>(SyncEventBus.COMMAND_JOB_INFO, finished);
    }

    @Override
    public Job createSuccessResult() {
        JobStatusInfo finished = downloaded ?
                new JobStatusInfo(OperationStatus.FINISHED_SUCCESS, taskId) :
                new JobStatusInfo(OperationStatus.FINISHED_FAILED, taskId);

        return new QueuedEventJob<>(SyncEventBus.COMMAND_JOB_INFO, finished);
    }

    @Override
    public void execute(int id, EventBus bus) {
        // Only id 0 posts the DOWNLOADING status; any other id does nothing.
        if (id == 0) {
            bus.post(SyncEventBus.COMMAND_JOB_INFO, new JobStatusInfo(OperationStatus.DOWNLOADING, taskId));
        }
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
    public int getJobType() {
        return 110;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
