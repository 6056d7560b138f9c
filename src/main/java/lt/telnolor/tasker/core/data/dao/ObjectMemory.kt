/*
 * Pairs a history list with the time it was stored; the cache compares that time against its
 * ten-minute window.
 */
package lt.telnolor.tasker.core.data.dao

import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity
import org.threeten.bp.OffsetDateTime

data class ObjectMemory(
    val savedTime: OffsetDateTime,
    val items: List<ObjectHistoryEntity>
)
