/*
 * Contract for gathering notification sources, namely server tasks, prepared entries and messages,
 * and posting them either one entry at a time or all queued entries through show.
 */
package lt.telnolor.tasker.core.notifications;

import java.util.List;

import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;

public interface NotificationDispatcher {

    void handleServerTasks(List<ServerTaskEntity> res);

    void addNotification(NotificationData data);

    void addMessages(List<MessageEntity> msgs);

    void postNotification(NotificationData data);

    void show();

}
