/*
 * Names the three kinds of data change; JSON writes each one as its constant name.
 */
package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ChangeType {
	INSERT,
	UPDATE,
	DELETE;

	@JsonValue
	public String toValue() {
		return name();
	}
}
