/*
 * IntentService run once a day at a configured hour. For each task type with a days-before
 * reminder set, it finds tasks of that type planned on the day that many days ahead. It then posts
 * a planned-time notification for each task found. scheduleNotifications sets the daily repeating
 * alarm and schedule cancels it, both through the PendingIntent with request code 56987. Unlike
 * ReminderScheduler, it stores no messages.
 */
package lt.telnolor.tasker.core.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.alarms.AlarmScheduler;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.notifications.NotificationData;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import org.threeten.bp.OffsetDateTime;

public class TaskTypeNotificationsIntentService extends IntentService {

    public static final String TAG = TaskTypeNotificationsIntentService.class.getSimpleName();

    public static final int requestCode = 56987;
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms, one day, which fits in an int.
     */
    public static final int dayMillis = 1000 * 60 * 60 * 24;

    @Inject
    TaskTypeDao taskTypeRepository;
    @Inject
    MaterialBase taskRepository;
    @Inject
    DelegatingLogger logger;

    @Inject
    NotificationDispatcher notifier;

    public TaskTypeNotificationsIntentService() {
        super(TAG);
    }

    /**
     * Cancels the pending alarm of this service.
     */
    public static void schedule(Context context) {
        AlarmScheduler alarms = new AlarmScheduler(context);

        PendingIntent intent = createPendingIntent(context);
        alarms.cancel(intent);
    }

    public static OffsetDateTime endOfDay(OffsetDateTime dateTime, int days) {
        // Worked example: 10:15:30 with days 2 becomes 23:59:59 two days later. Nanoseconds and
        // the input's offset are left as they were.
        return dateTime.withSecond(59).withMinute(59).withHour(23).plusDays(days);
    }

    public static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, TaskTypeNotificationsIntentService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, TaskTypeNotificationsIntentService.requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static Date nextOccurrence(Calendar now, int fireAtHour) {
        // Works on a clone, so the caller's Calendar is not changed.
        Calendar fireDate = (Calendar) now.clone();
        // Only the hour is replaced; minutes and seconds stay as in now. For now 14:20:05 and hour
        // 9, this gives 09:20:05 today, which is before now, so the next step moves it to 09:20:05
        // tomorrow. For hour 18 it stays at 18:20:05 today.
        fireDate.set(Calendar.HOUR_OF_DAY, fireAtHour);

        Calendar nowCalendar = (Calendar) now.clone();
        // If fireAtHour equals the current hour, fireDate equals now, after is false, and the
        // first run is due immediately.
        if (nowCalendar.after(fireDate)) {
            // if today is past the notification time, fire off tomorrow.
            fireDate.add(Calendar.HOUR_OF_DAY, 24);
        }
        return fireDate.getTime();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        AppComponentFactory.getComponent(this).injectTaskTypeNotificationsIntentService(this);

        logger.debug(TAG, "onHandleIntent");

        // Each task type is handled on its own, with one task query per type.
        for (TaskTypeEntity taskType : taskTypeRepository.getAll(false)) {
            List<TaskEntity> tasks = findRemindersFor(taskType);
            notifyTasks(tasks);
        }
    }

    private List<TaskEntity> findRemindersFor(TaskTypeEntity taskType) {

        Integer daysRemindBefore = taskType.getDaysRemindBefore();
        // A type with no days-before value produces no reminders.
        if (daysRemindBefore == null) return Collections.emptyList();

        OffsetDateTime now = OffsetDateTime.now();
        // A value of 0 covers the rest of today from midnight; 1 covers all of tomorrow, 00:00:00
        // to 23:59:59, at the current offset.
        OffsetDateTime start = startOfDay(now, daysRemindBefore);
        OffsetDateTime end = endOfDay(now, daysRemindBefore);

        return taskRepository.findTasksByTypesBetween(Collections.singletonList(taskType), start, end);

    }

    public static boolean isScheduled(Context context) {
        Intent intent = new Intent(context, TaskTypeNotificationsIntentService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, TaskTypeNotificationsIntentService.requestCode,
                intent, PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    public static void scheduleNotifications(Context context, SettingsSingleton settings) {
        int notificationHour = settings.getTaskTypeNotificationHour();
        // -1 returns without scheduling, and any existing alarm is left as it is.
        if (notificationHour == -1) return;

        AlarmScheduler scheduler = new AlarmScheduler(context);
        // The first run is at the next occurrence of the hour, then every dayMillis.
        scheduler.scheduleRepeating(
                nextOccurrence(Calendar.getInstance(), notificationHour),
                dayMillis,
                createPendingIntent(context));
    }

    private void notify(NotificationData data) {
        this.notifier.postNotification(data);
    }

    private void notifyTasks(List<TaskEntity> tasks) {
        for (TaskEntity task : tasks) {
            NotificationData data = NotificationFactory.createPlannedNotification(this, task);
            // A null result skips only that task; the remaining tasks are still notified.
            if (data == null) continue;
            notify(data);
        }
    }

    /**
     * Counterpart of endOfDay: 10:15:30 with days 1 becomes 00:00:00 the next day, with
     * nanoseconds kept.
     */
    public static OffsetDateTime startOfDay(OffsetDateTime dateTime, int days) {
        return dateTime.withSecond(0).withMinute(0).withHour(0).plusDays(days);
    }
}
