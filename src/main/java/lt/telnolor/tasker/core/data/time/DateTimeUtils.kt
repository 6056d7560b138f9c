package lt.telnolor.tasker.core.data.time

import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * Current times for values written to the database: timestamps are kept in UTC, planned times at
 * the device's current offset.
 */
object DateTimeUtils {

    /**
     * Now, at offset UTC.
     */
    @JvmStatic
    fun getUTCTimeOffset(): OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC)

    /**
     * The system zone's offset at this instant.
     */
    @JvmStatic
    fun currentZoneOffset(): ZoneOffset = DateTimeFormats.currentZonedDateTime()
}
