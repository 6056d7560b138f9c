/*
 * Maps a row's sync change state to the integer kept in the _dataStatus column and builds SQL
 * WHERE fragments that select created or modified rows.
 */
package lt.telnolor.tasker.core.sync2;

import java.util.Locale;

public enum ChangeStatus {
	NO_CHANGE(0),
	CREATED(1),
	MODIFIED(2),
	ERROR(3);

	public int code;

	ChangeStatus(int code) {
		this.code = code;
	}

	public static ChangeStatus fromInteger(Integer dataStatus) {
		// A null status counts as unchanged, while any integer outside 0 to 3 throws
		// IllegalStateException.
		if (dataStatus == null) return NO_CHANGE;

		switch (dataStatus) {
			case 0:
				return NO_CHANGE;
			case 1:
				return CREATED;
			case 2:
				return MODIFIED;
			case 3:
				return ERROR;
			default:
				throw new IllegalStateException("status not supported: " + dataStatus);
		}
	}

	public static String createdOrModifiedClause() {
		// Gives " (_dataStatus=1 OR _dataStatus=2) ", whose outer spaces let it be spliced into a
		// larger query.
		return String.format(Locale.US, " (%s=%s OR %s=%s) ",
				"_dataStatus", CREATED.code,
				"_dataStatus", MODIFIED.code
		);
	}

	public static String createdOrModifiedClauseFor(String table) {
		// Positional arguments reuse the table and column, so table t gives " (t._dataStatus=1 OR
		// t._dataStatus=2) ".
		return String.format(Locale.US, " (%1$s.%2$s=%3$s OR %1$s.%2$s=%4$s) ",
				table, "_dataStatus", CREATED.code, MODIFIED.code
		);
	}

}
