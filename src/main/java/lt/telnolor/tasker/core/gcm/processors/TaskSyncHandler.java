/*
 * Forces a task to sync again at the server's request. It finds the task by the event's GUID,
 * marks its data modified and its signature as not uploaded, saves it, and registers an id-based
 * sync job for it on the event bus. A null event or GUID raises IllegalArgumentException; an
 * unknown GUID does nothing.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.sync2.events.IdSyncEvent;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Takes action for events received from server
 */
public class TaskSyncHandler implements GcmProcessor
{
	@Inject
	Logger logger;
	@Inject
	EventBus eventBus;
    @Inject
    MaterialBase taskRepository;
    @Inject
    Storage storage;
	private Context context;

	public TaskSyncHandler(@NotNull Context context)
	{
		Preconditions.checkNotNull(context);
		// Injection uses the constructor argument, so it can run before the field is assigned.
		AppComponentFactory.getComponent(context).injectTaskSyncHandler(this);
		this.context = context;
	}

	@Override
	public void process(EventData eventData) throws IllegalArgumentException
	{
		if (eventData == null || eventData.getProvidedGuid() == null)
		{
			throw new IllegalArgumentException("notificationEntity or notificationEntity.getProvidedGuid() can not be null");
		}

		abortTask(eventData.getProvidedGuid());
	}

	/**
	 * The update is written before the job is registered, so the stored task already carries both
	 * flags when the bus receives the job.
	 */
	void abortTask(String notificationGuid)
	{
		TaskEntity taskEntity = findTask(notificationGuid);

		if (taskEntity != null)
		{
			taskEntity.setDataModified();
			taskEntity.set_signatureUploaded(false);
			taskRepository.update(taskEntity);

			eventBus.post(SyncEventBus.COMMAND_REGISTER, new IdSyncEvent(logger, storage, taskEntity.index()));
		}
	}

	/**
	 * Repeats process's null check so direct callers of abortTask never pass null to the
	 * repository; null simply yields no task.
	 */
	TaskEntity findTask(String providedGuid)
	{
		if (providedGuid == null)
		{
			return null;
		}

		return taskRepository.getByGuid(providedGuid);
	}
}
