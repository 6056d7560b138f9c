/*
 * Downloads the initial data bundle from the server and spreads it into local upsert jobs.
 * createCall requests the bundle using the version part of the app version string.
 * setDependencyOutput keeps any NetworkResponse it receives in output, which parentOutput also
 * exposes. getFollowUpJobs reads that stored response, so it yields nothing until a response has
 * been set. On a successful response holding a FirstDataEntity, it first hands the tasks to the
 * notification dispatcher and then returns one ChildUpsertJob per entity kind.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import static lt.telnolor.tasker.core.utils.Preconditions.checkNotNull;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.ParentJob;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.FirstDataEntity;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.MaterialTypeEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.PlaceEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity;
import lt.telnolor.tasker.core.models.StandartizedWorkEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;

import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.jobs.ChildUpsertJob;
import app.sync.RegexUtils;

import retrofit2.Call;

public class FirstDataDownloadJob implements ApiCallJob<TaskerApi, FirstDataEntity>, ParentJob<NetworkResponse> {
    private NotificationDispatcher notificationHandler;
    /**
     * Last NetworkResponse given to setDependencyOutput. It stays null until then and is
     * overwritten by each later response.
     */
    NetworkResponse output;
    String appVersion;
    private final Logger logger;

    /**
     * The handler and appVersion must be non-null. logger is stored without a check.
     */
    public FirstDataDownloadJob(Logger logger, String appVersion, NotificationDispatcher handler) {
        checkNotNull(handler, "handler is null");
        this.notificationHandler = handler;

        checkNotNull(appVersion, "appVersion == null");
        this.appVersion = appVersion;
        this.logger = logger;
    }

    @Override
    public String getName() {
        return FirstDataDownloadJob.class.getSimpleName();
    }

    @Override
    public Call<FirstDataEntity> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        if (apiWrapper == null) {
            throw new IllegalArgumentException("service == null");
        }
        // The pattern [0-9].+$ covers a digit followed by at least one more character through the
        // end of the string. For "v2.3.1" that span is "2.3.1". A string whose only digit is its
        // last character has no such span.
        return apiWrapper.get().downloadFirstData(RegexUtils.firstMatch(appVersion, "[0-9].+$"));
    }

    @Override
    public NetworkResponse parentOutput() {
        return this.output;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {
            {
                add(NetworkResponseProcessor.class);
            }
        };
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object processorResult) {
        // The processor type is ignored. Only NetworkResponse results are stored; anything else
        // leaves the previous output in place.
        if (processorResult instanceof NetworkResponse) {
            output = (NetworkResponse) processorResult;
        }
    }

    @Override
    public List<Job> getFollowUpJobs() {

        // Each of the three checks below returns null: no response yet, an unsuccessful response,
        // or a body that is not a FirstDataEntity.
        if (this.output == null) {
            return null;
        }
        // The local copy shadows the field, so the checks and the cast all read one consistent
        // reference.
        NetworkResponse output = this.output;

        if (!output.isSuccessful()) {
            return null;
        }

        if (!(output.entity() instanceof FirstDataEntity)) {
            return null;
        }

        final FirstDataEntity firstData = (FirstDataEntity) output.entity();

        // This runs on every call that gets past the checks, before any upsert job exists. A
        // second call with the same response dispatches the same tasks again.
        notificationHandler.handleServerTasks(Arrays.asList(firstData.getTask()));

        // One ChildUpsertJob per entity array, in a fixed order. Clients, responsible persons,
        // objects, task types, places and tab configuration come before tasks. Task-dependent
        // kinds such as place records, task mates, materials, work, notes, files, messages and
        // images come after them.
        return new LinkedList<Job>() {{
            add(new ChildUpsertJob(ClientEntity.class, firstData.getClient()));
            add(new ChildUpsertJob(ResponsiblePersonEntity.class, firstData.getResponsiblePerson()));
            add(new ChildUpsertJob(ObjectEntity.class, firstData.getObject()));
            add(new ChildUpsertJob(ObjectResponsiblePersonEntity.class, firstData.getObjectResponsiblePerson()));
            add(new ChildUpsertJob(TaskTypeEntity.class, firstData.getTaskType()));
            add(new ChildUpsertJob(PlaceEntity.class, firstData.getPlace()));
            add(new ChildUpsertJob(TabConfigurationEntity.class, firstData.getTab()));
            add(new ChildUpsertJob(TaskEntity.class, firstData.getTask()));
            add(new ChildUpsertJob(PlaceRecordEntity.class, firstData.getPlaceRecord()));
            add(new ChildUpsertJob(TaskMateEntity.class, firstData.getTaskMate()));
            add(new ChildUpsertJob(StandartizedWorkEntity.class, firstData.getStandartizedWork()));
            add(new ChildUpsertJob(MaterialTypeEntity.class, firstData.getMaterialType()));
            add(new ChildUpsertJob(StandartizedMaterialEntity.class, firstData.getStandartizedMaterial()));
            add(new ChildUpsertJob(MaterialEntity.class, firstData.getMaterial()));
            add(new ChildUpsertJob(WorkEntity.class, firstData.getWork()));
            add(new ChildUpsertJob(NoteEntity.class, firstData.getNote()));
            add(new ChildUpsertJob(RouteHistoryEntity.class, firstData.getRouteHistory()));
            add(new ChildUpsertJob(FileEntity.class, firstData.getFiles()));
            add(new ChildUpsertJob(WorkUserEntity.class, firstData.getWorkUsers()));
            add(new ChildUpsertJob(MessageEntity.class, firstData.getMessages()));
            add(new ChildUpsertJob(ImageEntity.class, firstData.getImageEntities()));
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getJobType() {
        return 1004;
    }
}
