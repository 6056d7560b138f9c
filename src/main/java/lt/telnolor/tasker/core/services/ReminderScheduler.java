/*
 * Finds tasks planned within a quarter-hour window of the next hour, choosing the window by task
 * category. For each task found it posts a notification and stores a message with status false.
 * scheduleAll runs the three categories in turn. Each category looks up its task types, then
 * queries tasks of those types between the window bounds. Repositories and the notifier are
 * injected in the constructor, so an instance is ready once created.
 */
package lt.telnolor.tasker.core.services;

import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.ItemType;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.notifications.NotificationIntents;
import lt.telnolor.tasker.core.utils.AppUtils;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class ReminderScheduler {

    /**
     * Window offsets in milliseconds: 900,000, 1,800,000, 2,700,000 and 3,600,000, each computed
     * in int and widened to long.
     */
    public static final long fifteenMinutes = 1000 * 60 * 15,
            thirtyMinutes = 1000 * 60 * 30,
            fortyFiveMinutes = 1000 * 60 * 45,
            oneHour = 1000 * 60 * 60;

    @Inject
    TaskTypeDao taskTypeRepository;
    @Inject
    MaterialBase taskRepository;
    @Inject
    MessageDao messageRepository;
    @Inject
    NotificationDispatcher notifier;

    private Context context;

    public ReminderScheduler(Context context) {
        // Fields are filled from the app component reached through the given context before the
        // context is stored.
        AppComponentFactory.getComponent(context).injectReminderScheduler(this);
        this.context = context;
    }

    // Each category covers its own quarter-hour window within the next hour, in UTC.
    private void scheduleForType(ItemType taskType) {
        List<TaskTypeEntity> types = taskTypeRepository.findTaskTypesByCategory(taskType);
        // A category with no task types returns early, so no task query runs for it.
        if (types.size() == 0) return;

        OffsetDateTime now = OffsetDateTime.now();
        OffsetDateTime utc = OffsetDateTime.now();
        // The current instant in epoch milliseconds; every window bound is an offset from it,
        // expressed at the UTC offset.
        long convertedTime = OffsetDateTime.now().toInstant().toEpochMilli();

        OffsetDateTime start, end;
        switch (taskType) {
            // Worked example: at 12:00 UTC, TYPE1 looks at 12:15 to 12:30, TYPE2 at 12:30 to 12:45
            // and TYPE3 at 12:45 to 13:00.
            case TYPE1:
                start = OffsetDateTime.ofInstant(Instant.ofEpochMilli(convertedTime + fifteenMinutes), ZoneOffset.UTC);
                end = OffsetDateTime.ofInstant(Instant.ofEpochMilli(convertedTime + thirtyMinutes), ZoneOffset.UTC);
                break;
            case TYPE2:
                start = OffsetDateTime.ofInstant(Instant.ofEpochMilli(convertedTime + thirtyMinutes), ZoneOffset.UTC);
                end = OffsetDateTime.ofInstant(Instant.ofEpochMilli(convertedTime + fortyFiveMinutes), ZoneOffset.UTC);

                break;
            case TYPE3:
                start = OffsetDateTime.ofInstant(Instant.ofEpochMilli(convertedTime + fortyFiveMinutes), ZoneOffset.UTC);
                end = OffsetDateTime.ofInstant(Instant.ofEpochMilli(convertedTime + oneHour), ZoneOffset.UTC);

                break;
            default:
                // Any other category posts nothing.
                return;
        }

        List<TaskEntity> foundTasks = taskRepository.findTasksByTypesBetween(types, start, end);
        notifyTasks(foundTasks);
    }

    /**
     * Copies the notification's title and text into a new message with status false and a random
     * guid, so each post gets its own record even when titles repeat.
     */
    private void saveMessage(NotificationData data) {
        MessageEntity message = new MessageEntity();
        message.setTitle(data.title);
        message.setText(data.text);
        message.setStatus(false);
        message.setGuid(AppUtils.randomUuid());
        messageRepository.insert(message);
    }

    private PendingIntent buildContentIntent(TaskEntity task) {
        return NotificationIntents.buildPlannedTimeReminderIntent(context, task.index());
    }

    private void postNotification(NotificationData notification) {
        notifier.postNotification(notification);
    }

    public void scheduleAll() {
        scheduleForType(ItemType.TYPE1);
        scheduleForType(ItemType.TYPE2);
        scheduleForType(ItemType.TYPE3);
    }

    public void notifyTasks(List<TaskEntity> tasks) {
        for (TaskEntity task : tasks) {
            NotificationData notificationData = NotificationFactory.createPlannedNotification(context, task);
            // The loop ends at the first null result, so that task and all remaining tasks get
            // neither a notification nor a message.
            if (notificationData == null) return;

            // The notification is posted before its message is saved.
            postNotification(notificationData);
            saveMessage(notificationData);
        }
    }

}
