package lt.telnolor.tasker.core.timestamps;

import org.threeten.bp.k_2;

/**
 * Supplies the value that TimestampComparator orders by; it may be null.
 */
public interface Timestamped {
    k_2 getTimestamp();
}
