/*
 * Job that makes no request of its own and acts as a fan-out point. Its only dependency is
 * NullProcessor, and getFollowUpJobs expands into the per-table, per-file and task sync jobs for
 * one user. The constructor requires a non-empty user guid and non-null settings. The logger
 * context, Logger, upload translator and storage are shared by reference with every follow-up job,
 * and each call builds one created-or-modified query for the two file sync jobs.
 */
package lt.telnolor.tasker.core.sync2.events;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.db.selection.CompoundSelection;
import app.logging.Logger;
import storage.query.api.QueryInfo;
import lt.telnolor.sync_abs.core.job.RecoverableJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.tasker.core.taskdays.EntityTableSelection;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.core.CoordinatesEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.jobs.OwnerSignatureJob;
import lt.telnolor.tasker.core.sync2.jobs2.EquipmentFileSyncJob;
import lt.telnolor.tasker.core.sync2.jobs2.ListQuerySync;
import lt.telnolor.tasker.core.sync2.jobs2.ObjectFileSyncSource;
import lt.telnolor.tasker.core.sync2.jobs2.SyncStepGenerator;
import lt.telnolor.tasker.core.sync2.jobs2.TaskRequestSyncSource;
import lt.telnolor.tasker.core.sync2.jobs2.TaskSyncSource;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import org.jetbrains.annotations.NotNull;

public class UserSyncTask implements Job, RecoverableJob {

    private final AppSettings options;
    private final Logger storage;
    private final String userGuid;
    private final Storage entity;
    private final DelegatingLogger context;
    private final TaskerDeletableUploadTranslator translator;

    public UserSyncTask(@NotNull DelegatingLogger context, @NotNull Logger storage, @NotNull TaskerDeletableUploadTranslator translator, Storage entity, String userGuid, AppSettings options) {
        this.storage = storage;
        this.options = options;
        // These checks run after storage and options are assigned, but if a check throws, the
        // partly built object is never returned.
        Preconditions.checkNotEmpty(userGuid, "userGuid is empty");
        Preconditions.checkNotNull(options);
        this.userGuid = userGuid;
        this.entity = entity;
        this.context = context;
        this.translator = translator;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            // NullProcessor is the sole dependency, and setDependencyOutput and clearDependency
            // ignore whatever it delivers.
            add(NullProcessor.class);
        }};
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Selects rows whose change status is created or modified. This one instance is shared by
        // both file sync jobs below.
        QueryInfo query = new CompoundSelection(null, ChangeStatus.createdOrModifiedClause(), null, null);
        return new ArrayList<Job>() {{

            // Reference tables come first in the list, each as a ListQuerySync over its entity
            // class's table selection: clients, objects, responsible persons,
            // object-to-responsible-person links, equipment and equipment actions.
            add(new ListQuerySync(context, translator, ClientEntity.class, new EntityTableSelection(ClientEntity.class)));
            add(new ListQuerySync(context, translator, ObjectEntity.class, new EntityTableSelection(ObjectEntity.class)));
            add(new ListQuerySync(context, translator, ResponsiblePersonEntity.class, new EntityTableSelection(ResponsiblePersonEntity.class)));
            add(new ListQuerySync(context, translator, ObjectResponsiblePersonEntity.class, new EntityTableSelection(ObjectResponsiblePersonEntity.class)));
            add(new ListQuerySync(context, translator, EquipmentEntity.class, new EntityTableSelection(EquipmentEntity.class)));
            add(new ListQuerySync(context, translator, EquipmentActionEntity.class, new EntityTableSelection(EquipmentActionEntity.class)));
            add(new OwnerSignatureJob(storage));

            // File syncs receive the created-or-modified query instead of a table selection.
            add(new ObjectFileSyncSource(storage, entity, query));
            add(new EquipmentFileSyncJob(storage, entity, query));
            // Only the task sync receives the user guid.
            add(new TaskSyncSource(context, storage, translator, entity, userGuid));
            add(new TaskRequestSyncSource(context, storage, translator, entity));
            add(new SyncStepGenerator(storage, entity, options));
            // Coordinates are placed last, after tasks, task requests and sync steps.
            add(new ListQuerySync(context, translator, CoordinatesEntity.class, new EntityTableSelection(CoordinatesEntity.class)));
        }};
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> key) {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> key, Object object) {

    }

    @Override
    public int getJobType() {
        return 3000;
    }

    @Nullable
    @Override
    public Job recoveryFor(Throwable error) {
        return null;
    }

    @Override
    public Job retryJob() {
        return null;
    }
}
