/*
 * Synchronises one locally changed database row, identified by guid, with the server by walking a
 * fixed sequence of states. createJobs queues database work for states 0, 2 and 6, and adapt
 * consumes results for states 1, 3 and 5; these numbers line up with the positions of JobProcessor
 * and AdapterProcessor in getDependencies. The entity is loaded by guid, its custom field values
 * are optionally loaded and attached, it is uploaded through createCall and the shared translator,
 * and the response decides the status and server values written back. The fields entity, created
 * and contentValues carry data between steps, so createCall and state 6 need state 1 to have run
 * first.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import android.content.ContentValues;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.telnolor.sync_abs.HttpErrorCodes;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.taskdays.GuidUpdatedBeforeSelection;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.customfields.CustomFieldValue;
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.entities.ContentValuesRecord;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.UriQueryBuilder;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.database.cursor.ModelListMapper;
import app.database.cursor.SingleModelMapper;
import app.db.selection.CompoundSelection;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import app.database.statement.UpdateAllJob;
import app.database.statement.UpdateJob;
import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import retrofit2.Call;

public class EntityJob implements JobFactory<Object>, ApiCallJob<TaskerApi, NetworkEntity>, AdapterJob<Object, NetworkEntity> {
    private static final String TAG = "l";
    protected final DelegatingLogger database;
    /**
     * Set by adapt state 1 from the guid query; null until then.
     */
    protected BaseDbEntity entity;
    /**
     * Becomes true only when the upload answers 201; it switches state 6 from a guarded UpdateJob
     * to an UpdateAllJob.
     */
    protected boolean created = false;
    protected Class entityClass;
    protected QueryInfo selection;
    protected final TaskerDeletableUploadTranslator translator;
    /**
     * Column values the translator derives from the entity returned with a 201; merged into the
     * state-6 write when non-null.
     */
    protected ContentValues contentValues;

    public EntityJob(DelegatingLogger database, TaskerDeletableUploadTranslator translator, Class entityClass, String guid) {
        Preconditions.checkNotNull(entityClass,  "entityClass == null");
        Preconditions.checkNotEmpty(guid,  "provided guid must be valid");
        // Only NetworkEntity subtypes are accepted because adapt returns the loaded entity cast to
        // NetworkEntity.
        if (NetworkEntity.class.isAssignableFrom(entityClass)) {
            this.entityClass = entityClass;
        } else
            throw new IllegalArgumentException("entityClass !instanceOf INetworkEntity");
        // The guid is kept only as a selection; the row itself is read in state 0.
        this.selection = new GuidSelection(guid);
        this.translator = translator;
        this.database = database;
    }

    @Override
    public Call<NetworkEntity> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        // The translator receives the loaded entity under the "uploadEntity" key together with
        // entityClass and builds the request from them.
        Map<String, Object> meta = new HashMap<>();
        meta.put("uploadEntity", entity);
        return translator.translate(service, entityClass, meta);
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // Seven steps, indexed 0 to 6: createJobs handles the JobProcessor positions 0, 2 and 6,
        // adapt the AdapterProcessor positions 1, 3 and 5, and NetworkResponseProcessor sits at 4
        // between the custom-field step and the response step.
        return new LinkedList<Class<? extends Processor>>(){
            {
                add(JobProcessor.class);
                add(AdapterProcessor.class);
                add(JobProcessor.class);
                add(AdapterProcessor.class);
                add(NetworkResponseProcessor.class);
                add(AdapterProcessor.class);
                add(JobProcessor.class);
            }};
    }

    @Override
    public List<QueryAction> createJobs(int state, Object data) throws IllegalArgumentException {
        switch (state) {
            case 0: {
                final Class modelClass = entityClass;
                return new LinkedList<QueryAction>() {
                    {
                        // One query reading the row matched by the guid selection; adapt state 1
                        // takes its result.
                        add(new SingleQuery<>(modelClass, selection, new SingleModelMapper<>(modelClass)));
                    }
                };
            }
            case 2: {
                LinkedList<QueryAction> queue = new LinkedList<>();
                // Entities without custom fields get an empty queue, and adapt state 3 then sees
                // an empty list and changes nothing.
                if (entity instanceof CustomFieldsOwner) {
                    CustomFieldsOwner o = ((CustomFieldsOwner)entity);
                    Class clz = o.getCustomFieldClass();
                    WhereClause w = o.getCustomFieldsSelection();
                    queue.add(
                            new SingleQuery(clz,
                                    new CompoundSelection(null, w.getSelection(),  UriQueryBuilder.FACTORY.toStringArray(w.getArgs()), null),
                                    new ModelListMapper<>(((CustomFieldsOwner)entity).getCustomFieldClass())
                            ));
                }
                return queue;
            }
            case 6:
                return new LinkedList<QueryAction>() {
                    {
                        // The record starts from the entity's index and its current data status,
                        // which adapt state 5 has just reset or changed.
                        ContentValuesRecord cv =  new ContentValuesRecord(entity.index(), entity.getDataStatus());
                        if(contentValues!= null) {cv.putValues(contentValues);}
                        // After a 201 the row is rewritten through UpdateAllJob with the server
                        // values. Otherwise the UpdateJob is limited by a
                        // GuidUpdatedBeforeSelection built from the index and the entity's updated
                        // value.
                        if(created) {
                            add(new UpdateAllJob<>(entityClass, cv));
                        } else {
                            add(
                                    new UpdateJob<>(
                                            entityClass,
                                            cv,
                                            new GuidUpdatedBeforeSelection(entity.index(),  entity.getUpdated())
                                    )
                            );
                        }
                    }
                };
            default:
                // States 1, 3, 4 and 5 have no database work here.
                return null;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> d) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> d, Object data) {

    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }


    @Override
    public NetworkEntity adapt(int state, Object object) {
        switch (state) {
            case 1: {
                List list = (List) object;
                if(list.size() == 0){
                    // An empty result means no row matched the guid; the job fails here rather
                    // than uploading nothing.
                    throw new IllegalArgumentException("missing entity in database by provided _id. Database taskMateSelectionByTaskNotDeleted: " + selection.getTableName());
                }
                // Stores the entity for createCall and the later states.
                entity = (BaseDbEntity) ((SingleQuery)list.get(0)).result();
                break;
            }
            case 3: {
                List<SingleQuery> list = (List<SingleQuery>) object;
                if(list.size() > 0){
                    // The list holds the single state-2 query; its ModelListMapper result is the
                    // list of custom-field rows.
                    List<BaseDbEntity> customFields = (List<BaseDbEntity>) list.get(0).result();
                    if(customFields.size() > 0
                    && this.entity instanceof CustomFieldsOwner){
                        // LinkedHashMap keeps the rows' order, and two rows with the same field
                        // guid leave only the later value. Rows that are not CustomFieldValue are
                        // skipped.
                        LinkedHashMap<String, String> result = new LinkedHashMap<>();
                        for (BaseDbEntity f:customFields) {
                            if (f instanceof CustomFieldValue) {
                                CustomFieldValue cf = (CustomFieldValue) f;
                                result.put(cf.getFieldGuid(), cf.getFieldValue());
                            }
                        }
                        ((CustomFieldsOwner) this.entity)
                                .setCustomFields(result);
                    }
                }
                break;
            }
            case 5: {
                NetworkResponse r = (NetworkResponse) object;
                // A failed response returns the entity with its status untouched.
                if(!r.isSuccessful()){
                    return (NetworkEntity) entity;
                }
                // Example: an upload answered 201 marks the job as created and keeps the server
                // entity's column values for the state-6 write.
                if(r.getStatusCode() == 201) {
                    this.created = true;
                    NetworkEntity tmp = r.entity();
                    if(tmp instanceof BaseDbEntity) {
                        BaseDbEntity de = (BaseDbEntity)tmp;
                        if(this.entity instanceof  BaseDbEntity) {
                            this.contentValues = this.translator.toContentValues(entityClass, de);
                        }
                    } else {
                        // A 201 whose body is not a BaseDbEntity stops the job instead of writing
                        // incomplete data.
                        throw new IllegalArgumentException("need to check entity");
                    }
                }
                // a modified entity the server does not know is sent again as a new one
                boolean allow = false;
                if (this.entity.getDataStatus() == ChangeStatus.MODIFIED && r.getStatusCode() == HttpErrorCodes.NOT_FOUND) {
                    allow = true;
                } else {
                    // Any other outcome clears the pending change status, which state 6 then
                    // writes back with the row.
                    this.entity.resetDataStatus();
                }
                if (allow) {
                    this.entity.setDataCreated();
                }
            }
        }
        return (NetworkEntity) entity;
    }
}
