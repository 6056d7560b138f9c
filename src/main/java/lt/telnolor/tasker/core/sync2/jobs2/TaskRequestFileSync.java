/*
 * Lists task request file entities with the query given at construction and turns each one into a
 * follow-up job. The single JobProcessor dependency runs the ListQuery from createJobs.
 * setDependencyOutput then pulls the entity list out of that step's output and keeps it in
 * entities. getFollowUpJobs reads that list, so it must run after setDependencyOutput or it yields
 * nothing. Deleted entities still marked CREATED get a file cleanup and a child index job. Every
 * other entity gets an upload job of the same simple name from the upload package.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.TaskRequestFileEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

import lt.telnolor.tasker.core.sync2.upload.WrapperCleanupTask;
import lt.telnolor.tasker.core.utils.Preconditions;

import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import app.sync.jobs.ChildIndexJob;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import app.logging.Logger;
import org.jetbrains.annotations.NotNull;

public class TaskRequestFileSync implements JobFactory<Object> {
    /**
     * Stays null until setDependencyOutput runs; getFollowUpJobs returns an empty list while it is
     * null.
     */
    protected List<TaskRequestFileEntity> entities;
    protected QueryInfo database;
    private final Storage fileStore;
    private final Logger connection;

    public TaskRequestFileSync(@NotNull Logger connection, Storage storage, QueryInfo query) {

        Preconditions.checkNotNull(query);
        Preconditions.checkNotNull(storage);
        this.database = query;
        this.fileStore = storage;
        this.connection = connection;
    }


    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
        }};
    }


    /**
     * Only the first element of the dependency output is read, so an empty list fails in get(0)
     * with an index exception, not an IllegalArgumentException.
     */
    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object data) {
        if (!(data instanceof List))
            throw new IllegalArgumentException("should be list of IDBStatement");

        // get first result
        QueryAction result = (QueryAction) ((List) data).get(0);

        if (!(result instanceof ListQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }

        Object _entities = ((ListQuery) result).result();
        // Unchecked cast: the element type is only exercised when getFollowUpJobs iterates and
        // calls entity methods.
        entities = (List<TaskRequestFileEntity>) _entities;
    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<QueryAction> createJobs(int step, Object data) throws IllegalArgumentException {


        return new ArrayList<QueryAction>() {{
            // The selection is the QueryInfo passed to the constructor, and the mapper builds one
            // TaskRequestFileEntity per returned row.
            add(new ListQuery(TaskRequestFileEntity.class, database, new ModelListMapper<>(TaskRequestFileEntity.class)));
        }};

    }

    @Override
    public List<Job> getFollowUpJobs() {
        final List<Job> list = new ArrayList<>();
        if (entities == null)
            return list;


        for (TaskRequestFileEntity e : entities) {
            // An entity flagged deleted whose data status is still CREATED is not uploaded; its
            // file source is cleaned up and a ChildIndexJob is queued for the entity instead.
            if (e.getDeleted() && e.getDataStatus() == ChangeStatus.CREATED) {
                list.add(new WrapperCleanupTask(FileSourceFactory.forTaskFile(e)));
                list.add(new ChildIndexJob(TaskRequestFileEntity.class, e));
            } else
            {
                // Fully qualified because this upload job shares the simple name of the enclosing
                // class; it gets the entity's index rather than the entity itself.
                list.add(new lt.telnolor.tasker.core.sync2.upload.TaskRequestFileSync(connection,
                        fileStore, e.index()));
            }
        }
        return list;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> dependencyClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }
}
