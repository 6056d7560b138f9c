/*
 * Lets any type expose an OffsetDateTime that TimestampComparator orders by.
 */
package lt.telnolor.tasker.core.timestamps;

import org.threeten.bp.OffsetDateTime;

public interface Timestamped {
    OffsetDateTime getTimestamp();
}
