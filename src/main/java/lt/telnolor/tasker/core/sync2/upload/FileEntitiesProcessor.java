/*
 * Finds file records and turns each one into a sync job. createJobs returns one ListQuery over
 * FileEntity, filtered by NotDeletedUnfiledSelection. generate then receives the executed queries,
 * reads the first one's result list and creates an EntitySyncJob from each entity's index.
 * generate relies on that query having already run, since it reads result() from it.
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
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.taskdays.NotDeletedUnfiledSelection;
import n.a.i.jobs.JobProcessor;
import storage.query.api.QueryAction;

public class FileEntitiesProcessor implements
        JobFactory<Object>,
        GeneratorJob<List<ListQuery<FileEntity>>> {

    private Storage storage;

    public FileEntitiesProcessor(Storage storage) {
        Preconditions.checkNotNull(storage);
        this.storage = storage;
    }

    @Override
    public List<Job> generate(int number,
                              List<ListQuery<FileEntity>> result) {

        ArrayList<Job> groups = new ArrayList<Job>();
        // Only the first query is read, matching the single query createJobs builds; an empty list
        // would make get(0) throw.
        List<FileEntity> taskEmailEntities = result.get(0).result();

        // A null result list yields an empty job list rather than an exception; an empty result
        // does the same through the loop.
        if (taskEmailEntities == null)
            return groups;

        for (FileEntity entity : taskEmailEntities) {
            // Each job gets the shared storage, the entity class and the entity's index, not the
            // entity object itself.
            groups.add(new EntitySyncJob(storage, FileEntity.class, entity.index()));
        }

        return groups;

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {
            {
                add(JobProcessor.class);
                add(EnqueueProcessor.class);
            }
        };
    }


    @Override
    public List<QueryAction> createJobs(final int number, Object jobResult) throws IllegalArgumentException {
        return new LinkedList<QueryAction>() {{
            add(new ListQuery(FileEntity.class,
                    new NotDeletedUnfiledSelection(),
                    new ModelListMapper<>(FileEntity.class)));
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
        return 10001;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
