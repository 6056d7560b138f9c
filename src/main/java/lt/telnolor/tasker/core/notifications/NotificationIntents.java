/*
 * Builds the PendingIntents that notifications open and reads their extras back. Every builder
 * targets MainActivity and stores a NotificationType code under EXTRA_ACTION. Each task builder
 * also stores the task guid under EXTRA_DATA_GUID. parseIntent turns such an intent back into a
 * NotificationPayload, so the activity can tell which kind of notification was tapped and for
 * which task.
 */
package lt.telnolor.tasker.core.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import lt.telnolor.tasker.client.ui.main.MainActivity;

public class NotificationIntents {

    /**
     * Carries only the MESSAGE code and no guid, so parsing it gives a null dataGuid. It adds
     * FLAG_UPDATE_CURRENT, which replaces the extras if a matching PendingIntent already exists.
     */
    public static PendingIntent buildMessageIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity, clearing activities above it
        // and delivering the intent to the existing instance instead of stacking a new one.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(NotificationPayload
                .EXTRA_ACTION, NotificationType.MESSAGE.getCode());

        // A random request code keeps each PendingIntent distinct, since intents differing only in
        // extras would otherwise match and share one PendingIntent; FLAG_ONE_SHOT lets it be sent
        // only once.
        return PendingIntent.getActivity(context, new Random().nextInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
    }

    public static PendingIntent buildNewTaskIntent(Context context, String taskGuid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(NotificationPayload.EXTRA_DATA_GUID, taskGuid);
        intent.putExtra(NotificationPayload.EXTRA_ACTION, NotificationType.NEW_TASK.getCode());
        return PendingIntent.getActivity(context, new Random().nextInt(),
                intent, PendingIntent.FLAG_ONE_SHOT);
    }

    public static PendingIntent buildTaskMateIntent(Context context, String taskGuid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(NotificationPayload.EXTRA_DATA_GUID, taskGuid);
        intent.putExtra(NotificationPayload.EXTRA_ACTION, NotificationType.TASK_MATE.getCode());
        return PendingIntent.getActivity(context, new Random().nextInt(),
                intent, PendingIntent.FLAG_ONE_SHOT);
    }

    public static PendingIntent buildTaskPastDueIntent(Context context, String taskGuid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(NotificationPayload.EXTRA_DATA_GUID, taskGuid);
        intent.putExtra(NotificationPayload.EXTRA_ACTION, NotificationType.TASK_PAST_DUE.getCode());
        return PendingIntent.getActivity(context, new Random().nextInt(),
                intent, PendingIntent.FLAG_ONE_SHOT);
    }

    public static PendingIntent buildPlannedTimeReminderIntent(Context context, String taskGuid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(NotificationPayload.EXTRA_DATA_GUID, taskGuid);
        intent.putExtra(NotificationPayload.EXTRA_ACTION, NotificationType.PLANNED_TIME_REMINDER.getCode());
        return PendingIntent.getActivity(context, new Random().nextInt(),
                intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Unlike the other task builders, this one also adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static PendingIntent buildTaskAbortedIntent(Context context, String taskGuid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NotificationPayload.EXTRA_DATA_GUID, taskGuid);
        intent.putExtra(NotificationPayload.EXTRA_ACTION, NotificationType.TASK_ABORTED.getCode());
        return PendingIntent.getActivity(context, new Random().nextInt(),
                intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Returns null for a null intent or one without extras. A missing action extra falls back to
     * UNKNOWN's code 0, which fromCode maps to UNKNOWN, and a missing guid gives null. For
     * example, an intent from buildTaskMateIntent(context, "g") parses to TASK_MATE with dataGuid
     * "g".
     */
    public static NotificationPayload parseIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        if (intent.getExtras() == null) {
            return null;
        }
        NotificationType nid = NotificationType.fromCode(intent
                .getIntExtra(NotificationPayload.EXTRA_ACTION, NotificationType.UNKNOWN.getCode()));
        String taskGuid = intent.getStringExtra(NotificationPayload.EXTRA_DATA_GUID);

        return new NotificationPayload(nid, taskGuid);
    }

}
