package lt.telnolor.tasker.core.dateformat;

import java.util.Locale;

import org.threeten.bp.Clock;
import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

/**
 * Date and time formatters.
 */
@SuppressWarnings("ALL")
public class DateTimeFormats {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_SECONDS_PATTERN = "HH:mm:ss";
    public static final String TIME_PATTERN = "HH:mm";

    /**
     * Returns the system default zone's offset at this moment, even though the name says
     * ZonedDateTime.
     */
    public static ZoneOffset currentZonedDateTime() {
        return ZoneId.systemDefault().getRules().getOffset(Instant.now());
    }

    public static ZoneOffset zonedDateTimeOf(Instant instant) {
        return ZoneId.systemDefault().getRules().getOffset(instant);
    }

    /**
     * Treats the millis as an instant and reads it at the offset held in ZoneOffset.UTC, not at the
     * system zone.
     */
    public static OffsetDateTime dateTimeFromMillis(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC);
    }

    public static DateTimeFormatter isoDateTimeFormatter() {
        return DateTimeFormatter.ISO_DATE_TIME;
    }

    public static DateTimeFormatter timeSecondsFormatter() {
        // Locale.US keeps the digits and symbols the same on every device locale.
        return DateTimeFormatter.ofPattern(TIME_SECONDS_PATTERN, Locale.US);
    }

    public static DateTimeFormatter timeFormatter() {
        return DateTimeFormatter.ofPattern(TIME_PATTERN, Locale.US);
    }

    /**
     * Date time now.
     *
     * @return date time for now
     */
    public static OffsetDateTime localNow() {
        // Reads the time from the clock returned by Clock.systemDefaultZone().
        return OffsetDateTime.now(Clock.systemDefaultZone());
    }

    /**
     * Date format
     *
     * @return date
     */
    public static DateTimeFormatter dateFormatter() {
        return DateTimeFormatter.ofPattern(DATE_PATTERN, Locale.US);
    }

    /**
     * Full date format
     *
     * @return full date format
     */
    public static DateTimeFormatter dateTimeMinutesFormatter() {
        return DateTimeFormatter.ofPattern(DATE_TIME_PATTERN, Locale.US);
    }

    /**
     * Date in the short form of the user's locale.
     */
    public static DateTimeFormatter getUserDateFormatter() {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
    }

    /**
     * Date and time in the short form of the user's locale.
     */
    public static DateTimeFormatter getUserDateTimeFormatter() {
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);
    }
}
