/*
 * Maps the integer codes 1 to 3 to TYPE1 to TYPE3 for Jackson, and null or any other code to
 * UNDEFINED.
 */
package lt.telnolor.tasker.core.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ItemType {

    TYPE1(1),
    TYPE2(2),
    TYPE3(3),
    UNDEFINED(null);

	Integer value;

	ItemType( Integer value ) {
		this.value = value;
	}

	@JsonCreator
	public static ItemType parse( Integer id ) {
		if ( id == null) return UNDEFINED;
		switch ( id ) {
			case 1: return TYPE1;
			case 2: return TYPE2;
			case 3: return TYPE3;
		}
		return UNDEFINED;
	}

	/**
	 * UNDEFINED holds a null value, so an unknown code such as 7 parses as UNDEFINED and is
	 * written back as JSON null.
	 */
	@JsonValue
	public Integer getValue() {
		return value;
	}
}
