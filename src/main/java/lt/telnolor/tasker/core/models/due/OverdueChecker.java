/*
 * Decides whether a task counts as overdue from its type, its due string and its current status.
 * It returns false for a missing due value, for type 1, for statuses at or past the IN_PROGRESS
 * band, and for a due string that cannot be parsed. Otherwise it compares the parsed due time with
 * the current local time.
 */
package lt.telnolor.tasker.core.models.due;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeParseException;

public class OverdueChecker {

    LocalDateTime now() {
        return LocalDateTime.now();
    }

    public boolean isOverdue(Integer type, String due, Integer currentStatus) {
        if (due == null) {
            return false;
        }
        if (type != null && type == 1) {
            return false;
        }
        // Statuses are compared by their hundreds, so any status in the same hundred as
        // IN_PROGRESS or in a higher one stops the check.
        if (currentStatus != null && currentStatus / 100 >= TaskStatus.IN_PROGRESS.getValue() / 100) {
            return false;
        }
        LocalDateTime dateDue;
        try {
            dateDue = LocalDateTime.parse(due, DateTimeFormats.isoDateTimeFormatter());
        } catch (DateTimeParseException e) {
            TaskLog.recordException(e);
            return false;
        }
        return isBeforeNow(dateDue);
    }

    boolean isBeforeNow(LocalDateTime time) {
        // The comparison is strict, so a due time equal to now is not overdue.
        return time.isBefore(now());
    }
}
