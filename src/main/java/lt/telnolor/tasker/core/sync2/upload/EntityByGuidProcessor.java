/*
 * Clears the progress flag of one stored FileAttachment in two steps. With num 0, createJobs
 * returns a single query that loads the entityClass row whose guid matches. With num 1, it takes
 * the list holding that executed query, sets progress to false on the loaded entity and returns an
 * upsert that writes it back. Any other num throws. EntityProgressProcessor follows the same steps
 * but sets the flag to true.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.database.statement.SingleQuery;
import app.db.selection.GuidSelection;
import app.sync.contracts.JobFactory;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.FileAttachment;
import lt.telnolor.tasker.core.utils.Preconditions;
import n.a.i.jobs.JobProcessor;
import storage.query.api.Packer;
import storage.query.api.QueryAction;

public class EntityByGuidProcessor<T extends FileAttachment> implements JobFactory<Object> {

    private final Class<T> entityClass;
    private String guid;
    private Storage storage;

    /**
     * The guid and storage must be non-null; entityClass is stored without a check and is used
     * both as the query target and as the upsert target.
     */
    public EntityByGuidProcessor(Class<T> entityClass, Storage storage, String guid) {

        Preconditions.checkNotNull(guid, "guid can not be null");
        Preconditions.checkNotNull(storage);
        this.guid = guid;
        this.storage = storage;
        this.entityClass = entityClass;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int num, Object o) throws IllegalArgumentException {
        if (num == 0) {
            // load the entity by its guid
            final SingleQuery fileByGuidSingleQuery = new SingleQuery(entityClass,
                    new GuidSelection(guid),
                    new SingleModelMapper(entityClass));

            return new LinkedList<QueryAction>() {{
                add(fileByGuidSingleQuery);
            }};
        }

        if (num == 1) {
            if (!(o instanceof List)) {
                throw new IllegalArgumentException("must be a list");
            }

            // The cast expects the LinkedList of queries from step 0 after they have run; an empty
            // list makes get(0) throw IndexOutOfBoundsException.
            LinkedList<SingleQuery> singleQueries = (LinkedList<SingleQuery>) o;

            Object resultI = singleQueries.get(0).result();

            // A null result, when no row matched the guid, also fails this check and ends in
            // IllegalArgumentException.
            if (!(resultI instanceof FileAttachment)) {
                throw new IllegalArgumentException("object be a FileEntity");
            }

            FileAttachment fileEntity = (FileAttachment) resultI;
            fileEntity.setProgress(false);

            return new LinkedList<QueryAction>() {{
                // The entity must also implement Packer for the upsert; otherwise this cast throws
                // ClassCastException.
                add(StatementFactory.upsertStatement(entityClass, (Packer) fileEntity));
            }};

        }

        throw new IllegalArgumentException("please check processors");
    }

    @Override
    public String getName() {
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

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
