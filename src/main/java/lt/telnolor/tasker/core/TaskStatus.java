/*
 * A task's lifecycle as integer codes, which Jackson reads through parse and writes through
 * getValue. The state checks compare code ranges rather than single constants, so the numeric
 * order of the codes carries meaning and a new status must go into the right range. Unrecognised
 * codes parse to UNKNOWN, whose code of 0 falls outside every range check.
 */
package lt.telnolor.tasker.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lt.telnolor.tasker.core.utils.WhereClause;

public enum TaskStatus {

    UNKNOWN(0),
    INACTIVE(100),
    CONFIRMED(101),
	REOPENED(110),
    UNASSIGNED(102),
    IN_PROGRESS(200),
    STOPPED(300),
    DONE(400),
    DONE_WITH_NOTES(401),
    UNSIGNED(500),
    ABORTED(600);

    private int value;

    TaskStatus(int value) {
        this.value = value;
    }

    @JsonCreator
    public static TaskStatus parse(int value) {
        switch (value) {
            case 200:
                return IN_PROGRESS;
            case 300:
                return STOPPED;
            case 101:
                return CONFIRMED;
            case 102:
                return UNASSIGNED;
            case 400:
                return DONE;
	        case 110:
		        return REOPENED;
	        case 401:
                return DONE_WITH_NOTES;
            case 500:
                return UNSIGNED;
            case 600:
                return ABORTED;
            case 100:
                return INACTIVE;
        }

        return UNKNOWN;
    }

	/**
	 * Matches rows whose status column equals 100 or 101, that is, INACTIVE or CONFIRMED.
	 */
	public static WhereClause getActiveFilter() {

		return WhereClause.or(
			WhereClause.equalTo("status", TaskStatus.INACTIVE.getValue()),
			WhereClause.equalTo("status", TaskStatus.CONFIRMED.getValue())
		);
	}

    @JsonValue
    public int getValue() {
        return value;
    }

    public boolean isCompleted() {
        // True for 400 and above, so UNSIGNED and ABORTED also count as completed.
        return value >= DONE.getValue();
    }

    public boolean isClosed() {
        // && binds tighter than ||, so this is true for codes 400 to 499 or for REOPENED (110):
        // DONE_WITH_NOTES (401) is closed but UNSIGNED (500) is not.
        return value >= DONE.getValue() && value < UNSIGNED.getValue() || value == REOPENED.getValue();
    }

    public boolean isStarted() {
        return value >= IN_PROGRESS.getValue();
    }

    public boolean isStopped() {
        return value >= STOPPED.getValue() && value < DONE.getValue();
    }

    public boolean isUnsigned() {
        return value >= UNSIGNED.getValue() && value < ABORTED.getValue();
    }

	public boolean isNotStarted() {
		// Covers codes 100 to 199: INACTIVE, CONFIRMED, UNASSIGNED and REOPENED, so REOPENED
		// counts as both not started and closed.
		return value >= INACTIVE.getValue() && value < IN_PROGRESS.getValue();
	}

	/**
	 * Given to a user but not started yet: a not-started status other than UNASSIGNED.
	 */
	public boolean isAssigned() {
		return isNotStarted() && this != UNASSIGNED;
	}

	public boolean isInProgress() {
		return this == IN_PROGRESS;
	}
}
