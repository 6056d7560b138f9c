/*
 * Repeats the parent's parameter, service and model checks, then hands the same untouched
 * arguments to the parent download translator, which picks the endpoint. The page and version read
 * here are only local. The parent re-reads the map, so a missing page or version still gets the
 * parent's -1 and 0 defaults.
 */
package lt.telnolor.tasker.core.sync2.translators;

import java.util.Map;

import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.network.api.NetworkEntity;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class TaskerVersionedDownloadTranslator extends TaskerDownloadTranslator {

    @Override
    @SuppressWarnings("unchecked")
    public Call translate(ApiWrapper service, Class<? extends NetworkEntity> entityModel, Map<String, Object> queryParams) throws IllegalArgumentException {
        //region check
        if (queryParams == null) {
            throw new IllegalArgumentException("queryParams == null");
        }
        // These casts run before the parent's, so a wrongly typed "page" or "version" entry fails
        // here first with a ClassCastException. "app_version" is not read here and is left to the
        // parent.
        Integer page = null;
        if (queryParams.containsKey("page")) {
            page = (Integer) queryParams.get("page");
        }
        Long version = null;
        if (queryParams.containsKey("version")) {
            version = (Long) queryParams.get("version");
        }
        if (service == null) {
            throw new IllegalArgumentException("service == null");
        } else if (!(service.get() instanceof TaskerApi)) {
            throw new IllegalArgumentException("service.get() !instanceOf TaskerApi");
        }
        TaskerApi taskerApi = (TaskerApi) service.get();
        if (entityModel == null) {
            throw new IllegalArgumentException("entityModel == null");
        }
        //endregion

        return super.translate(service, entityModel, queryParams);
    }

}
