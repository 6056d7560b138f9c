/*
 * Outcome of resolving a tapped item: a type plus an optional user message and task guid, each of
 * which may be null.
 */
package lt.telnolor.tasker.core.messages.items;

public interface MessageAction {

    enum Type {
        ERROR,
        MESSAGE,
        TASK,
        ABORTED,
        TASK_DELETED,
        NO_ACTION
    }

    String getMessage();

    Type getType();

    String getTaskGuid();
}
