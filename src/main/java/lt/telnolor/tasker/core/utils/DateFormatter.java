/*
 * Converts between ISO date-time text and a display pattern given to the constructor. parseDate
 * parses ISO input with the default formatter, then renders it with the custom pattern at the
 * offset DateTimeFormats chooses for that instant.
 */
package lt.telnolor.tasker.core.utils;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.OffsetDateTime;

public class DateFormatter {

    final DateTimeFormatter formatter;
    final DateTimeFormatter defaultFormatter = DateTimeFormats.isoDateTimeFormatter();

    public DateFormatter(String format) {
        formatter = DateTimeFormatter.ofPattern(format);
    }

    public String parseDate(String text) throws DateTimeParseException {
        // Throws DateTimeParseException when the text is not in the ISO form the default formatter
        // expects.
        return formatInDefaultZone(OffsetDateTime.parse(text, defaultFormatter));
    }

    public String formatInDefaultZone(OffsetDateTime date) {
        // The instant stays the same; only the offset it is shown in changes before formatting.
        return formatter.format(date.withOffsetSameInstant(DateTimeFormats.zonedDateTimeOf(date.toInstant())));
    }

    public String format(OffsetDateTime date) {
        return formatter.format(date);
    }

    public String formatWithDefault(OffsetDateTime date) {
        return defaultFormatter.format(date);
    }

    public OffsetDateTime parseWithDefault(String date) throws DateTimeParseException {
        return OffsetDateTime.parse(date, defaultFormatter);
    }
}
