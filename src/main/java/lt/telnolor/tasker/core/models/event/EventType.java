/*
 * Assigns each event kind a fixed integer code and converts codes back to constants. fromCode maps
 * every constant's code back to that constant, and any other value to UNKNOWN.
 */
package lt.telnolor.tasker.core.models.event;

public enum EventType {
	UNKNOWN(0), MESSAGE(1), DATA_UPDATE(2), TASK_STATUS(3), ASSIGNED(4), USER_DATA_CHANGED(5), SEND_SIGNATURE(6), FORCE_TASK_SYNC(
			7), SEND_DATABASE_TO_SERVER(8), GCM_ONLINE_REQUEST(9), DATABASE_BACKUPS(10),
	FCM_CHECK(11),
	DELETE_GOOGLE_FCM_CASHED_TOKEN_CREATE_NEW(13),
	RAW_QUERY(14),
	FCM_LOCATION_UPDATE(15);

	private int code;

	EventType(int code) {
		this.code = code;
	}

	/**
	 * The switch unboxes the argument, so null throws NullPointerException. Code 12 has no
	 * constant and returns UNKNOWN, as does any other unmatched value.
	 */
	public static EventType fromCode(Integer code) {
		switch (code) {
			case 0:
				return UNKNOWN;
			case 1:
				return MESSAGE;
			case 2:
				return DATA_UPDATE;
			case 3:
				return TASK_STATUS;
			case 4:
				return ASSIGNED;
			case 5:
				return USER_DATA_CHANGED;
			case 6:
				return SEND_SIGNATURE;
			case 7:
				return FORCE_TASK_SYNC;
			case 8:
				return SEND_DATABASE_TO_SERVER;
			case 9:
				return GCM_ONLINE_REQUEST;
			case 10:
				return DATABASE_BACKUPS;
			case 11:
				return FCM_CHECK;
			case 13:
				return DELETE_GOOGLE_FCM_CASHED_TOKEN_CREATE_NEW;
			case 14:
				return RAW_QUERY;
			case 15:
				return FCM_LOCATION_UPDATE;
		}
		return UNKNOWN;
	}

	public int getCode() {
		return code;
	}
}
