/*
 * Turns one assignee-task entity into a single upload job. The constructor rejects a null entity,
 * and each getItems call builds a fresh one-element list holding an AssigneeTaskUploadJob that
 * carries the same translator, entity and token.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.core.AssigneeTaskEntity;
import lt.telnolor.tasker.core.sync2.jobs.AssigneeTaskUploadJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

public class AssigneeTaskSyncEvent implements ItemSource<Job> {
    private AssigneeTaskEntity assigneeTask;
    private String token;
    private final TaskerDeletableUploadTranslator syncQueue;

    public AssigneeTaskSyncEvent(TaskerDeletableUploadTranslator syncQueue, AssigneeTaskEntity assigneeTask, String token) {
        // Only the entity is checked; a null token or translator is stored as given and passed on
        // to the job.
        if (assigneeTask == null) {
            throw new IllegalArgumentException("assigneeTaskEntity is null");
        }
        this.assigneeTask = assigneeTask;
        this.token = token;
        this.syncQueue = syncQueue;
    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            add(new AssigneeTaskUploadJob(syncQueue, assigneeTask, token));
        }};
    }
}
