/*
 * A white-on-colour label with fixed "unsynchronized" text. It is hidden when the bound value is 1
 * and shown for any other integer. Visibility changes as a side effect of formatText.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.demo.R;

public class SyncStatusLabelField extends BaseLabelField {

	private static final String TAG = SyncStatusLabelField.class.getSimpleName();

	public SyncStatusLabelField(Context context) {
		this(context, null);
	}

	public SyncStatusLabelField(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SyncStatusLabelField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setTextColor(AppUtils.getColorCompat(getContext(), R.color.labelfield_textcolor_white));
		setBackgroundColor(AppUtils.getColorCompat(getContext(), R.color.labelfield_unsynced_task_color));
	}

	private void setVisibilityFromStatus(CharSequence value) {
		// Empty input returns without touching visibility, so the label keeps whatever state the
		// previous value left.
		if (TextUtils.isEmpty(value)) {
			return;
		}

		// val defaults to 1, so unparsable text is logged at WARN and treated like 1; for example,
		// "abc" hides the label while "0" or "2" shows it.
		int val = 1;
		try {
			val = Integer.parseInt(value.toString());
		} catch (NumberFormatException e) {
			CrashReporter.logMessage(Log.WARN, TAG, "TEXT: " + value + " message: " + e.getMessage());
		}

		if (val == 1) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
		}
	}

	@Override
	protected CharSequence formatText(CharSequence value) {
		setVisibilityFromStatus(value);
    	return getResources().getText(R.string.task_status_unsynchronized);
	}
}
