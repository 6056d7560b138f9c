/*
 * Data-access contract for EventEntity records; it adds no methods to BaseRepository.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.event.EventEntity

interface EventDao: BaseRepository<EventEntity>
