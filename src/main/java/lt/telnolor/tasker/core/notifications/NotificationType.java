/*
 * Integer codes for the notification kinds, carried in intent extras and stored in the
 * notifications table's action column.
 */
package lt.telnolor.tasker.core.notifications;

public enum  NotificationType {
    UNKNOWN(0),
    MESSAGE(1),
    NEW_TASK(2),
    TASK_MATE(3),
    TASK_ABORTED(4),
    PLANNED_TIME_REMINDER(5),
    TASK_PAST_DUE(6)
    ;

    private Integer code;
    NotificationType(Integer code) {
        this.code = code;
    }

    /**
     * Null and any unmatched code map to UNKNOWN, so 0, 7 and -1 all give UNKNOWN.
     */
    public static NotificationType fromCode(Integer code) {
        if(code == null) {
            return UNKNOWN;
        }
        switch (code) {
            case 1: return MESSAGE;
            case 2: return NEW_TASK;
            case 3: return TASK_MATE;
            case 4: return TASK_ABORTED;
            case 5: return PLANNED_TIME_REMINDER;
            case 6: return TASK_PAST_DUE;
            default: return UNKNOWN;
        }
    }
    public Integer getCode() {
        return code;
    }
}
