/*
 * Loads one task by guid and, when its signature still needs uploading, schedules a
 * TaskSignatureUpload for it. createJobs emits a SingleQuery for the task. The job processor
 * returns the executed query list to setDependencyOutput, which checks the loaded task with
 * SignatureUtils.needsUpload and records the answer in done. getFollowUpJobs returns the upload
 * job only when done is set, and null otherwise.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.SignatureUtils;
import app.db.selection.GuidSelection;
import app.database.cursor.SingleModelMapper;
import app.database.statement.SingleQuery;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import app.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class TaskDetailsSync implements JobFactory<Object> {
    /**
     * Set only by setDependencyOutput when the loaded task needs an upload; nothing resets it to
     * false.
     */
    private boolean done = false;
    private final String taskGuid;
    private final Logger logger;
    private final Storage taskStorage;
    public TaskDetailsSync(@NotNull Logger logger, Storage taskStorage, String taskGuid) {
        // The guid must be non-empty because it is the only selector for the task query.
        Preconditions.checkNotEmpty(taskGuid, "taskGuid is not valid");
        this.taskGuid = taskGuid;
        this.logger = logger;
        this.taskStorage = taskStorage;
    }
    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
        }};
    }
    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object input) {
        if (!(input instanceof List))
            throw new IllegalArgumentException("bad output");

        // The first list element must be the SingleQuery built in createJobs; anything else is
        // rejected with IllegalArgumentException.
        Object obj = ((List)input).get(0);

        if (!(obj instanceof SingleQuery))
            throw new IllegalArgumentException("bad item in list");

        SingleQuery statement = (SingleQuery)obj;
        TaskEntity task = (TaskEntity)statement.result();
        // A task that needs no upload leaves done untouched, so no follow-up job is produced for
        // it.
        if (!SignatureUtils.needsUpload(task))
            return;

        done = true;
    }
    @Override
    public List<QueryAction> createJobs(int stepId, Object input) throws IllegalArgumentException {
        return new ArrayList<QueryAction>() {{
            add(new SingleQuery(TaskEntity.class, new GuidSelection(taskGuid), new SingleModelMapper(TaskEntity.class)));
        }};
    }
    @Override
    public List<Job> getFollowUpJobs() {
        if (!done)
            return null;

        return new ArrayList<Job>() {{
            add(new TaskSignatureUpload(logger, taskStorage, taskGuid));
        }};
    }
    @Override
    public boolean isValid() {
        return true;
    }
    @Override
    public int getJobType() {
        return 2003;
    }
    @Override
    public String getName() {
        return null;
    }
}
