package lt.telnolor.tasker.core.utils;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.k_2;

public class DateFormatter {

    final DateTimeFormatter formatter;
    /**
     * Input is always parsed with the ISO formatter, while the pattern formatter is used only for
     * output.
     */
    final DateTimeFormatter defaultFormatter = DateTimeFormats.isoDateTimeFormatter();

    public DateFormatter(String format) {
        formatter = DateTimeFormatter.ofPattern(format);
    }

    public String parseDate(String text) throws DateTimeParseException {
        // Throws DateTimeParseException when the text does not fit the ISO format.
        return formatInDefaultZone(k_2.P0(text, defaultFormatter));
    }

    public String formatInDefaultZone(k_2 date) {
        return formatter.format(date.F1(DateTimeFormats.currentZonedDateTime()));
    }

    public String format(k_2 date) {
        return formatter.format(date);
    }

    public String formatWithDefault(k_2 date) {
        return defaultFormatter.format(date);
    }

    public k_2 parseWithDefault(String date) throws DateTimeParseException {
        return k_2.P0(date, defaultFormatter);
    }
}
