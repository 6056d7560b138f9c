/*
 * Saves a task by inserting its status record through TaskStatusCreator and then posting on the
 * event bus. The post registers an EntitySyncProvider built for the task's index under the
 * register command. save runs both steps in order, and publishSyncEvent can also be called alone
 * to register a provider without a status insert.
 */
package lt.telnolor.tasker.core.managers.task;

import androidx.annotation.NonNull;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.dao.BaseRepository;

import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.taskstatus.TaskStatusCreator;

import lt.telnolor.tasker.core.storage.local.Storage;

import lt.telnolor.tasker.core.sync2.events.EntitySyncProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import app.sync.events.SyncEventBus;

public class TaskSaver {
    private final BaseRepository<TaskEntity> dao;
    private final TaskStatusCreator creator;
    private final EventBus eventBus;
    private final TaskerDeletableUploadTranslator uploadTranslator;
    private final Storage clock;
    private final Logger settings;
    private final DelegatingLogger appContext;
    public TaskSaver(DelegatingLogger appContext, Logger settings, @NonNull MaterialBase dao, TaskStatusCreator creator,
                     EventBus eventBusRx2,
                     TaskerDeletableUploadTranslator uploadApiTranslator, Storage clock) {
        // Only these four arguments are checked; appContext, settings and clock are stored as
        // given, null included.
        Preconditions.checkNotNull(dao, "dao can not be null");
        Preconditions.checkNotNull(creator, "creator can not be null");
        Preconditions.checkNotNull(eventBusRx2, "eventBusRx2 can not be null");
        Preconditions.checkNotNull(uploadApiTranslator, "uploadApiTranslator can not be null");
        this.dao = dao;
        this.creator = creator;
        this.eventBus = eventBusRx2;

        uploadTranslator = uploadApiTranslator;
        this.clock = clock;
        this.appContext = appContext;
        this.settings = settings;
    }

    public void save(TaskEntity entity){
        Preconditions.checkNotNull(entity);
        // The status insert comes before the post, so a failure in insertStatus stops the event
        // from being published.
        creator.insertStatus(entity);
        publishSyncEvent(entity);
    }

    public void publishSyncEvent(TaskEntity task){
        // A new provider is built on every call. It carries the task's index plus the loggers,
        // translator and storage this saver was given.
        EntitySyncProvider provider = new EntitySyncProvider(appContext, settings, uploadTranslator, clock, task.index());
        // Posted under SyncEventBus.COMMAND_REGISTER; whatever listens on that key receives the
        // provider.
        eventBus.post(SyncEventBus.COMMAND_REGISTER, provider);
    }
}
