/*
 * Builds upload Calls for local entities on the TaskerApi held inside the ApiWrapper. The caller
 * puts the entity in queryParams under "uploadEntity". translate reads its string id through
 * getStringIndex and then picks an endpoint from the model class. For most types, a record whose
 * status is CREATED is sent with a POST and any other status is sent with a PUT to its id. A few
 * types always POST or always PUT. getStringIndex and isCreated are visible to same-package and
 * subclass translators, so they can reuse the same id and status rules. toContentValues is a
 * separate helper that copies a few display fields of three entity types into Android
 * ContentValues.
 */
package lt.telnolor.tasker.core.sync2.translators;

import android.content.ContentValues;

import com.google.common.base.Strings;

import java.util.Map;

import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.AssigneeTaskEntity;
import lt.telnolor.tasker.core.models.core.CoordinatesEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.sync2.events.TaskClientSignature;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.network.api.NetworkEntity;
import app.network.api.Translator;
import app.network.wrap.ApiWrapper;
import storage.query.api.IndexProvider;

import retrofit2.Call;

@SuppressWarnings("WeakerAccess")
public class TaskerUploadTranslator implements Translator<ApiWrapper, Call> {

    /**
     * The map key under which callers place the entity to upload. Its value must be a
     * NetworkEntity, and for most branches also a BaseDbEntity.
     */
    public static final String UPLOAD_ENTITY_KEY = "uploadEntity";

    /**
     * An entity counts as marked for deletion only while it has unsynced local changes (CREATED or
     * MODIFIED). For any other status the deleted flag is ignored and the result is false.
     */
    private boolean isMarkedForDeletion(BaseDbEntity entity) {
        switch (entity.getDataStatus()) {
            case CREATED:
            case MODIFIED:
                return entity.getDeleted();
            default:
                return false;
        }
    }

    /**
     * Returns null when the entity has no index provider or its index is null, and throws when the
     * index is not a non-empty String. For example, index 42 (an Integer) throws "server supports
     * only String as id", and index "" throws "stringIndex is empty or null".
     */
    String getStringIndex(NetworkEntity networkEntity) {
        if (!(networkEntity instanceof IndexProvider)) {
            return null;
        }
        Object i = ((IndexProvider) networkEntity).index();
        if (i == null) {
            return null;
        }
        if (!(i instanceof String)) {
            throw new IllegalArgumentException("server supports only String as id");
        }
        String stringId = (String) i;
        if (Strings.isNullOrEmpty(stringId)) {
            throw new IllegalArgumentException("stringIndex is empty or null");
        }
        return stringId;
    }

