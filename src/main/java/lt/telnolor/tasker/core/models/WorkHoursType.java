/*
 * Distinguishes work-hours entries from non-work-hours entries, pairing each with an integer code
 * for JSON and a string resource for its on-screen label.
 */
package lt.telnolor.tasker.core.models;

import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

import lt.telnolor.tasker.demo.R;

public enum WorkHoursType implements Serializable {

	WORK_HOURS( 1, R.string.lbl_work_hours ),
	NON_WORK_HOURS( 2, R.string.lbl_non_work_hours );

	private int value;
	@StringRes
	private int labelResId;

	WorkHoursType(int value, @StringRes int labelResId ) {
		this.value = value;
		this.labelResId = labelResId;
	}

	@StringRes
	public int getLabelResId() {
		return this.labelResId;
	}

	@JsonValue
	public int getValue() {
		return this.value;
	}

	/**
	 * Null and unknown codes fall back to WORK_HOURS, so 5 parses as WORK_HOURS and is written
	 * back as 1.
	 */
	@JsonCreator
	public static WorkHoursType parse( Integer number ) {
		if ( number == null ) return WORK_HOURS;
		switch ( number ) {
			case 1:
				return WORK_HOURS;
			case 2:
				return NON_WORK_HOURS;
			default:
				return WORK_HOURS;
		}
	}

}
