/*
 * Operations the messages screen needs: delete by guid from either table, mark a message read,
 * turn a tapped item into an action, and observe the combined list.
 */
package lt.telnolor.tasker.core.messages.items;

import io.reactivex.Observable;

import java.util.List;

public interface MessageRepository {

    void deleteNotification(String index);
    void deleteMessage(String index);
    void markAsRead(MessageItem message);
    MessageAction resolveAction(MessageItem item);
    Observable<List<MessageItem>> observeAll();
}
