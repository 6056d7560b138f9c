/*
 * Starts and checks the app's background schedules through static helpers on each service class.
 * startAll calls each service's schedule entry point unconditionally. checkAll runs one check per
 * service: each asks whether that service's alarm is still registered, logs the answer under TAG,
 * and reschedules only when it is missing. The checks share no state beyond the passed context,
 * logger and settings, so their order only sets the order of log lines.
 */
package lt.telnolor.tasker.core.alarms;

import android.content.Context;

import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.services.HeartBeatUserOnlineAlarmService;
import lt.telnolor.tasker.core.services.SyncAlarmIntentService;
import lt.telnolor.tasker.core.services.TaskTypeNotificationsIntentService;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class ServiceStarter {

    private static final String TAG = "b";

    /**
     * Calls the scheduling entry points of all background services.
     *
     * @param context current application or service context
     */
    public static void startAll(@NotNull Context context) {
        HeartBeatUserOnlineAlarmService.schedule(context);
        SyncAlarmIntentService.schedule(context);
        // FCM registration is cancelled here rather than scheduled; checkFcmRegistration is the
        // path that schedules the daily registration when none is found.
        FcmRegistrar.cancelScheduledRegistration(context);
        TaskTypeNotificationsIntentService.schedule(context);
    }

    /**
     * Call this method to make sure all services are still scheduled
     * and to get logs about all service started or scheduled.
     *
     * @param logger Logger on which status messages will be displayed
     * @param context Context for System Service binding
     */
    public static void checkAll(Logger logger, Context context, SettingsSingleton settingsSingleton) {
        checkHook(logger, context, settingsSingleton);
        checkHeartBeat(logger, context);
        checkSync(logger, context);
        checkFcmRegistration(logger, context);
        checkUploadCoordinates(logger, context, settingsSingleton);
    }

    protected static void checkHook(Logger logger, Context context, SettingsSingleton settingsSingleton) {
    }

    protected static void checkFcmRegistration(Logger logger, Context context) {
        // A new daily registration is requested only when isRegistrationScheduled reports none, so
        // calling checkAll again while one exists only logs.
        if (FcmRegistrar.isRegistrationScheduled(context)) {
            logger.debug(TAG, "FcmRegistrationIntentService is set");
        } else {
            logger.debug(TAG, "FcmRegistrationIntentService setting new");
            FcmRegistrar.scheduleDailyRegistration(context);
        }
    }

    protected static void checkHeartBeat(Logger logger, Context context) {
        if (HeartBeatUserOnlineAlarmService.isScheduled(context)) {
            logger.debug(TAG, "HeartBeatUserOnlineAlarmService is set");
        } else {
            logger.debug(TAG, "HeartBeatUserOnlineAlarmService setting new");
            HeartBeatUserOnlineAlarmService.scheduleRepeating(context);
        }
    }

    protected static void checkSync(Logger logger, Context context) {
        if (SyncAlarmIntentService.isScheduled(context)) {
            logger.debug(TAG, "SyncAlarmIntentService is set");
        } else {
            logger.debug(TAG, "SyncAlarmIntentService setting new");
            SyncAlarmIntentService.scheduleRepeating(context);
        }
    }

    protected static void checkUploadCoordinates(Logger logger, Context context, SettingsSingleton settingsSingleton) {
        // Unlike the other checks, rescheduling here needs the settings, which checkAll passes
        // through to scheduleNotifications.
        if (TaskTypeNotificationsIntentService.isScheduled(context)) {
            logger.debug(TAG, "UploadCoordinatesIntentService is send");
        } else {
            logger.debug(TAG, "UploadCoordinatesIntentService setting new");
            TaskTypeNotificationsIntentService.scheduleNotifications(context, settingsSingleton);
        }
    }
}
