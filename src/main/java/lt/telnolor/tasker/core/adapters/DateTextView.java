/*
 * Shows a value stored as ISO offset date-time text in the app's minute-precision format, falling
 * back to the raw text.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.utils.StringUtils;

import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.OffsetDateTime;

/**
 * TextView that reformats parseable date-time text with the app's formatter;
 * other text is shown as is.
 */
public class DateTextView extends AppCompatTextView {

    /**
     * Each view holds its own formatter, taken from DateTimeFormats when the instance is created.
     */
    DateTimeFormatter formatter = DateTimeFormats.dateTimeMinutesFormatter();

    public DateTextView(Context context) {
        super(context);

    }

    public DateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * OffsetDateTime.parse needs an ISO-8601 value that includes an offset. Text without an
     * offset, or any other text, throws DateTimeParseException and is shown unchanged. Null and
     * blank text skip parsing. Only parse errors are caught, so a failure while formatting
     * propagates.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (!StringUtils.isNullOrBlank(text)) {
            try {
                super.setText(OffsetDateTime.parse(text).format(formatter), type);
            } catch (DateTimeParseException e) {
                super.setText(text, type);
            }
        } else {
            super.setText(text, type);
        }
    }
}
