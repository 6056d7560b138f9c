/*
 * Handles a server event saying a task was reassigned away from this device. If a task with the
 * event's GUID exists locally, it is deleted through TaskDeleter and a message is stored. A
 * notification titled with the reassignment label is then queued and shown, carrying the task
 * title plus the event's message in parentheses. The constructor rejects null inputs before
 * injection, and process rejects a null event or GUID with IllegalArgumentException.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;

import com.google.common.base.Strings;

import org.threeten.bp.OffsetDateTime;

import javax.inject.Inject;

import app.task.repository.MateRepository;
import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.managers.task.TaskDeleter;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.dao.WorkUserDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

/**
 * Removes old task and displays a push notification
 */
public class NotificationReassignHandler implements GcmProcessor
{
	public static final String TAG = "q";
	@Inject
	MaterialBase taskRepository;
    @Inject
    MaterialRepository materialRepository;
    @Inject
    WorkDao workDao;
    @Inject
    WorkUserDao workUserDao;
    @Inject
    NoteRepository noteRepository;
    @Inject
    ImageDao imageDao;
    @Inject
    RouteHistoryDao routeHistoryDao;
    @Inject
    FileDao fileDao;
    @Inject
    MateRepository mateRepository;
    @Inject
    PlaceRecordRepository placeRecordRepository;
    @Inject
    EvaluationEntityDao evaluationEntityDao;
    @Inject
    NotificationDao notificationDao;
    @Inject
    MessageDao messageDao;
    @Inject
    TaskDeleter taskDeleter;
    private Context context;
	private NotificationDispatcher notificationDispatcher;

	public NotificationReassignHandler(Context context, NotificationDispatcher notificationDispatcher)
	{
		if (context == null || notificationDispatcher == null)
		{
			throw new IllegalArgumentException("Context, notificationHandler and mInitiator must not be null");
		}

		this.context = context;
		this.notificationDispatcher = notificationDispatcher;
        AppComponentFactory.getComponent(context).injectCommandProcessor(this);
    }

	@Override
	public void process(EventData eventData) throws IllegalArgumentException
	{
		// Unlike the aborted-task handler, a missing GUID here is an error rather than a silent
		// no-op.
		if (eventData == null || eventData.getProvidedGuid() == null)
		{
			throw new IllegalArgumentException("notificationEntity or notification.getId() can not be null ");
		}

		NotificationData notificationData = buildNotification(eventData);

		// Null means no local task matched the GUID, so nothing is queued or shown.
		if (notificationData == null)
		{
			return;
		}

		// Add notificationData to notificationDispatcher
		notificationDispatcher.addNotification(notificationData);

		// All notifications have been added. Launch all of them now.
		notificationDispatcher.show();
	}

	/**
	 * The title is read from the task object fetched before deletion, so the label can still be
	 * built after the task is removed.
	 */
	NotificationData buildNotification(EventData eventData)
	{
		// Try and find task
		TaskEntity task = taskRepository.getByGuid(eventData.getProvidedGuid());

		if (task == null)
		{
			return null;
		}

		// Deletion runs before the message insert, so if it throws, no message or notification is
		// produced.
		taskDeleter.deleteTask(eventData.getProvidedGuid());

		String label = task.getTitle();
		String message = eventData.getMessage();
		// Example: title "Fix pump" with message "moved to B" gives "Fix pump (moved to B)". A
		// null or empty message leaves just the title.
		if (!Strings.isNullOrEmpty(message))
		{
			label += " (" + message + ")";
		}

        // One timestamp serves as both created and updated, so the new row starts with equal
        // values.
        final OffsetDateTime now = OffsetDateTime.now();

        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle(context.getString(R.string.lbl_task_reassigned_successfully));
        messageEntity.setText(label);
        messageEntity.setUpdated(now);
        messageEntity.setCreated(now);
        messageEntity.setGuid(AppUtils.randomUuid());
        messageDao.insert(messageEntity);

        // The task has just been deleted, so no intent or task GUID pointing to it is passed.
        return new NotificationData(context.getString(R.string.lbl_task_reassigned_successfully), label, false, null, null);
	}
}
