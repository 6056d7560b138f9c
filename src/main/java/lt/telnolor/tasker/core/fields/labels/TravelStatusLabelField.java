/*
 * Label that always shows the travelling-status string on a fixed background colour. It uses the
 * raw field value only to decide visibility: the label is shown only when the value parses to the
 * integer 1.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.demo.R;

public class TravelStatusLabelField extends BaseLabelField {

    private static final String TAG = TravelStatusLabelField.class.getSimpleName();

    public TravelStatusLabelField(Context context) {
        this(context, null);
    }

    public TravelStatusLabelField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelStatusLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(AppUtils.getColorCompat(getContext(), R.color.labelfield_textcolor_white));
        setBackgroundColor(AppUtils.getColorCompat(getContext(), R.color.labelfield_travelling_task_color));
    }

    /**
     * Empty text is rejected before parsing. "1" gives true, "0" or "2" give false, and
     * non-numeric text such as "yes" is reported through CrashReporter and counts as false.
     */
    private boolean isTravelling(CharSequence text) {
        try {
            return !TextUtils.isEmpty(text) && Integer.parseInt(text.toString()) == 1;
        } catch (NumberFormatException e) {
            CrashReporter.logException(e);
            return false;
        }
    }

    private void setVisibilityIfExists(CharSequence text) {
        if (isTravelling(text)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected CharSequence formatText(CharSequence text) {
        setVisibilityIfExists(text);
        // The incoming text is never displayed; it only drives visibility through
        // setVisibilityIfExists.
        return getResources().getText(R.string.task_status_travelling);
    }
}
