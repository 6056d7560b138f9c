/*
 * Downloads a task's PDF summary from the server into a file source built from the storage and the
 * task. createCall checks its inputs and then requests the summary by the task's index(). execute
 * posts DOWNLOADING and FINISHED_SUCCESS events on the sync event bus for states 0 and 3. getTask
 * returns that StoredFile, not the TaskEntity. The label is null unless the three-argument
 * constructor is used.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.events.tasks.NamedTaskEvent;
import lt.telnolor.tasker.core.sync2.upsert.FreeSpaceCheckProcessor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.contract.SyncTask;

import okhttp3.ResponseBody;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.events.SyncEventBus;
import app.sync.jobs.OperationStatus;

import retrofit2.Call;

public class TaskSummaryPdfJob implements ApiCallJob<TaskerApi, ResponseBody>, SyncTask, CallbackJob {
    private TaskEntity task;
    private StoredFile fileWrapper;
    private String label;

    /**
     * The task is required. The file source is built once here and reused by every later call.
     */
    public TaskSummaryPdfJob(Storage storage, TaskEntity task) {
        if (task == null) {
            throw new IllegalArgumentException("Cannot execute without TaskEntity!");
        }
        this.task = task;
        this.fileWrapper = FileSourceFactory.forTaskGuid(storage, task);
    }

    @Override
    public String getName() {
        // getName and getTaskName both return the label, which is null when the two-argument
        // constructor was used.
        return label;
    }

    @Override
    public StoredFile getTask() {
        return fileWrapper;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        if (apiWrapper == null) {
            throw new IllegalArgumentException("Cannot execute without a service!");
        }
        if (fileWrapper == null) {
            throw new IllegalArgumentException("Cannot execute without FileWrapper!");
        }

        if (task.index() == null) {
            throw new IllegalArgumentException("Cannot execute without taskGuid!");
        }

        return apiWrapper.get().downloadTaskSummaryPDF(task.index());
    }

    @Override
    public String getTaskName() {
        return label;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // CallbackProcessor appears twice, at positions 0 and 3 of this list. These match the two
        // state values that execute reacts to, so reordering the list changes which steps post
        // events.
        return new LinkedList<Class<? extends Processor>>() {{
            add(CallbackProcessor.class);
            add(NetworkResponseProcessor.class);
            add(FreeSpaceCheckProcessor.class);
            add(CallbackProcessor.class);
        }};
    }

    @Override
    public void execute(int state, EventBus bus) {
        switch (state) {
            case 0:
                bus.post(SyncEventBus.COMMAND_JOB_INFO, new NamedTaskEvent(OperationStatus.DOWNLOADING, label, task.index()));
                break;
            case 3:
                bus.post(SyncEventBus.COMMAND_JOB_INFO, new NamedTaskEvent(OperationStatus.FINISHED_SUCCESS, label, task.index()));
                break;
        }
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object processorResult) {

    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    /**
     * Same checks and file source as the two-argument constructor, plus a label used in events and
     * names.
     */
    public TaskSummaryPdfJob(Storage storage, TaskEntity task, String label) {
        this(storage, task);
        this.label = label;
    }

    @Override
    public int getJobType() {
        return 110;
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
