package lt.telnolor.tasker.core.models.autocomplete;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One part of a prediction's description, with its offset in the description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Terms {

	/**
	 * An absent offset stays 0, the int default, the same as a term at the start.
	 */
	@JsonProperty("offset")
	private int offset;

	@JsonProperty("value")
	private String value;

	public int getOffset () {
		return offset;
	}

	public String getValue () {
		return value;
	}

	public void setOffset ( int offset ) {
		this.offset = offset;
	}

	public void setValue ( String value ) {
		this.value = value;
	}
}
