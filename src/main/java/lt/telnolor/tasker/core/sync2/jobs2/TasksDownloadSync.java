/*
 * Downloads server tasks page by page and schedules jobs to save them, sending a version value
 * read from local tasks with each request. The processors are listed in order. The job processor
 * runs a RowIdJob on the TaskEntity version column, the adapter step copies its result into
 * lastVersion, and the network step calls downloadTasks with the next page and that version. Every
 * step also reports to the PageTracker, which supplies page numbers. getFollowUpJobs turns a
 * successful pageable response into an upsert of the tasks and, when any exist, an upsert of their
 * custom values.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Paging;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.Skippable;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.jobs.CustomFieldsUpsertJob;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerDownloadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.Preconditions;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.wrap.ApiWrapper;
import app.network.processor.NetworkResponseProcessor;
import app.sync.jobs.ChildUpsertJob;
import n.a.i.jobs.JobProcessor;
import app.database.statement.RowIdJob;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.paging.PageTracker;

import retrofit2.Call;

public class TasksDownloadSync implements Skippable,  ApiCallJob<TaskerApi, PageableEntity<ServerTaskEntity>>, JobFactory<Object>, AdapterJob<Object, Job> {
    private static final String TAG = "b";
    /**
     * Shared paging state: setDependencyOutput and clearDependency report every processor step to
     * it, and createCall asks it for the page to request.
     */
    Paging paging = new PageTracker();
    /**
     * -1 means no version has been read yet; createJobs checks it to decide whether the version
     * query must run.
     */
    long lastVersion = -1L;
    NetworkResponse response;
    private final TaskerDownloadTranslator taskCache;
    private final DelegatingLogger storage;
    private final NotificationDispatcher notifications;
    public TasksDownloadSync(TaskerDownloadTranslator taskCache, DelegatingLogger storage, NotificationDispatcher notifications) {
        Preconditions.checkNotNull(notifications);
        Preconditions.checkNotNull(taskCache);
        this.notifications = notifications;
        this.storage = storage;
        this.taskCache = taskCache;
    }
    @Override
    public boolean shouldSkip() {
        return paging.hasNextPage();
    }
    @Override
    public Call<PageableEntity<ServerTaskEntity>> createCall(ApiWrapper<TaskerApi> api) {
        return api.get().downloadTasks(paging.getNextPage(), lastVersion);
    }
    @Override
    public Job adapt(int stepId, Object input) {
        // Step 1 receives the statement list from step 0. An empty list leaves lastVersion as it
        // was; otherwise the RowIdJob result becomes the version sent to the server.
        if (stepId == 1)
        {
            List list = (List) input;
            if (list.size() == 0)
            {
                return this;
            }

            RowIdJob stmt = (RowIdJob)list.get(0);
            lastVersion = stmt.result();
        }
        return this;

    }
    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(NetworkResponseProcessor.class);
        }};
    }
    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {
        // Each cleared processor step is passed to the tracker's advancePage, so page progress
        // follows the processor cycle.
        paging.advancePage(processorClass);
    }
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object input) {
        if (input instanceof NetworkResponse)
        {
            response = (NetworkResponse) input;
        }

        // Every output, network or not, is forwarded to the tracker so it sees the result of each
        // step.
        paging.onResult(processorClass, input);
    }

    @Override
    public List<QueryAction> createJobs(int stepId, Object input) throws IllegalArgumentException {
        // Only step 0 creates database work; every other step gets null.
        if (stepId != 0)
            return null;

        // Once a version is known, for example 42 from an earlier pass, an empty list is returned
        // so the RowIdJob is not run again.
        if (lastVersion > -1L)
            return new LinkedList<>();

        return new LinkedList<QueryAction>() {{
            add(new RowIdJob(TaskEntity.class, "version"));
        }};
    }
    @Override
    public String toString() {
        return TAG + "(" + ServerTaskEntity.class + ")";
    }
    @Override
    public List<Job> getFollowUpJobs() {
        if (response == null)
            return null;

        if (!response.isSuccessful())
            return null;

        if (!(response.entity() instanceof PageableEntity))
            return null;

        final List<ServerTaskEntity> items = ((PageableEntity)response.entity()).getItems();
        // A missing or empty page yields an empty list instead of null, and the notification
        // dispatcher is not called.
        if (items == null || items.size() == 0)
            return new LinkedList<>();

        notifications.handleServerTasks(items);

        final LinkedList<Job> jobs = new LinkedList<>();
        final List<TaskCustomValueEntity> customValues = new ArrayList<>();
        // Tasks are upserted first. Custom values from all items are then collected into one list,
        // so tasks holding 2 and 3 values give one CustomFieldsUpsertJob with 5 entities, and no
        // such job when there are none.
        jobs.add(new ChildUpsertJob(TaskEntity.class, items));
        for (final ServerTaskEntity item : items) {
            final List<TaskCustomValueEntity> values = item.getCustomValues();
            if (values != null)
                customValues.addAll(values);
        }
        if (customValues.size() != 0)
            jobs.add(new CustomFieldsUpsertJob(TaskCustomValueEntity.class, customValues.toArray(new BaseDbEntity[0])));

        return jobs;
    }
    @Override
    public int getJobType() {
        return -1;
    }
    @Override
    public String getName() {
        return null;
    }
    @Override
    public boolean isValid() {
        return true;
    }
}
