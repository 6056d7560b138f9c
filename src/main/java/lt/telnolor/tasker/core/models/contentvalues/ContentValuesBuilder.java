/*
 * Collects column values into an Android ContentValues map that callers create with an expected
 * size, fill through the put methods and then read back with getValues. Doubles and floats are
 * stored as fixed six-decimal strings with a dot separator, and OffsetDateTime values are stored
 * as ISO offset strings moved to UTC. Each put method handles null in one of two ways: the plain
 * variant writes an explicit NULL for the key, while the Optional variant leaves the key out of
 * the map.
 */
package lt.telnolor.tasker.core.models.contentvalues;

import android.content.ContentValues;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class ContentValuesBuilder {

    private final DateTimeFormatter defaultFormatter = DateTimeFormats.isoDateTimeFormatter();
    /**
     * ISO_OFFSET_DATE_TIME prints the UTC offset as "Z", so every stored timestamp ends in "Z"
     * once it has been moved to UTC.
     */
    private final DateTimeFormatter timestampFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    /**
     * The pattern "0.000000" always yields exactly six decimals and at least one integer digit, so
     * 1.5 becomes "1.500000" and 3.1415926 becomes "3.141593".
     */
    private final NumberFormat numberFormat;

    private ContentValues values;

    public ContentValuesBuilder(int size) {
        // The decimal separator is fixed to '.' so that output does not depend on the device
        // locale, which could otherwise produce "1,500000".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        numberFormat = new DecimalFormat("0.000000", symbols);

        // The size is only the initial capacity of the map; more keys can still be added.
        values = new ContentValues(size);
    }

    /**
     * Returns the builder's own map rather than a snapshot, so any put made afterwards also shows
     * up in the returned object.
     */
    public ContentValues getValues() {
        return values;
    }

    public void putBoolean(String name, Boolean value) {
        if (value != null) {
            values.put(name, value);
        } else {
            values.putNull(name);
        }
    }

    public void putByte(String name, Byte value) {
        if (value != null) {
            values.put(name, value);
        } else {
            values.putNull(name);
        }
    }

    /**
     * The number is stored as a formatted String, not as a numeric value, so it carries six
     * decimals of precision.
     */
    public void putDouble(String name, Double value) {
        if (value != null) {
            values.put(name, numberFormat.format(value));
        } else {
            values.putNull(name);
        }
    }

    /**
     * The float is widened to double before formatting, so 0.1f appears as "0.100000" because the
     * six-decimal pattern hides the widening error.
     */
    public void putFloat(String name, Float value) {
        if (value != null) {
            values.put(name, numberFormat.format(value));
        } else {
            values.putNull(name);
        }
    }

    public void putInteger(String name, Integer value) {
        if (value != null) {
            values.put(name, value);
        } else {
            values.putNull(name);
        }
    }

    public void putLong(String name, Long value) {
        if (value != null) {
            values.put(name, value);
        } else {
            values.putNull(name);
        }
    }

    public void putShort(String name, Short value) {
        if (value != null) {
            values.put(name, value);
        } else {
            values.putNull(name);
        }
    }

    public void putString(String name, String value) {
        if (value != null) {
            values.put(name, value);
        } else {
            values.putNull(name);
        }
    }

    /**
     * Writes only the year-month-day ISO form of the date, with no time or zone part.
     */
    public void putTime(String name, LocalDate value) {
        if (value != null) {
            values.put(name, value.format(DateTimeFormatter.ISO_LOCAL_DATE));
        } else {
            values.putNull(name);
        }
    }

    public void putDateTime(String name, OffsetDateTime value) {
        if (value != null) {
            // The value is moved to UTC and seconds are truncated, e.g. 10:15:30.5 becomes
            // "...T10:15:30Z".
            values.put(name, value.atZoneSameInstant(ZoneOffset.UTC).withNano(0).format(timestampFormatter));
        } else {
            values.putNull(name);
        }
    }

    public void putBytes(String name, byte[] value) {
        if (value != null) {
            values.put(name, value);
        } else {
            values.putNull(name);
        }
    }

    /**
     * A null value leaves the key out of the map instead of writing NULL, so a value already put
     * under that key stays as it was.
     */
    public void putOptionalBoolean(String name, Boolean value) {
        if (value != null) {
            values.put(name, value);
        }
    }

    public void putOptionalByte(String name, Byte value) {
        if (value != null) {
            values.put(name, value);
        }
    }

    public void putOptionalDouble(String name, Double value) {
        if (value != null) {
            values.put(name, numberFormat.format(value));
        }
    }

    public void putOptionalFloat(String name, Float value) {
        if (value != null) {
            values.put(name, numberFormat.format(value));
        }
    }

    public void putOptionalInteger(String name, Integer value) {
        if (value != null) {
            values.put(name, value);
        }
    }

    public void putOptionalLong(String name, Long value) {
        if (value != null) {
            values.put(name, value);
        }
    }

    public void putOptionalShort(String name, Short value) {
        if (value != null) {
            values.put(name, value);
        }
    }

    public void putOptionalString(String name, String value) {
        if (value != null) {
            values.put(name, value);
        }
    }

    /**
     * Uses the same UTC conversion and zeroed nanoseconds as putDateTime, but skips the key when
     * the value is null.
     */
    public void putOptionalDateTime(String name, OffsetDateTime value) {
        if (value != null) {
            values.put(name, value.atZoneSameInstant(ZoneOffset.UTC).withNano(0).format(timestampFormatter));
        }
    }

    public void putOptionalBytes(String name, byte[] value) {
        if (value != null) {
            values.put(name, value);
        }
    }
}