    /**
     * Only CREATED maps to true. MODIFIED and every other status return false, which sends the
     * record down the PUT path in translate.
     */
    protected boolean isCreated(BaseDbEntity entity) {
        switch (entity.getDataStatus()) {
            case CREATED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps only clients and objects (key "title") and responsible persons ("firstName",
     * "lastName"), and returns null for any other model. The entity e is cast according to
     * entityModel, so it must be an instance of that class or the cast fails.
     */
    public ContentValues toContentValues(Class<? extends BaseDbEntity> entityModel, BaseDbEntity e) {
        if (ClientEntity.class.isAssignableFrom(entityModel)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", ((ClientEntity) e).getTitle());
            return contentValues;
        } else if (ObjectEntity.class.isAssignableFrom(entityModel)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", ((ObjectEntity) e).getTitle());
            return contentValues;
        } else if (ResponsiblePersonEntity.class.isAssignableFrom(entityModel)) {
            ContentValues contentValues = new ContentValues();
            ResponsiblePersonEntity responsiblePersonEntity = (ResponsiblePersonEntity) e;
            contentValues.put("firstName", responsiblePersonEntity.getFirstName());
            contentValues.put("lastName", responsiblePersonEntity.getLastName());
            return contentValues;
        }
        return null;
    }

    /**
     * Checks the service, the model and the map, and confirms the entity key is present, before
     * any endpoint is chosen. Any failed check throws an IllegalArgumentException.
     */
    @Override
    public Call translate(ApiWrapper service, Class<? extends NetworkEntity> entityModel, Map<String, Object> queryParams) throws IllegalArgumentException {
        //region check
        if (service == null) {
            throw new IllegalArgumentException("service == null");
        } else if (!(service.get() instanceof TaskerApi)) {
            throw new IllegalArgumentException("service.get() !instanceOf TaskerApi");
        }
        TaskerApi taskerApi = (TaskerApi) service.get();
        if (entityModel == null) {
            throw new IllegalArgumentException("entityModel == null");
        }
        if (queryParams == null) {
            throw new IllegalArgumentException("queryParams == null");
        }
        if (!queryParams.containsKey(UPLOAD_ENTITY_KEY)) {
            throw new IllegalArgumentException("INetworkEntity not provided in queryParams with key value of " +
                    "TaskerUploadApiTranslator.ENTITY");
        }
        // The cast fails with a ClassCastException if the stored value is not a NetworkEntity.
        NetworkEntity networkEntity = (NetworkEntity) queryParams.get(UPLOAD_ENTITY_KEY);
        // The id is derived before branching, so an entity with a non-String or empty index throws
        // here even on branches that POST without an id.
        String id = getStringIndex(networkEntity);
        if (ClientEntity.class.isAssignableFrom(entityModel)) {
            // The BaseDbEntity cast requires these models to be database entities. A CREATED
            // client gets a POST with no id, while a MODIFIED one gets a PUT to its id.
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postClient(networkEntity);
            }
            return taskerApi.putClient(id, networkEntity);
        } else if (ObjectEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postObject(networkEntity);
            }
            return taskerApi.putObject(id, networkEntity);
        } else if (ResponsiblePersonEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postResponsiblePerson(networkEntity);
            }
            return taskerApi.putResponsiblePerson(id, networkEntity);
        } else if (TaskEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postTask(networkEntity);
            }
            return taskerApi.putTask(id, networkEntity);
        } else if (WorkEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postWork(networkEntity);
            }
            return taskerApi.putWork(id, networkEntity);
        } else if (MaterialEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postMaterial(networkEntity);
            }
            return taskerApi.putMaterial(id, networkEntity);
        } else if (NoteEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postNote(networkEntity);
            }
            return taskerApi.putNote(id, networkEntity);
        } else if (PlaceRecordEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postPlaceRecord(networkEntity);
            }
            return taskerApi.putPlaceRecord(id, networkEntity);
        } else if (RouteHistoryEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.postRouteHistory(networkEntity);
        } else if (UserTaskTimeEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.postUsersTaskTimes(networkEntity);
        } else if (WorkUserEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.postWorksUsers(networkEntity);
        } else if (TaskMateEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postMate(networkEntity);
            }
            return taskerApi.putMate(id, networkEntity);
        } else if (AssigneeTaskEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.putTaskAssignee(networkEntity);
        } else if (CoordinatesEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.putCoordinates(networkEntity);
        } else if (MessageEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.putMessage(id);
        } else if (ObjectResponsiblePersonEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postObjectResponsiblePerson(networkEntity);
            }
            return taskerApi.putObjectResponsiblePerson(id, networkEntity);
        } else if (TaskRequestEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.postTaskRequest(networkEntity);
        } else if (EventEntity.class.isAssignableFrom(entityModel)) {
            return taskerApi.putEventConfirmed(id);
        } else if (TaskClientSignature.class.isAssignableFrom(entityModel)) {
            return taskerApi.postTaskClientSignatureRequest(id, networkEntity);
        } else if (TravelEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postTravel(networkEntity);
            }
            return taskerApi.putTravel(id, networkEntity);
        } else if (EquipmentEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postEquipments(networkEntity);
            }
            return taskerApi.putEquipments(id, networkEntity);
        } else if (EquipmentActionEntity.class.isAssignableFrom(entityModel)) {
            if (isCreated((BaseDbEntity) networkEntity)) {
                return taskerApi.postEquipmentAction(networkEntity);
            }
            // Equipment actions are the last branch. Any other model reaches the exception below.
            return taskerApi.putEquipmentAction(id, networkEntity);
        }
        //endregion

        throw new IllegalArgumentException("Can't translate network call for the entity model " + entityModel.getName());
    }
}
