/*
 * Builds NotificationData for a task, either a planned-time reminder or a past-due alert. Both use
 * the task title, and pass the task index to the intent builder and as the last constructor
 * argument.
 */
package lt.telnolor.tasker.core.services;

import android.content.Context;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationIntents;
import lt.telnolor.tasker.demo.R;

public class NotificationFactory {
    public static NotificationData createPlannedNotification(Context context, TaskEntity task) {
        // Priority 1 marks the notification important. A null priority is not important, and
        // neither is any other value, such as 2.
        boolean important = task.getTaskTypePriority() != null && task.getTaskTypePriority().intValue() == 1;

        NotificationData notification = new NotificationData(
                task.getTitle(),
                context.getString(R.string.lbl_task_is_planned_at, DateTimeFormats.dateTimeMinutesFormatter().format(task.getPlannedTime())),
                important,
                NotificationIntents.buildPlannedTimeReminderIntent(context, task.index()),
                task.index()
        );
        return notification;
    }

    public static NotificationData createPastDueNotification(Context context, TaskEntity task) {
        // Past-due alerts are never flagged important, whatever the task's priority.
        NotificationData notification = new NotificationData(
                task.getTitle(),
                context.getString(R.string.lbl_task_has_been_past_due),
                false,
                NotificationIntents.buildTaskPastDueIntent(context, task.index()),
                task.index()
        );
        return notification;
    }
}
