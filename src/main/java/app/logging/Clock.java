/*
 * Supplies the current time as an OffsetDateTime through getNow.
 */
package app.logging;

import org.threeten.bp.OffsetDateTime;

public interface Clock {
    OffsetDateTime getNow();
}
