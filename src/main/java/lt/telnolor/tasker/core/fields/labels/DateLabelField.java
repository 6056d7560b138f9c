/*
 * A label that turns a stored date string into a two-line day-month and time text. It picks a
 * 24-hour or a 12-hour AM/PM pattern from the device setting. If parsing fails, the exception is
 * logged and the raw value is shown.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.DateFormatter;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

import org.threeten.bp.format.DateTimeParseException;

public class DateLabelField extends BaseLabelField {

    private DateFormatter formatter;

    public DateLabelField(Context context) {
        this(context, null);
    }

    public DateLabelField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateLabelField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The pattern is fixed when the view is built, so a later change of the system clock
        // setting takes effect only in newly created views.
        if (DateFormat.is24HourFormat(context)) {
            formatter = new DateFormatter("d MMM\nHH:mm");
        } else {
            formatter = new DateFormatter("d MMM\nhh:mm a");
        }
    }

    @Override
    protected CharSequence formatText(CharSequence value) {
        // formatter is assigned only after super() returns, so any call that arrives before then
        // gets the raw value.
        if (formatter == null) {
            return value;
        }

        try {
            // Both a malformed date and a malformed number fall through to the catch, which logs
            // the exception and keeps the original text.
            return formatter.parseDate(value.toString());
        } catch (DateTimeParseException | NumberFormatException e) {
            e.printStackTrace();
            TaskLog.recordException(e);
            return value;
        }
    }
}
