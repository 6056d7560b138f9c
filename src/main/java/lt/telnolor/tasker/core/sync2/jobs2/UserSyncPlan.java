/*
 * Acts as the entry job for one user's upload sync. It does no work of its own beyond a
 * NullProcessor dependency, and it expands into an ordered list of follow-up jobs. Most list-based
 * jobs share one TaskGuidNotEmptySelection built from the userId. Equipment actions use their own
 * selection. If the plan fails, recoveryFor supplies a TaskSyncedFlagReset for the same user,
 * while retryJob offers no retry.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import app.db.selection.CompoundSelection;
import app.logging.Logger;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.RecoverableJob;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.jobs.EntityJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.taskdays.TaskGuidNotEmptySelection;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import androidx.annotation.NonNull;
import storage.query.api.QueryInfo;

public class UserSyncPlan implements Job, RecoverableJob {
    private String userId;
    private final Logger logger;
    private Storage repository;
    private final DelegatingLogger provider;
    protected final TaskerDeletableUploadTranslator translator;


    public UserSyncPlan(@NonNull DelegatingLogger provider, @NonNull Logger logger, @NonNull TaskerDeletableUploadTranslator translator, Storage repository, String userId) {
        // userId, logger, repository and translator are checked here. The provider is guarded only
        // by its annotation.
        Preconditions.checkNotNull(userId);
        Preconditions.checkNotNull(logger);
        Preconditions.checkNotNull(repository);
        Preconditions.checkNotNull(translator);

        this.userId = userId;
        this.logger = logger;
        this.repository = repository;
        this.provider = provider;
        this.translator = translator;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NullProcessor.class);
        }};
    }

    @Nullable
    @Override
    public Job recoveryFor(Throwable e) {
        // The throwable is ignored, so every failure gets the same reset job for this user.
        return new TaskSyncedFlagReset(userId);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object result) {

    }

    @Override
    public int getJobType() {
        return 3500;
    }

    @Nullable
    @Override
    public Job retryJob() {
        // Returning null means no retry job is offered. Recovery goes only through recoveryFor.
        return null;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // A single query object is created per call and shared by every follow-up job that
        // receives query below.
        final QueryInfo query = new TaskGuidNotEmptySelection(userId);
        return new LinkedList<Job>() {{
            // TaskEntity work is queued first, ahead of the task status, details and dependent
            // entity jobs.
            add(new EntityJob(provider, translator, TaskEntity.class, userId));
            add(new TaskStatusSync(provider, translator, query));
            add(new TaskDetailsSync(provider, repository, userId));
            add(new ListQuerySync(provider, translator, WorkEntity.class, query));
            add(new ListQuerySync(provider, translator, MaterialEntity.class, query));
            add(new ListQuerySync(provider, translator, RouteHistoryEntity.class, query));
            add(new ListQuerySync(provider, translator, PlaceRecordEntity.class, query));
            add(new ListQuerySync(provider, translator, TaskMateEntity.class, query));
            // Equipment actions use their own selection. The userId string is bound to the task
            // placeholder, combined with the created-or-modified clause from ChangeStatus.
            add(new ListQuerySync(provider, translator, EquipmentActionEntity.class, new CompoundSelection(null, "task=? AND " + ChangeStatus.createdOrModifiedClause(), new String[]{userId}, null)));

            add(new NoteSyncSource(provider, translator, userId));
            add(new ImageSyncSource(provider, translator, userId));

            add(new ListQuerySync(provider, translator, TravelEntity.class, query));
            add(new WorkUserSync(provider, translator, userId));

            add(new ListQuerySync(provider, translator, UserTaskTimeEntity.class, query));

            // The file sync reuses the shared query and the repository, with the provider passed
            // as its logger.
            add(new FileSyncJob(provider, repository, query));

            // evaluation
            add(new EvaluationSyncSource(logger, userId));
            // The task guid sync is queued last, after the evaluation source.
            add(new TaskGuidSync(provider, translator, userId));
        }};
    }
}
