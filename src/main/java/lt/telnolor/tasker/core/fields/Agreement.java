/*
 * Converts a yes/no/unselected choice to and from a nullable integer code, which Jackson writes
 * out as that integer.
 */
package lt.telnolor.tasker.core.fields;

import com.fasterxml.jackson.annotation.JsonValue;

public enum Agreement {
	UNSELECTED(null), YES(1), NO(0);

	private Integer value;

	Agreement(Integer value) {
		this.value = value;
	}

	public static Agreement fromValue(Integer value) {
		if (value == null) {
			return UNSELECTED;
		}
		switch (value) {
			case 0: return NO;
			case 1: return YES;
			// Any code other than 0 or 1, for example 2, falls back to UNSELECTED, just as null
			// does.
			default: return UNSELECTED;
		}
	}

	@JsonValue
	public Integer getValue() {
		return value;
	}
}
