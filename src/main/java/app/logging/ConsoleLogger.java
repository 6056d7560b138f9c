/*
 * Prints each call to standard output as one "%s %s %s" line of timestamp, level prefix and
 * message; the tag argument is not printed. The two throwable variants add a second line with the
 * throwable's toString text, or "null" when none is given.
 */
package app.logging;

import java.util.Locale;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Logs messages to the console
 */
public class ConsoleLogger implements Logger {

    /**
     * Gives month, day and 24-hour time with no year, read from OffsetDateTime.now() at the moment
     * of each call.
     */
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("MM-dd HH:mm:ss",
            Locale.US);

    @Override
    public void debug(String tag, String msg) {
        // String.format prints a null msg as "null". A call such as debug(t, "up") prints "<MM-dd
        // HH:mm:ss> D/ up".
        System.out.println(String.format("%s %s %s", TIME_FORMAT.format(OffsetDateTime.now()), Logger.TAG_DEBUG, msg));
    }

    @Override
    public void warn(String tag, String msg) {
        System.out.println(String.format("%s %s %s", TIME_FORMAT.format(OffsetDateTime.now()), Logger.TAG_WARN, msg));
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable throwable) {
        System.out
                .println(String.format("%s %s %s", TIME_FORMAT.format(OffsetDateTime.now()), Logger.TAG_ERROR, msg));
        System.out.println(throwable);
    }

    @Override
    public void info(String tag, String msg) {
        System.out.println(String.format("%s %s %s", TIME_FORMAT.format(OffsetDateTime.now()), Logger.TAG_INFO, msg));
    }

    @Override
    public void error(String tag, String msg) {
        System.out.println(String.format("%s %s %s", TIME_FORMAT.format(OffsetDateTime.now()), Logger.TAG_ERROR, msg));
    }

    @Override
    public void debugWithThrowable(String tag, String msg, Throwable throwable) {
        System.out
                .println(String.format("%s %s %s", TIME_FORMAT.format(OffsetDateTime.now()), Logger.TAG_DEBUG, msg));
        System.out.println(throwable);
    }

}
