/*
 * Abstract label that shows a task status as a coloured badge. Subclasses supply a map from
 * TaskStatus to a style (text and background colour), usually built with createStyle, and the
 * constructor reads that map once. On each formatText call the raw text becomes a status number
 * and is looked up in the map. The label then either shows the mapped text on the mapped colour or
 * hides itself.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.net.ParseException;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import java.util.Map;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;

public abstract class StatusLabelField extends BaseLabelField {

    private static final String TAG = StatusLabelField.class.getSimpleName();
    /**
     * Filled from getDisplayedStatuses in the constructor. A status missing from this map hides
     * the label.
     */
    private Map<TaskStatus, StatusStyle> statusStyles;

    public StatusLabelField(Context context) {
        this(context, null);
    }

    public StatusLabelField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(AppUtils.getColorCompat(context, R.color.labelfield_textcolor_white));
        statusStyles = getDisplayedStatuses();
    }

    /**
     * Blank or null text maps to UNKNOWN without parsing. Other text must be a decimal integer, or
     * parseInt throws a NumberFormatException that formatText catches.
     */
    private TaskStatus toStatus(CharSequence text) {
        if (StringUtils.isNullOrBlank(text)) {
            return TaskStatus.UNKNOWN;
        }
        return TaskStatus.parse(Integer.parseInt(text.toString()));
    }

    @Override
    protected CharSequence formatText(CharSequence text) {
        // While the map is not set, text passes through with no styling and no change to
        // visibility.
        if (statusStyles == null) return text;

        try {
            TaskStatus status = toStatus(text);
            StatusStyle statusStyle = statusStyles.get(status);
            setVisibility(statusStyle != null ? VISIBLE : GONE);

            if (statusStyle != null) {
                setBackgroundColor(statusStyle.color);
                text = statusStyle.text;
            }

        } catch (NumberFormatException | ParseException e) {
            // Bad text such as "x" fails inside toStatus before visibility is touched. The label
            // keeps its previous visibility and colour and shows the raw text.
            e.printStackTrace();
            CrashReporter.logMessage(Log.WARN, TAG, String.format("table: %s column: %s. Message: %s",
                    getSourceTable(), getSourceColumn(), e.getMessage()));
        }

        return text;
    }

    protected abstract Map<TaskStatus, StatusStyle> getDisplayedStatuses();

    final protected StatusStyle createStyle(@StringRes int textRes, @ColorRes int colorRes) {
        return new StatusStyle(getContext().getString(textRes), AppUtils.getColorCompat(getContext(), colorRes));
    }

    protected static class StatusStyle {
        final String text;
        final @ColorInt int color;

        private StatusStyle(String text, @ColorInt int color) {
            this.text = text;
            this.color = color;
        }
    }
}
