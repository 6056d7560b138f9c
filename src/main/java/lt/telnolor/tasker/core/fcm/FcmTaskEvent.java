/*
 * Maps a task-creation push event to its string identifier.
 */
package lt.telnolor.tasker.core.fcm;

public enum FcmTaskEvent {
    TASK_CREATED("ito.task.created");

    String value;

    FcmTaskEvent(String value) {
        this.value = value;
    }
}
