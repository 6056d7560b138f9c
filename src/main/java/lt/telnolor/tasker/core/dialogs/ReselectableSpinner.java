package lt.telnolor.tasker.core.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner allows to reselect item to trigger onItemSelected() listener
 */
public class ReselectableSpinner extends Spinner {

	public ReselectableSpinner(Context context) {
		super(context);
	}

	public ReselectableSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReselectableSpinner(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	/**
	 * Reads the old position before calling super, because after super the positions would always
	 * match and reselection could not be detected.
	 */
	@Override
	public void setSelection(int position) {
		//check if reselection
		boolean sameSelected = position == getSelectedItemPosition();

		super.setSelection(position);

		// Only a repeated selection is forwarded here; a new position still reaches the listener
		// through Spinner itself, so it is not reported twice.
		if (sameSelected && getOnItemSelectedListener() != null) {
			// Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}

	@Override
	public void setSelection(int position, boolean animate) {
		//check if reselection
		boolean sameSelected = position == getSelectedItemPosition();

		super.setSelection(position, animate);

		if (sameSelected && getOnItemSelectedListener() != null) {
			// Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}
}
