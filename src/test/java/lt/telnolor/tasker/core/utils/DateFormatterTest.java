/*
 * Checks that DateFormatter.parseDate reads ISO-8601 UTC text, writes it in the JVM default zone
 * with the constructor's pattern, and throws on any other text.
 */
package lt.telnolor.tasker.core.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.threeten.bp.format.DateTimeParseException;

/** Server timestamps shown in the device's zone, as the date labels do. */
public class DateFormatterTest {

    /**
     * Captured when the test instance is built and restored after each test, because setting the
     * default zone affects the whole JVM.
     */
    private final TimeZone saved = TimeZone.getDefault();
    private final DateFormatter formatter = new DateFormatter("yyyy-MM-dd HH:mm");

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void serverTimeIsShownInDeviceZoneAtThatDatesOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Vilnius"));

        // Vilnius is UTC+2 in winter and UTC+3 in summer, so 10:30Z reads 12:30 in January and
        // 13:30 in July; each date's own offset is used.
        assertEquals("2026-01-15 12:30", formatter.parseDate("2026-01-15T10:30:00Z"));
        assertEquals("2026-07-15 13:30", formatter.parseDate("2026-07-15T10:30:00Z"));
    }

    @Test(expected = DateTimeParseException.class)
    public void textThatIsNotIsoIsRejected() {
        formatter.parseDate("15.01.2026 12:30");
    }
}
