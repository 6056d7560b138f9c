/*
 * Turns on address autocomplete only when XML enables it and sets an autocomplete type. Each
 * focused edit of more than two characters cancels the running search and starts a new one. The
 * search is created once and reused. onPredictions creates the dropdown popup on first results,
 * refreshes it afterwards, and shows it only while the field is attached. The hold flag makes the
 * next focused text change skip the search, and every focused change clears that flag.
 */
package lt.telnolor.tasker.core.fields.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;

import java.util.List;

import lt.telnolor.tasker.core.dialogs.AddressPredictionPopup;
import lt.telnolor.tasker.core.models.autocomplete.Prediction;
import lt.telnolor.tasker.core.places.AddressSearch;
import lt.telnolor.tasker.core.places.AddressSearchCallback;
import lt.telnolor.tasker.demo.R;

/**
 * Address edit text field
 */

public class AddressEditTextField extends EditTextField implements AddressSearchCallback {
    /**
     * Created when the first results arrive, then reused with new predictions so only one popup
     * exists per field.
     */
    private AddressPredictionPopup predictionPopup;
    /**
     * Created lazily on the first search; its mode comes from autocompleteType at that moment.
     */
    private AddressSearch autocompleteTask;
    private boolean autocompleteEnabled;
    private int autocompleteType;
    /**
     * Starts true, so the first focused text change after construction never triggers a search.
     */
    private boolean hold = true;

    public AddressEditTextField(Context context) {
        this(context, null);
    }

    @Override
    public void onPredictions(List<Prediction> predictions, AddressSearch.Mode caller) {
        // Results without a list or a caller mode are ignored, so the popup is left as it was.
        if (predictions == null || caller == null) {
            return;
        }

        if (predictionPopup == null) {
            predictionPopup = new AddressPredictionPopup(context, predictions, this);
        } else {
            predictionPopup.setPredictions(predictions);
            predictionPopup.refresh();
        }
        if (attached) {
            // The density is truncated to an int. At density 2.0 the popup is offset 20 px right
            // and 24 px up; at 1.5 the spacing becomes 1, giving 10 and -12.
            int spacing = (int) context.getResources().getDisplayMetrics().density;
            predictionPopup.getPopupWindow().showAsDropDown(this, spacing * 10, spacing * -12);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Edits while unfocused, such as text set from code, neither search nor clear the hold
        // flag.
        if (!editText.isFocused()) {
            return;
        }
        // While an error is shown, the first edit only hides the error, and that keystroke does
        // not start a search.
        if (hasError) {
            setErrorVisible(editText, false);
        } else if (autocompleteEnabled && (autocompleteType != -1) && !hold) {
            // Cancel previous address search task
            if (autocompleteTask != null) {
                autocompleteTask.cancelSearch();
            }
            //start new search
            if (s.length() > 2) {
                AddressSearch.Mode m = AddressSearch.Mode.fromValue(autocompleteType);
                if (autocompleteTask == null) {
                    autocompleteTask = new AddressSearch(context, m, this);
                }
                autocompleteTask.search(s.toString());
            } else if (predictionPopup != null && predictionPopup.isShowing()) {
                predictionPopup.dismiss();
            }
        }
        // Reached on every focused change, including the skipped and error-clearing ones, so hold
        // suppresses exactly one change.
        hold = false;
    }

    /**
     * Passing true makes the next focused text change skip the search, for example before
     * inserting a chosen prediction.
     */
    public void setHold(boolean hold) {
        this.hold = hold;
    }

    public AddressEditTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressEditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AddressEditTextField,
                0, 0);
        try {
            autocompleteEnabled = a.getBoolean(R.styleable.AddressEditTextField_addressEditTextFieldAutocompleteEnabled, false);
            // A value of -1 means no type was set, which keeps autocomplete off even when enabled
            // is true.
            autocompleteType = a.getInt(R.styleable.AddressEditTextField_addressEditTextFieldAutocompleteType, -1);
        } finally {
            a.recycle();
        }
    }
}
