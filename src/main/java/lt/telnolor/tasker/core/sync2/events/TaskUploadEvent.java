/*
 * Uploads a TaskClientSignature through the deletable-upload translator and reports progress and
 * outcome as JobStatusInfo on the COMMAND_JOB_INFO channel, each tagged with taskId. The
 * network-response processor's output is kept in the response field. createSuccessResult and
 * getFollowUpJobs both read that field, so setDependencyOutput must have stored a response before
 * either runs. On success, a returned TaskEntity is written back locally through a ChildUpsertJob.
 */
package lt.telnolor.tasker.core.sync2.events;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.events.SyncEventBus;
import app.sync.jobs.ChildUpsertJob;
import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.OperationStatus;
import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.jobs.QueuedEventJob;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

import retrofit2.Call;

class TaskUploadEvent implements ApiCallJob<TaskerApi, NetworkEntity>, CallbackJob, DataChangeListener {

    /**
     * The last NetworkResponse delivered by NetworkResponseProcessor; it stays null until that
     * output arrives.
     */
    private NetworkResponse response;
    private TaskerDeletableUploadTranslator translator;
    private TaskClientSignature signature;
    private String taskId;

    public TaskUploadEvent(TaskerDeletableUploadTranslator translator, TaskClientSignature signature, String taskId) {
        this.translator = translator;
        this.signature = signature;
        this.taskId = taskId;
    }

    @Override
    public String getName() {
        return taskId;
    }


    @Override
    public Call<NetworkEntity> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        // The signature goes in under the "uploadEntity" key, with TaskClientSignature.class
        // naming its type, and the translator builds the call from the map.
        Map<String, Object> map = new HashMap<>();
        map.put("uploadEntity", signature);
        return translator.translate(apiWrapper, TaskClientSignature.class, map);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(CallbackProcessor.class);
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object output) {

        // Output from any other processor, including CallbackProcessor, is ignored, as is any
        // output that is not a NetworkResponse; in both cases the previous response stays in
        // place.
        if (!dependencyClass.equals(NetworkResponseProcessor.class)) {
            return;
        }

        if (!(output instanceof NetworkResponse)) {
            return;
        }

        this.response = (NetworkResponse) output;

    }

    @Nullable
    @Override
    public Job createErrorResult(Throwable throwable) {
        // A thrown error always maps to FINISHED_FAILED. The status is wrapped in a queued job
        // rather than posted directly.
        JobStatusInfo jobStatusInfo = new JobStatusInfo(OperationStatus.FINISHED_FAILED, taskId);
        return new QueuedEventJob<>(SyncEventBus.COMMAND_JOB_INFO, jobStatusInfo);
    }

    @Override
    public Job createSuccessResult() {
        JobStatusInfo jobStatusInfo;
        // A completed call can still report failure: a response whose isSuccessful() is false
        // yields FINISHED_FAILED, not FINISHED_SUCCESS.
        if (response.isSuccessful()) {
            jobStatusInfo = new JobStatusInfo(OperationStatus.FINISHED_SUCCESS, taskId);
        } else {
            jobStatusInfo = new JobStatusInfo(OperationStatus.FINISHED_FAILED, taskId);
        }
        return new QueuedEventJob<>(SyncEventBus.COMMAND_JOB_INFO, jobStatusInfo);
    }

    @Override
    public void execute(int progress, EventBus eventBus) {
        // Only progress 0 posts a DOWNLOADING status; any other value posts nothing.
        if (progress == 0) {
            JobStatusInfo jobStatusInfo = new JobStatusInfo(OperationStatus.DOWNLOADING, taskId);
            eventBus.post(SyncEventBus.COMMAND_JOB_INFO, jobStatusInfo);
        }
    }


    @Override
    public List<Job> getFollowUpJobs() {
        // There is no follow-up when the response is unsuccessful or its entity is not a
        // TaskEntity; in those cases null is returned, not an empty list.
        if (!response.isSuccessful()) {
            return null;
        }

        if (!(response.entity() instanceof TaskEntity)) {
            return null;
        }

        TaskEntity taskEntity = (TaskEntity) response.entity();
        // The version is reset to 0 before the returned task is upserted locally.
        taskEntity.setVersion(0L);

        return new LinkedList<Job>() {{
            add(new ChildUpsertJob(TaskEntity.class, Collections.singletonList(taskEntity)));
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
    public int getJobType() {
        return 100;
    }

}
