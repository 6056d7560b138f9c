/*
 * Network job that fetches unassigned tasks from TaskerApi. As an ApiCallJob it supplies a name
 * and builds the Retrofit Call; as a ResponseHandler it receives the outcome as a NetworkList or a
 * Throwable. Both handlers do nothing here, so a subclass such as the cursor loader's callback
 * must override them to react.
 */
package lt.telnolor.tasker.core.unassigned.list;

import java.util.List;

import lt.telnolor.network.response_converter.entities.NetworkList;
import app.network.api.ApiCallJob;
import lt.telnolor.tasker.core.models.UnassignedTaskEntity;
import lt.telnolor.tasker.core.requests.ResponseHandler;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.network.wrap.ApiWrapper;

import retrofit2.Call;

public class UnassignedTasksRemoteLoader extends ResponseHandler<List<UnassignedTaskEntity>, NetworkList<UnassignedTaskEntity>>
        implements ApiCallJob<TaskerApi, List<UnassignedTaskEntity>> {

    protected UnassignedTasksRemoteLoader() {
    }

    @Override
    public String getName() {
        // The name uses this base class, so subclasses report the same name.
        return UnassignedTasksRemoteLoader.class.getSimpleName();
    }

    @Override
    public Call<List<UnassignedTaskEntity>> createCall(ApiWrapper<TaskerApi> api) throws IllegalArgumentException {
        // Only builds the Call; executing it is left to whatever runs the job.
        return api.get().unassignedTasks();
    }

    @Override
    protected void handleResult(NetworkList<UnassignedTaskEntity> response) {

    }

    @Override
    protected void handleError(Throwable throwable) {

    }

}
