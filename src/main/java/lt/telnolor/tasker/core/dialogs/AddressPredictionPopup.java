/*
 * Turns a list of address predictions into a popup list as wide as an address field, and writes a
 * chosen value back to that field. Predictions are stored as given and only turned into adapter
 * rows when getPopupWindow runs buildItems, so setPredictions followed by refresh still shows the
 * old rows until the popup is fetched again. Rows whose key is already present are dropped, and
 * selectValue sets the field's hold flag before writing the picked value.
 */
package lt.telnolor.tasker.core.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.adapters.AddressAutocompleteAdapter;
import lt.telnolor.tasker.core.fields.edit.AddressEditTextField;
import lt.telnolor.tasker.core.models.autocomplete.Prediction;
import lt.telnolor.tasker.core.models.autocomplete.Terms;
import lt.telnolor.tasker.core.models.autocomplete.AutocompleteItem;
import lt.telnolor.tasker.core.widgets.FixedHeightListView;

public class AddressPredictionPopup {

	private Context context;
	private PopupWindow popupWindow;
	private List<Prediction> predictions;
	private AddressAutocompleteAdapter adapter;
	private AddressEditTextField addressField;

	/**
	 * Both checks throw IllegalStateException; addressField is stored without a check and is first
	 * used by getPopupWindow and selectValue.
	 */
	public AddressPredictionPopup(Context context, List<Prediction> predictions, AddressEditTextField addressField) {

		if (predictions == null) {
			throw new IllegalStateException("predictions cannot be null");
		}

		if (context == null) {
			throw new IllegalStateException("Context cannot be null");
		}

		this.context = context;
		this.predictions = predictions;
		adapter = new AddressAutocompleteAdapter(context, this);
		popupWindow = new PopupWindow(context);
		this.addressField = addressField;
	}

	/**
	 * Rebuilds the adapter from the current predictions; the adapter is cleared first, so an empty
	 * prediction list leaves it empty and skips the explicit notifyDataSetChanged.
	 */
	private void buildItems() {

		adapter.clear();

		// skips items whose key is already in the list
		ArrayList<AutocompleteItem> items = new ArrayList<AutocompleteItem>() {

			@Override
			public boolean add(AutocompleteItem object) {

				// The scan is linear, so the first prediction with a given key wins, and add
				// returns false for later ones.
				for (int i = 0; i < size(); i++) {
					if (object.hasSameKey(get(i))) {
						return false;
					}
				}
				return super.add(object);
			}
		};

		for (Prediction prediction : predictions) {

			AutocompleteItem item = new AutocompleteItem();

			ArrayList<Terms> terms = prediction.getTerms();

			// With several terms, the first term is the street and the description after the
			// street plus two more characters becomes the label. For "Main St 1, Springfield, US"
			// with first term "Main St 1" (9 chars), substring(11) gives "Springfield, US". The
			// description must start with that term and be at least two characters longer, or
			// substring throws.
			if (terms.size() > 1) {
				String street = terms.get(0).getValue();
				String cityAndCountry = prediction.getDescription().substring(street.length() + 2);
				item.setKey(street);
				item.setLabel(cityAndCountry);
			} else {
				// A single-term prediction keeps its full description as key and gets no label.
				item.setKey(prediction.getDescription());
			}

			items.add(item);
		}

		if (items.size() > 0) {
			adapter.addAll(items);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each call rebuilds the rows and puts a new list view into the same window. The width is read
	 * from the field at call time, so it is zero until the field has been laid out.
	 */
	public PopupWindow getPopupWindow() {

		buildItems();

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		ListView lv = new FixedHeightListView(context);
		lv.setScrollbarFadingEnabled(false);

		lv.setAdapter(adapter);

		// Together with the background drawable set above, this lets a tap outside the popup
		// dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setWidth(addressField.getWidth());
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(lv);

		return popupWindow;
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		if (popupWindow != null) {
			return popupWindow.isShowing();
		} else {
			return false;
		}

	}

	/**
	 * The hold flag is set before the value, so it is already in place when setValue runs.
	 */
	public void selectValue(String value) {
		addressField.setHold(true);
		addressField.setValue(value);
	}

	/**
	 * A null list is accepted here, unlike in the constructor, and makes the next buildItems throw
	 * a NullPointerException.
	 */
	public void setPredictions(List<Prediction> predictions) {
		this.predictions = predictions;
	}

	/**
	 * Only notifies the adapter about the rows it already has; buildItems is not called.
	 */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

}
