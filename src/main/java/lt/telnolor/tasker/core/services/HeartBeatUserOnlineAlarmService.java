/*
 * IntentService run by a repeating alarm every fifteen minutes. Each run starts the sync service,
 * registers a default sync provider on the event bus, posts reminders for tasks due within the
 * next hour and runs the past-due check. The static helpers share one PendingIntent, keyed by
 * request code 958, to set, cancel and detect the alarm. Dependencies are injected at the start of
 * onHandleIntent, so the fields stay null until a run begins.
 */
package lt.telnolor.tasker.core.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.alarms.AlarmScheduler;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.exceptions.NoSettingException;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.events.DefaultSyncProvider;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class HeartBeatUserOnlineAlarmService extends IntentService {

    private static final String TAG = HeartBeatUserOnlineAlarmService.class.getSimpleName();

    @Inject
    EventBus eventBus;
    @Inject
    DelegatingLogger logger;

    /**
     * Together with the service intent, this identifies the PendingIntent; cancelling, scheduling
     * and isScheduled must all use it to refer to the same alarm.
     */
    private static final int requestCode = 958;

    public HeartBeatUserOnlineAlarmService() {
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

    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, HeartBeatUserOnlineAlarmService.class);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of adding another,
        // so repeated calls refer to one alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, HeartBeatUserOnlineAlarmService.requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static boolean isScheduled(Context context) {
        Intent intent = new Intent(context, HeartBeatUserOnlineAlarmService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, HeartBeatUserOnlineAlarmService.requestCode,
                intent, PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists.
        return pendingIntent != null;
    }

    /**
     * Schedules repeating event every 15 min
     */
    public static void scheduleRepeating(Context context) {
        AlarmScheduler alarms = new AlarmScheduler(context);
        PendingIntent intent = createPendingIntent(context);

        // 60 × 1000 × 15 = 900,000 ms, computed in int and widened to long, well within range.
        final long FIFTEEN_MIN = 60 * 1000 * 15;

        // The first run is due at the current time, then every 15 minutes.
        alarms.scheduleRepeating(
                Calendar.getInstance().getTime(),
                FIFTEEN_MIN,
                intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // Injection happens here rather than in the constructor, so eventBus and logger can only
        // be used from this point on.
        AppComponentFactory.getComponent(this).injectHeartBeatService(this);
        logger.debug(TAG, "onHandleIntent");

        // Starts the sync service first, then posts the register command carrying a fresh
        // DefaultSyncProvider.
        SyncService.startIgnoring(this);
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new DefaultSyncProvider());

        ReminderScheduler reminders = new ReminderScheduler(this);
        reminders.scheduleAll();

        // Only NoSettingException is caught and reported. Reminders have already been posted by
        // then, so a missing setting skips only the past-due check.
        try {
            PastDueChecker pastDue = new PastDueChecker(this);
            pastDue.checkPastDue();
        } catch (NoSettingException e){
            CrashReporter.logException(e);
        }
    }
}
