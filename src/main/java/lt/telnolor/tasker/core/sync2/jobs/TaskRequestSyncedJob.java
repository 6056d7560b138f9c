/*
 * Tells the server that a task request is synced, then marks it synced locally. createCall sends
 * putTaskRequestSynced with the request's index. Through the JobProcessor dependency, createJobs
 * then supplies, only for id 1, an upsert that stores the entity with synced set to TRUE.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.database.StatementFactory;
import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import storage.query.api.QueryAction;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class TaskRequestSyncedJob implements ApiCallJob<TaskerApi, ResponseBody>, JobFactory<Object> {

    private final TaskRequestEntity request;

    public TaskRequestSyncedJob(TaskRequestEntity request) {
        this.request = request;
    }

    @Override
    public Call<ResponseBody> createCall(ApiWrapper<TaskerApi> service) throws IllegalArgumentException {
        return service.get().putTaskRequestSynced(request.index());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int id, Object instance) throws IllegalArgumentException {
        // Any id other than 1 produces no statements, so the local row is written at most once per
        // matching call.
        if (id != 1) return null;

        // The flag is set on the held entity before the upsert is built, so the stored row and the
        // in-memory object both read as synced.
        request.setSynced(Boolean.TRUE);
        return Collections.singletonList(StatementFactory.upsertStatement(TaskRequestEntity.class, request));
    }

    @Override
    public String getName() {
        return "TaskRequestSyncedJob";
    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object instance) {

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
