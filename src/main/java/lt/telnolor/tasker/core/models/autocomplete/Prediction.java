package lt.telnolor.tasker.core.models.autocomplete;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * One address suggestion of a Google Places autocomplete response. The terms are the parts of the
 * description, street first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Prediction {

	@JsonProperty("description")
	private String description;

	@JsonProperty("place_id")
	private String placeId;

	/**
	 * Starts empty, so a response without "terms" leaves a list, not null. An explicit JSON null
	 * or setTerms(null) can still make it null.
	 */
	@JsonProperty("terms")
	private ArrayList<Terms> terms = new ArrayList<>();

	public String getDescription () {
		return description;
	}

	public String getPlaceId () {
		return placeId;
	}

	public ArrayList<Terms> getTerms () {
		return terms;
	}

	public void setDescription ( String description ) {
		this.description = description;
	}

	public void setPlaceId ( String placeId ) {
		this.placeId = placeId;
	}

	public void setTerms ( ArrayList<Terms> terms ) {
		this.terms = terms;
	}
}
