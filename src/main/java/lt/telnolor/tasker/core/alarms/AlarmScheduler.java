package lt.telnolor.tasker.core.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Date;

/**
 * Utility class to schedule regular wake-up calls using {@link AlarmManager}
 */
public class AlarmScheduler {

    /**
     * AlarmManager used to schedule events
     */
    private final AlarmManager alarmManager;

    /**
     * Current Application context
     */
    private Context context;

    /**
     * Default constructor
     *
     * @param context Application or Activity context
     */
    public AlarmScheduler(Context context) {
        // Fail at construction rather than later inside getSystemService with a less clear null
        // dereference.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Cancels scheduled action callback
     *
     * @param callback Action's callback
     */
    public void cancel(PendingIntent callback) {
        // Cancelling matches alarms by an equal PendingIntent, so the caller must pass one built
        // with the same intent as the scheduled one. The PendingIntent is cancelled too, so an
        // isScheduled check (FLAG_NO_CREATE) no longer finds it.
        alarmManager.cancel(callback);
        callback.cancel();
    }

    /**
     * Schedules a single action sometime in the future.
     *
     * @param at       When the action should be executed.
     * @param callback Callback to execute sometime in the future.
     */
    public void schedule(Date at, PendingIntent callback) {
        // RTC_WAKEUP uses wall-clock time, so the alarm follows changes to the device clock and
        // wakes the device to fire; a time already in the past fires as soon as possible.
        alarmManager.set(AlarmManager.RTC_WAKEUP, at.getTime(), callback);
    }

    /**
     * Schedules a repeating action.
     * Repeating interval will be approximated to match system wake-up to save battery life.
     *
     * @param at       When the action should be executed first.
     * @param interval Approximate time between repetitions
     * @param callback Callback to execute sometime in the future.
     */
    public void scheduleRepeating(Date at, long interval, PendingIntent callback) {
        // Inexact repeating lets the system batch this alarm with others, so both the first
        // trigger and the spacing between repetitions may drift from the requested values.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at.getTime(), interval, callback);
    }
}
