/*
 * Receives autocomplete predictions and the mode used. Both are null after cancellation.
 */
package lt.telnolor.tasker.core.places;

import java.util.List;

import lt.telnolor.tasker.core.models.autocomplete.Prediction;

public interface AddressSearchCallback {

	void onPredictions(List<Prediction> predictions, AddressSearch.Mode mode);

}
