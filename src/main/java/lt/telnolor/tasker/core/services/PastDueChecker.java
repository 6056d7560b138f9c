/*
 * Marks tasks as past due and tells the user about them. The constructor fills the four injected
 * fields through the app's Dagger component, so the other methods work only after construction.
 * checkPastDue picks a repository query from the past-due setting, then flags and saves each
 * returned task with the current local time. It then hands the same list to notifyPastDue, which
 * both posts a notification for each task and stores it as a message.
 */
package lt.telnolor.tasker.core.services;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.repository.MessageDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.exceptions.NoSettingException;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import org.threeten.bp.OffsetDateTime;

public class PastDueChecker {
	@Inject
	MaterialBase taskRepository;
	@Inject
	SettingsSingleton settings;
	@Inject
	MessageDao messageDao;
	@Inject
	NotificationDispatcher notificationHelper;
	private Context context;

	public PastDueChecker(Context context) {
		// Injection must run first, because every other method reads the injected fields, which
		// are null until this call sets them.
		AppComponentFactory.getComponent(context).inject(this);
		this.context = context;
	}

	/**
	 * send message to messages list
	 *
	 * @param data message data
	 */
	private void saveMessage(NotificationData data) {
		final MessageEntity messageEntity = new MessageEntity();
		messageEntity.setTitle(data.title);
		messageEntity.setText(data.text);
		messageEntity.setStatus(false);
		// A fresh random UUID is made on each call, so two calls with the same notification data
		// still store two messages with different guids.
		messageEntity.setGuid(AppUtils.randomUuid());

		messageDao.insert(messageEntity);
	}

	private void showNotification(NotificationData data) {
		notificationHelper.postNotification(data);
	}

	public void checkPastDue() throws NoSettingException {
		// now is read once, so the query and every task's updated time in this pass use the same
		// instant.
		OffsetDateTime now = DateTimeFormats.localNow();
		List<TaskEntity> tasks;
		// Any past-due type other than the two handled ones ends the check with NoSettingException
		// before any task is changed.
		switch (settings.getPastDueType()) {
			case BY_PLANNED_TIME:
				tasks = taskRepository.findTasksDueOn(now);
				break;
			case BY_PLANNED_END_TIME:
				tasks = taskRepository.getTasksCreatedOn(now);
				break;
			default:
				throw new NoSettingException();
		}

		for (TaskEntity task : tasks) {
			task.setPastDue(Boolean.TRUE);
			task.setDataModified();
			task.setUpdated(now);
			taskRepository.update(task);
		}

		// Notifications go out only after every task has been updated; if an update throws, none
		// are sent.
		notifyPastDue(tasks);
	}

	public void notifyPastDue(List<TaskEntity> tasks) {
		for (final TaskEntity task : tasks) {
			final NotificationData notificationData = NotificationFactory.createPastDueNotification(context, task);
			// When the factory returns null the method returns at once, so any later tasks in the
			// list get no notification or message.
			if (notificationData == null) return;

			showNotification(notificationData);
			saveMessage(notificationData);
		}
	}
}
