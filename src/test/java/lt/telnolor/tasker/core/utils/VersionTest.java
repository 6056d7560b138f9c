/*
 * Checks how Version parses dotted numeric strings and how it orders and compares them.
 */
package lt.telnolor.tasker.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The APK update check compares the server's version with the installed one. */
public class VersionTest {

    @Test
    public void partsCompareNumericallyWithMissingPartsAsZero() {
        // Parts compare as numbers, so 10 beats 9 although "1.10" sorts before "1.9" as text;
        // 2.0.1 is below 2.1 because the second part decides.
        assertTrue(new Version("1.10").compareTo(new Version("1.9")) > 0);
        assertTrue(new Version("2.0.1").compareTo(new Version("2.1")) < 0);
        // A missing third part counts as 0, so 1.2 and 1.2.0 compare equal and equals agrees with
        // compareTo.
        assertEquals(0, new Version("1.2").compareTo(new Version("1.2.0")));
        assertEquals(new Version("1.2"), new Version("1.2.0"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nonNumericVersionIsRejected() {
        new Version("1.2-beta");
    }
}
