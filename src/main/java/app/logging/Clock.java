package app.logging;

import org.threeten.bp.k_2;

/**
 * Supplies the current time.
 */
public interface Clock {
    k_2 getNow();
}
