/*
 * Downloads event records and passes them on for a local upsert. createCall delegates building the
 * request to the versioned download translator. After NetworkResponseProcessor has produced the
 * response, setDependencyOutput keeps the item list only when every check passes. getFollowUpJobs
 * then turns the kept list into a single ChildUpsertJob, or returns null.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.jobs.ChildUpsertJob;
import lt.telnolor.network.response_converter.entities.NetworkList;
import app.network.api.NetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.event.EventEntity;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import retrofit2.Call;

public class EventDownloadJob implements ApiCallJob<TaskerApi, List<EventEntity>> {
    public static final String TAG = 'j'+"";
    private final Logger logger;
    private TaskerVersionedDownloadTranslator translator;
    private List<EventEntity> items;

    public EventDownloadJob(Logger logger, TaskerVersionedDownloadTranslator translator) {
        this.logger = logger;
        this.translator = translator;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Call<List<EventEntity>> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        // An empty parameter map is passed, so the translator receives no extra request values
        // from this job.
        return translator.translate(apiWrapper, EventEntity.class, new HashMap<String, Object>());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object result) {
        // Each rejected case returns silently and leaves items as it was: null unless an earlier
        // call stored a list. In that case no follow-up job is created.
        if (result == null) {
            return;
        }
        if (!(result instanceof NetworkResponse)) {
            return;
        }
        NetworkResponse response = (NetworkResponse) result;
        if (!response.isSuccessful()) {
            return;
        }

        NetworkEntity entity = response.entity();
        if (!(entity instanceof NetworkList)) {
            return;
        }
        NetworkList networkList = (NetworkList) entity;
        // The NetworkList items are assigned to the EventEntity list without a type check.
        items = networkList.getItems();
    }


    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getJobType() {
        return -1;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Any stored list, even an empty one, yields exactly one ChildUpsertJob carrying the whole
        // list. A null list yields null rather than an empty list.
        if (items != null) {
            return new LinkedList<Job>() {{
                add(new ChildUpsertJob(EventEntity.class, items));
            }};
        }
        return null;
    }
}
