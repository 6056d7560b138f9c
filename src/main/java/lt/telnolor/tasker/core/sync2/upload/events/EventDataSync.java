/*
 * Reads events whose data status is NO_CHANGE, hands their event data onward, and then writes the
 * events back. The dependency steps are a list query (step 0), EventDataProcessor (step 1) and an
 * upsert step (step 2). extract consumes the output of the step 0 query and caches the event
 * entities in a field. createJobs at step 2 upserts those cached entities, so extract must run
 * before step 2. Every event type except FCM location updates is marked modified before the
 * write-back.
 */
package lt.telnolor.tasker.core.sync2.upload.events;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.models.event.EventType;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.EventDataExtractor;
import lt.telnolor.tasker.core.sync2.upsert.EventDataProcessor;

import app.database.StatementFactory;
import app.database.cursor.ModelListMapper;
import app.db.selection.CompoundSelection;
import app.database.statement.ListQuery;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import storage.query.api.QueryAction;

public class EventDataSync implements JobFactory, EventDataExtractor {
    /**
     * Returned by getName.
     */
    private static final String name = "a";
    /**
     * Set only by extract; createJobs at step 2 iterates it, so it is null until extract has run.
     */
    private List<EventEntity> entities;

    public EventDataSync() {

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<EventData> extract(Object data) {

        if (!(data instanceof List)) {
            throw new IllegalArgumentException("input must be List");
        }

        List<QueryAction> result = (List<QueryAction>) data;
        // Only the first query result is used; an empty list fails in get(0) with an index
        // exception.
        Object dataResult = result.get(0);
        if (!(dataResult instanceof ListQuery)) {
            throw new IllegalArgumentException("must be ListQueryStatement2");
        }
        Object value = ((ListQuery) dataResult).result();
        if(!(value instanceof List)) {
            throw new IllegalArgumentException("result must be List");
        }
        this.entities = (List<EventEntity>) value;
        // Sized exactly to the entity count, since each event yields one data object.
        ArrayList<EventData> data1 = new ArrayList<>(this.entities.size());

        for (EventEntity entity : this.entities) {
            EventData eventData = entity.getEventData();
            // Stamps the event's guid onto its data object, so each extracted item carries the
            // guid of its event.
            eventData.setEventGuid(entity.getGuid());
            data1.add(eventData);

            // FCM location update events are written back without a setDataModified call; every
            // other type gets one. A null type would throw here, because equals is called on it.
            if (entity.getType().equals(EventType.FCM_LOCATION_UPDATE)) {

            } else {
                entity.setDataModified();
            }

        }
        return data1;


    }


    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // Three steps, 0 to 2: the query, EventDataProcessor, then the upsert step.
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);

            add(EventDataProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<QueryAction> createJobs(int step, Object data) throws IllegalArgumentException {

        switch (step) {
            case 0:
                return new ArrayList<QueryAction>() {{

                    // Selects only rows whose _dataStatus equals the NO_CHANGE code; the other
                    // selection arguments are left null.
                    String sql = "_dataStatus = " + ChangeStatus.NO_CHANGE.code;
                    CompoundSelection s = new CompoundSelection(null, sql, null, null);
                    ListQuery eventGetter = new ListQuery(EventEntity.class, s, new ModelListMapper<EventEntity>(EventEntity.class));
                    add(eventGetter);
                }};


            case 2:
                // One upsert per cached event, so an empty query result yields an empty list
                // rather than null.
                LinkedList<QueryAction> upserts = new LinkedList<>();
                for (EventEntity event : entities) {
                    QueryAction upsert = StatementFactory.upsertStatement(EventEntity.class, event);
                    upserts.add(upsert);
                }

                return upserts;
            default:
                // Step 1 belongs to EventDataProcessor, so no queries are built for it or for any
                // other step.
                return null;
        }


    }

    @Override
    public void clearDependency(Class<? extends Processor> dependencyClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object data) {

    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Adds no follow-up jobs.
        return null;
    }
}
