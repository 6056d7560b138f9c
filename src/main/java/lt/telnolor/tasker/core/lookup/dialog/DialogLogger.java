package lt.telnolor.tasker.core.lookup.dialog;

import lt.telnolor.tasker.core.utils.logging.TaskLog;

/**
 * Debug log of the lookup dialogs, written to the task log under the caller's tag.
 */
final class DialogLogger {

    private DialogLogger() {
    }

    static void log(String tag, String message) {
        // The tag is passed through unchanged; nothing is added to it.
        TaskLog.debugTagged(tag, message);
    }
}
