/*
 * Queues messages and turns them into notification entries on demand. addMessages appends, and
 * buildNotifications converts every queued message into a non-urgent entry that opens
 * AllTasksActivity, then empties the queue so each message is shown once.
 */
package lt.telnolor.tasker.core.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

public class PendingMessageNotifications {
    private final Context context;
    private List<MessageEntity> messages = new ArrayList<>();

    public PendingMessageNotifications(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    /**
     * Each call makes a new PendingIntent with a random request code, so every message entry gets
     * its own one-shot intent.
     */
    private PendingIntent buildContentIntent() {
        Intent intent = new Intent(context, AllTasksActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);
    }

    public List<NotificationData> buildNotifications() {
        List<NotificationData> result = new ArrayList<>();
        for (MessageEntity message : messages) {
            result.add(new NotificationData(message.getTitle(), message.getText(), false, buildContentIntent(), message.index()));
        }
        messages.clear();
        return result;
    }

    /**
     * The list must be non-null, as addAll throws on null.
     */
    public void addMessages(List<MessageEntity> list) {
        this.messages.addAll(list);
    }
}
