/*
 * Finds tasks matching SignedNotesSelection and creates a signature download job for each.
 * createJobs returns one ListQuery over TaskEntity. generate reads the first executed query's
 * result and builds a TaskSignatureDownloadJob from the shared storage and each task's index. Like
 * FileEntitiesProcessor, it lists JobProcessor and then EnqueueProcessor as dependencies, but it
 * reports job type 10000 instead of 10001.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import app.sync.contracts.JobFactory;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.jobs.TaskSignatureDownloadJob;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.taskdays.SignedNotesSelection;
import n.a.i.jobs.JobProcessor;
import storage.query.api.QueryAction;

public class TaskEntitiesProcessor implements
        JobFactory<Object>,
        GeneratorJob<List<ListQuery<TaskEntity>>> {

    private Storage storage;

    public TaskEntitiesProcessor(Storage storage) {
        Preconditions.checkNotNull(storage);
        this.storage = storage;
    }

    @Override
    public List<Job> generate(int number,
                              List<ListQuery<TaskEntity>> result) {
        // Only the first query is read, matching the single query createJobs returns; an empty
        // list makes get(0) throw.
        List<TaskEntity> taskEmailEntities = result.get(0).result();

        ArrayList<Job> groups = new ArrayList<Job>();

        // A null result list gives an empty job list; an empty result list gives one too, through
        // the loop.
        if (taskEmailEntities == null)
            return groups;

        for (TaskEntity entity : taskEmailEntities) {
            // Each job receives the task's index rather than the entity object, together with the
            // shared storage.
            groups.add(new TaskSignatureDownloadJob(storage, entity.index()));
        }

        return groups;

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(EnqueueProcessor.class);
        }};
    }


    @Override
    public List<QueryAction> createJobs(int number, Object jobResult) throws IllegalArgumentException {
        return new ArrayList<QueryAction>() {{
            add(new ListQuery<>(TaskEntity.class,
                    new SignedNotesSelection(),
                    new ModelListMapper<>(TaskEntity.class)));
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object o) {
    }

    @Override
    public int getJobType() {
        return 10000;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
