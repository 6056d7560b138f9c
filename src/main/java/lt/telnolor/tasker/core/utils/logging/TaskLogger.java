/*
 * Writes task messages at info level under tag "c". Each message is prefixed with the task's
 * index, which comes either from a TaskEntity or from the caller directly.
 */
package lt.telnolor.tasker.core.utils.logging;

import androidx.annotation.Nullable;

import java.util.Locale;

import lt.telnolor.tasker.core.models.TaskEntity;

import app.logging.Logger;

public class TaskLogger {
    private final static String TAG = "c";
    private final Logger logger;

    public TaskLogger(Logger logger) {
        this.logger = logger;
    }

    public void logTaskMessage(@Nullable String taskIndex, String message) {
        // A null index is formatted as the text null, e.g. "Task null: saved".
        logger.info(TAG, String.format(Locale.US, "Task %s: %s", taskIndex, message));
    }

    @Nullable
    private String taskIndex(@Nullable TaskEntity taskEntity) {
        if (taskEntity == null) {
            return null;
        }

        return taskEntity.index();
    }

    public void logTaskEntry(@Nullable TaskEntity taskEntity, String message) {
        logTaskMessage(taskIndex(taskEntity), message);
    }
}
