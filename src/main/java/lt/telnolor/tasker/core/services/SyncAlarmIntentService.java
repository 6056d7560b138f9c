/*
 * IntentService fired by an hourly alarm. If the account session reports a registered user, it
 * starts the sync service and asks SyncStarter to begin a sync; otherwise it logs the case and
 * reports a message. The static helpers share one PendingIntent, keyed by request code 77444744,
 * to set, cancel and detect the alarm. Injection happens at the start of each run.
 */
package lt.telnolor.tasker.core.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.alarms.AlarmScheduler;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class SyncAlarmIntentService extends IntentService {

    private static final String TAG = SyncAlarmIntentService.class.getSimpleName();

    @Inject
    DelegatingLogger logger;
    @Inject
    Logger syncRepository;
    @Inject
    Storage syncStore;
    @Inject
    AccountSession session;

    /**
     * This request code is what ties scheduleRepeating, schedule and isScheduled to the same
     * PendingIntent.
     */
    private static final int requestCode = 77444744;

    public SyncAlarmIntentService() {
        super(SyncAlarmIntentService.class.getSimpleName());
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
        Intent intent = new Intent(context, SyncAlarmIntentService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, SyncAlarmIntentService.requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static boolean isScheduled(Context context) {
        Intent intent = new Intent(context, SyncAlarmIntentService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, SyncAlarmIntentService.requestCode,
                intent, PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE makes getService return null instead of creating a PendingIntent, so this
        // tests for the alarm without side effects.
        return pendingIntent != null;
    }

    /**
     * Schedules repeating event every hour
     */
    public static void scheduleRepeating(Context context) {
        AlarmScheduler alarms = new AlarmScheduler(context);
        PendingIntent intent = createPendingIntent(context);

        // 60 × 1000 × 60 = 3,600,000 ms.
        final long ONE_HOUR = 60 * 1000 * 60;
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR, 1);   // first run is one hour from now

        // Scheduled at 10:05, the first run is due around 11:05, then every hour after that.
        alarms.scheduleRepeating(
                next.getTime(),
                ONE_HOUR,
                intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The fields are null until this line; logger and session are used right after it.
        AppComponentFactory.getComponent(this).injectSyncAlarmIntentService(this);

        logger.debug(TAG, "onHandleIntent");

        boolean isRegistered = session.isUserRegistered();
        if (isRegistered) {
            logger.debug(TAG, "data is valid start sync");
            SyncService.startIgnoring(this);
            SyncStarter starter = new SyncStarter(this);
            // The result only goes to the debug log; a false result is not retried here.
            boolean started = starter.startSync();
            logger.debug(TAG, "start sync event push: " + started);
        } else {
            logger.debug(TAG, "data is not valid");
            CrashReporter.logMessage(3, TAG, "need to check this");
        }

    }
}
