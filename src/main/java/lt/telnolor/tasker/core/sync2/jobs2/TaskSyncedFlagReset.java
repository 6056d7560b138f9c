/*
 * Clears the synced flag on one task in two steps. Step 0 reads the task by guid with a single
 * query. Step 1 takes that executed query, marks the entity as modified and not synced, and
 * returns an upsert for it. The two JobProcessor dependencies line up with those two steps.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskSyncedFlagReset implements JobFactory<Object> {
    private final String taskGuid;

    public TaskSyncedFlagReset(String taskGuid) {
        Preconditions.checkNotEmpty(taskGuid, "guid is null or empty");
        this.taskGuid = taskGuid;
    }

    @Override
    public String getName() {
        // Includes the guid, so the name is unique per task; for guid abc it gives
        // "TaskSyncedFlagReset:abc".
        return getClass().getSimpleName() + ":" + taskGuid;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int i, Object o) throws IllegalArgumentException {
        switch (i) {
            case 0:
                return Collections.singletonList(new SingleQuery<>(TaskEntity.class, new GuidSelection(taskGuid)
                        , new SingleModelMapper<>(TaskEntity.class)));
            case 1:
                // Step 1 expects the executed step 0 statements with a SingleQuery first. Any
                // other shape throws IllegalArgumentException.
                if (!(o instanceof List))
                    throw new IllegalArgumentException("object is not a list");

                Object queryObject = ((List<?>) o).get(0);
                if (!(queryObject instanceof SingleQuery))
                    throw new IllegalArgumentException("queryObject is not a QueryStatement2");

                TaskEntity taskEntity = (TaskEntity) ((SingleQuery<?>) queryObject).result();
                if (taskEntity != null) {
                    // Both changes are made before the upsert is built, so the saved row carries
                    // the modified mark and the cleared flag together.
                    taskEntity.setDataModified();
                    taskEntity.setSynced(false);

                    return Collections.singletonList(
                            StatementFactory.upsertStatement(TaskEntity.class, taskEntity));
                } else {
                    // If the task is missing, only a report is sent and no statement is produced.
                    // Control leaves the switch and returns null.
                    CrashReporter.sendMessage("TaskGuid: " + taskGuid
                            + " trying to remove synced flag, but task does not exists. Is it deleted? Need to check in production database");
                }

        }

        // Returned for a missing task in step 1 and for any step other than 0 or 1.
        return null;
    }

    @Override
    public int getJobType() {
        // Fixed type code for this job.
        return 3500;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object o) {

    }
}
