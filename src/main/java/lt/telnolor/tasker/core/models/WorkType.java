/*
 * Tells whether work is measured in hours or in units, pairing each with an integer JSON code and
 * a string resource for its translated name.
 */
package lt.telnolor.tasker.core.models;

import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

import lt.telnolor.tasker.demo.R;

public enum WorkType implements Serializable {
	HOURS( 1, R.string.lbl_work_type_hours ),
	UNITS( 2, R.string.lbl_work_type_units );

	private int value;
	@StringRes
	private int translationResId;

	WorkType( int value, @StringRes int translationResId ) {
		this.value = value;
		this.translationResId = translationResId;
	}

	public int getTranslation() {
		return this.translationResId;
	}

	@JsonValue
	public int getValue() {
		return this.value;
	}

	/**
	 * Null and unknown codes default to HOURS, so a code of 0 parses as HOURS and is written back
	 * as 1.
	 */
	@JsonCreator
	public static WorkType parse( Integer number ) {
		if ( number == null ) return HOURS;
		switch ( number ) {
			case 1:
				return HOURS;
			case 2:
				return UNITS;
			default:
				return HOURS;
		}
	}
}
