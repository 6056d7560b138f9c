package lt.telnolor.tasker.core.sync2.translators;

import java.util.Map;

import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.network.api.Deletable;
import app.network.api.NetworkEntity;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

/**
 * Upload translator that checks the entity's index, sends a DELETE for an entity marked for
 * deletion (a route history) and hands any other request to the parent unchanged.
 */
public class TaskerDeletableUploadTranslator extends TaskerUploadTranslator {
    /**
     * Same text as UPLOAD_ENTITY_KEY, so both classes read the same map entry.
     */
    public static final String UPLOAD_ENTITY_KEY2 = "uploadEntity";

    @Override
    public Call translate(ApiWrapper service, Class<? extends NetworkEntity> entityModel,
                          Map<String, Object> queryParams) throws IllegalArgumentException {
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
        if (!queryParams.containsKey(UPLOAD_ENTITY_KEY2)) {
            throw new IllegalArgumentException("INetworkEntity not provided in queryParams with key value of " +
                    "TaskerUploadApiTranslator.ENTITY");
        }
        NetworkEntity networkEntity = (NetworkEntity) queryParams.get(UPLOAD_ENTITY_KEY2);
        //endregion
        String id = getStringIndex(networkEntity);
        // A route history the user deleted is deleted on the server; the rest upload as usual.
        if (shouldDelete(networkEntity)) {
            return taskerApi.deleteRouteHistory(id);
        }
        return super.translate(service, entityModel, queryParams);
    }

    /**
     * Entities that do not implement Deletable are never treated as pending deletion.
     */
    Boolean shouldDelete(NetworkEntity networkEntity) {
        if (!(networkEntity instanceof Deletable)) return false;
        return ((Deletable) networkEntity).needToDelete();
    }
}
