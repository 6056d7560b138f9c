/*
 * Loads one entity through EntityJob's selection, passes it through the network step, and removes
 * the local row after a successful response. The steps follow the dependency list. Step 0 finds
 * the entity, and adapt at step 1 stores it and returns it as the NetworkEntity. Step 2 handles
 * the network call, and adapt at step 3 flags the event deleted on success. Step 4 issues a
 * DeleteIndexableJob only when that flag is set. The inherited entity field carries the loaded row
 * from step 1 through to step 4.
 */
package lt.telnolor.tasker.core.sync2.upload.events;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.sync2.jobs.EntityJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import app.database.cursor.SingleModelMapper;
import app.database.statement.DeleteIndexableJob;
import app.database.statement.SingleQuery;
import n.a.i.jobs.JobProcessor;
import app.network.api.NetworkResponse;
import app.network.api.NetworkEntity;
import app.network.processor.NetworkResponseProcessor;
import storage.query.api.QueryAction;

public class EventDeleteSync extends EntityJob {

    /**
     * itemClass is passed straight to super; later casts assume the loaded entity is an
     * EventEntity.
     */
    public EventDeleteSync(DelegatingLogger logger, TaskerDeletableUploadTranslator enityMapper, Class itemClass, String id) {
        super(logger, enityMapper, itemClass, id);

    }


    @Override
    public NetworkEntity adapt(int step, Object data) {
        switch (step) {
            case 1:
                List<QueryAction> entities = (List<QueryAction>) data;
                if (entities.size() == 0) {
                    // The message includes the selection's SQL so a missing row can be traced to
                    // its query.
                    throw new IllegalArgumentException("missing entity in database by provided _id. Database taskMateSelectionByTaskNotDeleted: "+ selection.getSql());
                }


                // Stored in the inherited entity field, which steps 3 and 4 read.
                entity = (BaseDbEntity) ((SingleQuery) entities.get(0)).result();
                return (NetworkEntity) entity;

            case 3:
                NetworkResponse response = (NetworkResponse) data;
                // A failed response returns the entity untouched, leaving its deleted flag as
                // loaded.
                if (!response.isSuccessful())
                    return (NetworkEntity) entity;

                ((EventEntity) entity).setDeleted(true);
                break;
        }
        // Every other step also returns the current entity.
        return (NetworkEntity) entity;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(NetworkResponseProcessor.class);
            // The adapter appears twice: step 1 converts the loaded row, and step 3 reacts to the
            // response.
            add(AdapterProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int step, Object data) throws IllegalArgumentException {

        switch (step) {
            case 0:
                return new LinkedList<QueryAction>() {{
                    SingleQuery findStatement = new SingleQuery(entityClass, selection, new SingleModelMapper(entityClass));
                    add(findStatement);
                }};
            case 4:

                // Deletion depends only on the flag, which is set at step 3 on success or was
                // already true when the row was loaded; otherwise there is no query.
                if (!((EventEntity)this.entity).getDeleted())
                    return null;

                return new LinkedList<QueryAction>() {{
                    // Deletes the stored entity from the table of entityClass.
                    add(new DeleteIndexableJob(entityClass, entity));

                }};

        }
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
