/*
 * Covers MoneyFormat: typed price text to whole cents and back, rounded percent shares of a cent
 * amount, and the zero check on text.
 */
package lt.telnolor.tasker.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Route prices: typed amount to cents and back, as RouteDialog does. */
public class MoneyFormatTest {

    @Test
    public void typedPriceRoundTripsThroughCents() {
        // Surrounding spaces are trimmed and the comma is read as a decimal point: 12,5 means
        // 12.50, which is 1250 cents.
        Integer cents = MoneyFormat.parseCents(" 12,5 ");

        assertEquals(Integer.valueOf(1250), cents);
        assertEquals("12.50", MoneyFormat.formatCents(cents.longValue()));
        // Two decimals are kept even under one unit, so 7 cents prints as 0.07.
        assertEquals("0.07", MoneyFormat.formatCents(7L));
    }

    @Test
    public void blankOrUnreadablePriceGivesNoCents() {
        assertNull(MoneyFormat.parseCents("  "));
        // Trailing text makes the whole input unreadable, so the result is null and not a partial
        // 12.
        assertNull(MoneyFormat.parseCents("12 eur"));
        assertEquals("", MoneyFormat.formatCents(null));
    }

    @Test
    public void percentageIsRoundedHalfUp() {
        // 5% of 30 is 1.5, rounded half up to 2; 21% of 2000 is exactly 420.
        assertEquals(2, MoneyFormat.percentOf(30L, 5.0));
        assertEquals(420, MoneyFormat.percentOf(2000L, 21.0));
    }

    @Test
    public void onlyEmptyOrIntegerZeroCountsAsZero() {
        assertTrue(MoneyFormat.isZero(""));
        assertTrue(MoneyFormat.isZero("0"));
        // 0.0 is not treated as zero, although its value is.
        assertFalse(MoneyFormat.isZero("0.0"));
        assertFalse(MoneyFormat.isZero("3"));
    }
}
