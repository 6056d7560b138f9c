/*
 * Supplies a one-job batch: a TaskSummaryPdfJob built from the storage, task and tag kept since
 * construction.
 */
package lt.telnolor.tasker.core.sync2.events.tasks;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.jobs.TaskSummaryPdfJob;

public class TaskSyncEventList implements ItemSource<Job> {

    private TaskEntity task;
    private String tag;
    private Storage storage;

    /**
     * No argument is checked for null, and each is handed unchanged to the job.
     */
    public TaskSyncEventList(Storage storage, TaskEntity task, String tag) {
        this.task = task;
        this.tag = tag;
        this.storage = storage;
    }

    @Override
    public List<Job> getItems() {
        // A new list and a new job are created on each call, so repeated calls never share a job
        // instance.
        return new ArrayList<Job>() {{
            add(new TaskSummaryPdfJob(storage, task, tag));
        }};
    }
}
