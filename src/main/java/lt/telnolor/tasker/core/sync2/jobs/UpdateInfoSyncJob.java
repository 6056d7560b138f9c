/*
 * Compares the server's version markers with the ones stored locally and schedules downloads only
 * for models that are out of date. createCall sends the stripped app version to downloadUpdates.
 * The first adapt step keeps the server list in suggestedUpdates, createJobs then loads every
 * stored UpdateInfoEntity, and the second adapt step keeps those rows in oldUpdates.
 * getFollowUpJobs needs both lists. For each outdated model it queues a download job followed by a
 * ChildUpsertJob that saves the new marker, and it ends with a fixed set of notification and
 * processing jobs.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.response_converter.entities.NetworkList;
import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestionWithCriteria;
import lt.telnolor.tasker.core.evaluations.models.EvaluationWithAnswers;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ExecutorEntity;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.MaterialTypeEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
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
import lt.telnolor.tasker.core.models.UpdateInfoEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity;
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.evaluation.PageableEvaluationQuestionJob;
import lt.telnolor.tasker.core.sync2.evaluation.PageableEvaluationWithAnswersJob;
import lt.telnolor.tasker.core.sync2.jobs2.MessagesSync;
import lt.telnolor.tasker.core.sync2.jobs2.NotifyingSyncJob;
import lt.telnolor.tasker.core.sync2.upload.FileEntitiesProcessor;
import lt.telnolor.tasker.core.sync2.upload.TaskEntitiesProcessor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.database.statement.ListQuery;
import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import storage.query.api.Packer;
import storage.query.api.QueryAction;
import app.sync.RegexUtils;
import app.sync.contracts.JobFactory;
import app.sync.events.SyncEventBus;
import app.sync.jobs.ChildUpsertJob;
import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.NetworkListUpsertJob;
import app.sync.jobs.OperationStatus;
import n.a.i.paging.VersionLink;
import n.a.i.paging.VersionLinkRegistry;
import n.a.i.paging.versioning.VersionIndicator;
import n.a.i.jobs.JobProcessor;

import androidx.annotation.NonNull;

import retrofit2.Call;

/**
 * This job is used to check for updates and if so, schedules another job for
 * downloading out of date models.
 *
 */

