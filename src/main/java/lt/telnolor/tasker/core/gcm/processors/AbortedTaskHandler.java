/*
 * Reacts to a server event whose task status falls in the same hundred-range as the aborted
 * status. It stores the event's status on the matching local task, records a message, broadcasts
 * an abort action for that task, and queues and shows a notification. The constructor rejects null
 * inputs and then fills the repository and message DAO fields through the app's dependency
 * component, so both are set before process can run. buildNotification saves the status and
 * message before any broadcast goes out, and nothing is broadcast or shown when the GUID is
 * missing or no task matches.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.activities.BaseTaskActivity;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.notifications.NotificationIntents;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

/**
 * Takes action for events received from server
 */
public class AbortedTaskHandler implements GcmProcessor
{
    /**
     * Filled by the component during construction and read by process and buildNotification.
     */
    @Inject
    MaterialBase taskRepository;
    @Inject
    MessageDao messageDao;
    private Context context;
	private NotificationDispatcher notificationDispatcher;

	public AbortedTaskHandler(Context context, NotificationDispatcher notificationDispatcher)
	{
		if (context == null || notificationDispatcher == null)
		{
			throw new IllegalArgumentException("init values can not be null");
		}

		this.context = context;
		this.notificationDispatcher = notificationDispatcher;
		// Injection comes after the null checks, so a rejected call never reaches the component.
		AppComponentFactory.getComponent(context).injectAbortedTaskHandler(this);
    }

	/**
	 * Static, so it can be called without a handler instance. It looks the task up by GUID and
	 * sends a broadcast carrying the ABORT action value and the task's index. It does nothing when
	 * the GUID is null or no task matches.
	 */
	public static void sendAbortBroadcast(MaterialBase taskRepository, Context context, String taskGuid)
	{
		if (taskGuid == null)
		{
			return;
		}

		TaskEntity task = taskRepository.getByGuid(taskGuid);

		if (task == null)
		{
			return;
		}

		// The action is a plain string, so a receiver must register for exactly this text to get
		// the abort request.
		Intent intent = new Intent("BaseTaskActivity.intent.action");
		intent.putExtra("action_to_take", BaseTaskActivity.ActionToTake.ABORT.getValue());
		intent.putExtra("task_id", task.index());
		context.sendBroadcast(intent);
	}

	@Override
	public void process(EventData eventData) throws IllegalArgumentException
    {
		if (eventData == null)
		{
			throw new IllegalArgumentException("notification is null");
		}

		Integer taskStatus = eventData.getTaskStatus();
		// Integer division compares only the hundreds digit. If the aborted value were 300, a
		// status of 301 gives 301 / 100 = 3, which equals 300 / 100 = 3, so it passes. A status of
		// 299 gives 2 and is ignored.
		if (taskStatus != null && taskStatus / 100 == TaskStatus.ABORTED.getValue() / 100)
		{
			NotificationData notificationData = buildNotification(eventData);

            // A null result means there was no GUID or no local task, so neither the broadcast nor
            // the notification is sent.
            if (notificationData != null)
			{
				sendAbortBroadcast(taskRepository, context, eventData.getProvidedGuid());

				// Add notificationData to notificationDispatcher
				notificationDispatcher.addNotification(notificationData);

				// All notifications have been added. Launch all of them now.
				notificationDispatcher.show();
			}
        }
    }

	/**
	 * Package-private, and it has side effects beyond building: it writes the event's parsed
	 * status to the task and inserts a message row. It returns notification data whose intent
	 * opens the aborted task for this GUID.
	 */
	NotificationData buildNotification(EventData eventData)
	{
		String taskGuid = eventData.getProvidedGuid();
		if (taskGuid == null)
		{
			return null;
		}

		// Try and find task
		TaskEntity task = taskRepository.getByGuid(taskGuid);

		if (task == null)
		{
			return null;
		}

		// The event's own status code is parsed rather than a fixed aborted value, so the exact
		// code within the range is what gets stored.
		task.setStatus(TaskStatus.parse(eventData.getTaskStatus()));

		taskRepository.update(task);

		MessageEntity messageEntity = new MessageEntity();
		messageEntity.setText(task.getTitle());
		messageEntity.setTitle(context.getString(R.string.lbl_aborted_task));
		messageEntity.setStatus(false);
        // A fresh random GUID per call means every abort event adds its own message row, even for
        // the same task.
        messageEntity.setGuid(AppUtils.randomUuid());

		messageDao.insert(messageEntity);

		return new NotificationData(context.getString(R.string.lbl_aborted_task), task.getTitle(), false, NotificationIntents.buildTaskAbortedIntent(context, taskGuid), taskGuid);
	}
}
