/*
 * Marks one stored FileAttachment as in progress in two steps. With num 0, createJobs returns one
 * query that loads the entityClass row matching the guid. With num 1, it reads that query's
 * result, sets progress to true and returns an upsert that stores the changed entity. Any other
 * num throws IllegalArgumentException. Unlike EntityByGuidProcessor, it keeps no Storage
 * reference.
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
import lt.telnolor.tasker.core.models.FileAttachment;
import lt.telnolor.tasker.core.utils.Preconditions;
import n.a.i.jobs.JobProcessor;
import storage.query.api.Packer;
import storage.query.api.QueryAction;

public class EntityProgressProcessor<T extends FileAttachment> implements JobFactory<Object> {

    private final Class <T> entityClass;
    private final String guid;

    /**
     * Only the guid is null-checked; entityClass is used unchecked for the query, the mapper and
     * the upsert.
     */
    public EntityProgressProcessor(final Class <T> entityClass, String guid) {
        Preconditions.checkNotNull(guid, "guid can not be null");
        this.guid = guid;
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

            // Step 1 expects the LinkedList of queries returned for num 0, after they have run, so
            // that result() holds the loaded entity; an empty list makes get(0) throw.
            LinkedList<SingleQuery> singleQueries = (LinkedList<SingleQuery>) o;

            Object resultI = singleQueries.get(0).result();

            // This check also catches a missing row, since null is not an instance of
            // FileAttachment.
            if (!(resultI instanceof FileAttachment)) {
                throw new IllegalArgumentException("object be a FileDataModel");
            }

            FileAttachment fileEntity = (FileAttachment) resultI;
            fileEntity.setProgress(true);

            return new LinkedList<QueryAction>() {{
                // The upsert goes through the Packer view of the entity, so the entity class has
                // to implement Packer or the cast throws ClassCastException.
                add(StatementFactory.upsertStatement(entityClass, (Packer) fileEntity));
            }};

        }

        throw new IllegalArgumentException("please check processors");
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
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
}