public class UpdateInfoSyncJob implements ApiCallJob<TaskerApi, List<UpdateInfoEntity>>,
        JobFactory<Object>, AdapterJob<Object, Job>, DataChangeListener {

    private static final String TAG;

    /**
     * These values match the zero-based positions of the two AdapterProcessor entries in
     * getDependencies, so reordering that list means changing them too.
     */
    public static final int REQUEST_SUGGESTIONS = 1;
    public static final int REQUEST_OLD_UPDATES = 3;

    /**
     * Package-private state filled in by the two adapt steps. Both lists stay null until their
     * step has run.
     */
    List<UpdateInfoEntity> suggestedUpdates;
    List<UpdateInfoEntity> oldUpdates;
    String appVersion;

    protected final Logger logger;
    protected final Storage storage;
    protected final TaskerVersionedDownloadTranslator downloadApiTranslator;
    protected final DelegatingLogger eventLogger;
    protected final NotificationDispatcher notificationHandler;

    static {
        TAG = "f";
    }

    public UpdateInfoSyncJob(@NonNull Logger logger,
                             @NonNull DelegatingLogger eventLogger,
                             @NonNull Storage storage,
                             @NonNull TaskerVersionedDownloadTranslator downloadApiTranslator,
                             @NonNull NotificationDispatcher handler,
                             @NonNull String appVersion) {

        // appVersion is checked along with the collaborators because createCall builds the request
        // from it.
        Preconditions.checkNotNull(logger, "logger is null");
        Preconditions.checkNotNull(eventLogger, "eventLogger is null");
        Preconditions.checkNotNull(storage, "storage is null");
        Preconditions.checkNotNull(handler, "handler is null");
        Preconditions.checkNotNull(appVersion, "appVersion is null");
        Preconditions.checkNotNull(downloadApiTranslator, "downloadApiTranslator is null");

        this.appVersion = appVersion;
        this.logger = logger;
        this.storage = storage;
        this.notificationHandler = handler;
        this.downloadApiTranslator = downloadApiTranslator;
        this.eventLogger = eventLogger;
    }

    @Override
    public Call<List<UpdateInfoEntity>> createCall(ApiWrapper<TaskerApi> apiWrapper) throws IllegalArgumentException {
        if (apiWrapper == null) {
            throw new IllegalArgumentException("service == null");
        }
        // The pattern starts at the first digit that has at least one character after it and runs
        // to the end of the string, so a prefix before the digits is dropped from the version sent
        // to the server.
        String strippedAppVersion = RegexUtils.firstMatch(appVersion, "[0-9].+$");
        return apiWrapper.get().downloadUpdates(strippedAppVersion);
    }

    @Override
    public Job adapt(int type, Object input) {

        // Each handled step stores its list and returns this so the chain continues. An unknown
        // type returns null.
        switch (type) {
            // First result of this chain should return available updates
            case REQUEST_SUGGESTIONS:
                NetworkResponse response = (NetworkResponse) input;
                // When the response failed or its entity is not a NetworkList, this step returns
                // null and suggestedUpdates stays unset.
                if (!response.isSuccessful()) {
                    return  null;
                }

                if (!(response.entity() instanceof NetworkList)) {
                    return null;
                }

                NetworkEntity networkEntity = response.entity();
                NetworkList<UpdateInfoEntity> updateInfos = (NetworkList<UpdateInfoEntity>)
                        networkEntity;
                suggestedUpdates = updateInfos.getItems();

                logger.debug(TAG, "List of suggestion for an new update: ");
                // Each UpdateInfoEntity is iterated as a VersionIndicator, which is also how
                // getFollowUpJobs passes these items to the registry.
                for (VersionIndicator indicator : suggestedUpdates) {
                    logger.debug(TAG, indicator.toString());
                }

                break;
            // Second part of the job 'synchronizes' with sqlite to see latest updates
            case REQUEST_OLD_UPDATES:
                // The input is the list built by createJobs, whose first and only element is the
                // UpdateInfoEntity ListQuery, now holding its result.
                List<QueryAction> queries = (List<QueryAction>) input;
                ListQuery<UpdateInfoEntity> oldUpdatesQuery = (ListQuery<UpdateInfoEntity>) queries.get(0);
                oldUpdates = oldUpdatesQuery.result();

                logger.debug(TAG, "List of an old updates: ");
                for (VersionIndicator indicator : oldUpdates) {
                    logger.debug(TAG, indicator.toString());
                }

                break;
            default:
                return null;
        }

        return this;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            // Request to the network
            add(NetworkResponseProcessor.class);
            // Handles result of network query
            add(AdapterProcessor.class);
            // Queries attributes from sqlite
            add(JobProcessor.class);
            // Handles result of the sqlite query
            add(AdapterProcessor.class);
        }};
    }

    @Override
    public List<QueryAction> createJobs(int type, Object input) throws IllegalArgumentException {
        // Ignores type and input, and always issues one unfiltered query for every stored
        // UpdateInfoEntity.
        return new ArrayList<QueryAction>() {{
            add(new ListQuery<>(UpdateInfoEntity.class));
        }};
    }

    @Override
    public Job createSuccessResult() {
        // Success is reported as a queued event carrying FINISHED_SUCCESS with the "sync_finished"
        // label.
        return new QueuedEventJob<>(SyncEventBus.COMMAND_JOB_INFO,
                new JobStatusInfo(OperationStatus.FINISHED_SUCCESS, "sync_finished"));
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Both adapt steps must have set their lists before this runs, since addAll is called on
        // each. The copies widen the lists to VersionIndicator for the registry.
        List<VersionIndicator> oldIndicators = new ArrayList<>();
        oldIndicators.addAll(oldUpdates);
        List<VersionIndicator> newIndicators = new ArrayList<>();
        newIndicators.addAll(suggestedUpdates);

        VersionLinkRegistry versionLinkRegistry = new VersionLinkRegistry(getEntityClasses(),
                oldIndicators, newIndicators);

        List<Job> jobs = new LinkedList<>();
        // When no model is outdated, an empty list is returned at once, so no owner, notification
        // or processor jobs are queued either.
        LinkedList<Class> models = versionLinkRegistry.getOutdatedModels();

        if(models.size() == 0) {
            logger.debug(TAG, "All entities are up to date!");
            return jobs;
        }

        logger.debug(TAG, "Scheduling an update for: ");
        for (Class modelClass : models) {
            logger.debug(TAG, modelClass.getSimpleName());
        }

        // OwnerSignatureJob is queued ahead of every model download.
        jobs.add(new OwnerSignatureJob(logger));
        for (Class modelClass : models) {
            // The version key comes from the class's VersionLink annotation, so every class that
            // can be reported as outdated needs that annotation.
            final String versionKey = ((VersionLink) modelClass
                    .getAnnotation(VersionLink.class)).value();

            // The indicator is taken from the server's list. Each ChildUpsertJob below saves it
            // right after that model's download job, so the stored marker moves forward only in
            // that order.
            VersionIndicator indicator = versionLinkRegistry
                    .findIndicator(versionKey, newIndicators);


            // Each special case queues its own download job and its marker upsert, then uses
            // continue to skip the generic pageable path. The casts to UpdateInfoEntity hold
            // because newIndicators was filled from suggestedUpdates.
            if (SettingsEntity.class == modelClass) {
                jobs.add(new SettingsDownloadJob());
                jobs.add(new ChildUpsertJob(UpdateInfoEntity.class, new Packer[]{(UpdateInfoEntity) indicator}));
                continue;
            }
            if (MessageEntity.class == modelClass) {
                jobs.add(new MessagesSync(downloadApiTranslator, notificationHandler));
                jobs.add(new ChildUpsertJob(UpdateInfoEntity.class, new Packer[]{(UpdateInfoEntity) indicator}));
                continue;
            }
            // Users get a user info request plus a list upsert through the download translator,
            // rather than a paged download.
            if (UserEntity.class == modelClass){
                jobs.add(new UserInfoRequest());
                jobs.add(new NetworkListUpsertJob(downloadApiTranslator, modelClass));
                jobs.add(new ChildUpsertJob(UpdateInfoEntity.class, new Packer[]{(UpdateInfoEntity) indicator}));
                continue;
            }
            if (EvaluationQuestionWithCriteria.class == modelClass){
                jobs.add(new PageableEvaluationQuestionJob());
                jobs.add(new ChildUpsertJob(UpdateInfoEntity.class, new Packer[]{(UpdateInfoEntity) indicator}));
                continue;
            }
            if (EvaluationWithAnswers.class == modelClass){
                jobs.add(new PageableEvaluationWithAnswersJob());
                jobs.add(new ChildUpsertJob(UpdateInfoEntity.class, new Packer[]{(UpdateInfoEntity) indicator}));
                continue;
            }
            if (TaskEntity.class == modelClass){
                jobs.add(new NotifyingSyncJob(downloadApiTranslator, eventLogger, notificationHandler));
                jobs.add(new ChildUpsertJob(UpdateInfoEntity.class, new Packer[]{(UpdateInfoEntity) indicator}));
                continue;
            }
            // OfficeEntity has no continue, so it gets a user info request and then also falls
            // through to the generic pageable download and marker upsert.
            if (OfficeEntity.class == modelClass) {
                jobs.add(new UserInfoRequest());
            }
            // This is the default path for every other outdated model: a paged download through
            // the shared translator for that class.
            jobs.add(new VersionPageableJob(downloadApiTranslator,
                    modelClass));
            jobs.add(new ChildUpsertJob(UpdateInfoEntity.class, new Packer[]{(UpdateInfoEntity) indicator}));
        }

        // This fixed tail follows all model jobs: a notification, then task and file entity
        // processing on local storage, and then NullSyncJob.
        jobs.add(new ShowNotificationJob(notificationHandler));
        jobs.add(new TaskEntitiesProcessor(storage));
        jobs.add(new FileEntitiesProcessor(storage));
        jobs.add(new NullSyncJob());
        return jobs;
    }

    /**
     * Lists every model class that takes part in version checking and is handed to
     * VersionLinkRegistry. A model missing from this list is never scheduled for download. It is
     * protected, so a subclass can override the set.
     */
    protected LinkedList getEntityClasses() {
        return new LinkedList<Class<? extends NetworkEntity>>() {{
            add(SettingsEntity.class);
            add(ClientCustomFieldEntity.class);
            add(ObjectCustomFieldEntity.class);
            add(TaskCustomFieldEntity.class);
            add(StandardizedMaterialCustomFieldEntity.class);
            add(StandardizedWorkCustomFieldEntity.class);
            add(EquipmentCustomFieldEntity.class);
            add(ExecutorEntity.class);
            add(ClientEntity.class);
            add(ResponsiblePersonEntity.class);
            add(ObjectEntity.class);
            add(ObjectResponsiblePersonEntity.class);
            add(EquipmentModelEntity.class);
            add(EquipmentEntity.class);
            add(ObjectFileEntity.class);
            add(TaskTypeEntity.class);
            add(PlaceEntity.class);
            add(EvaluationForm.class);
            add(EvaluationQuestionWithCriteria.class);
            add(UserEntity.class);
            add(TabConfigurationEntity.class);
            add(StandartizedWorkEntity.class);
            add(MaterialTypeEntity.class);
            add(StandartizedMaterialEntity.class);
            add(TaskEntity.class);
            add(PlaceRecordEntity.class);
            add(TaskMateEntity.class);
            add(MaterialEntity.class);
            add(WorkEntity.class);
            add(WorkUserEntity.class);
            add(NoteEntity.class);
            add(ImageEntity.class);
            add(EvaluationWithAnswers.class);
            add(RouteHistoryEntity.class);
            add(MessageEntity.class);
            add(OfficeEntity.class);
            add(FileEntity.class);
            add(EquipmentActionEntity.class);
            add(EquipmentFileEntity.class);
        }};
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> dependencyClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> dependencyClass, Object output) {

    }

    @Override
    public int getJobType() {
        return 4001;
    }

    @Nullable
    @Override
    public Job createErrorResult(Throwable throwable) {
        // No error job is produced, so a failed call queues nothing in its place.
        return null;
    }
}
