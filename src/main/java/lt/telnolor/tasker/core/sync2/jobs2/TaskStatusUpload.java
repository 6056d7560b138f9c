/*
 * Uploads one TaskStatusEntity, identified by id, through EntityJob. createCall PUTs the status
 * under its own task guid, and the single follow-up is a ChildSelectionJob on the id this job was
 * built with.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.sync2.jobs.EntityJob;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import app.db.selection.GuidSelection;
import app.sync.jobs.ChildSelectionJob;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

public class TaskStatusUpload extends EntityJob {
    /**
     * Holds the same id passed to super; it is used only for the follow-up selection.
     */
    private String taskGuid;
    private final DelegatingLogger storage;

    public TaskStatusUpload(DelegatingLogger logger, TaskerDeletableUploadTranslator translator, String id) {
        super(logger, translator, TaskStatusEntity.class, id);
        this.taskGuid = id;
        this.storage = logger;
    }

    @Override
    public Call createCall(ApiWrapper<TaskerApi> api) throws IllegalArgumentException {

        // Relies on the inherited entity field already holding a TaskStatusEntity when the call is
        // built.
        TaskStatusEntity e = (TaskStatusEntity) entity;
        // The request is keyed by the status's task guid, not by the id this job was created with.
        return api.get().putTaskStatus(e.getTaskGuid(), e);
    }


    @Override
    public List<Job> getFollowUpJobs() {

        return new ArrayList<Job>() {{
            // Selects TaskStatusEntity children by a GuidSelection on the constructor id.
            add(new ChildSelectionJob(TaskStatusEntity.class, new GuidSelection(taskGuid)));
        }};
    }

}
