/*
 * Data-access contract for TravelEntity, adding a lookup by guid that returns null when nothing
 * matches.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.TravelEntity

interface TravelDao: BaseRepository<TravelEntity> {
    fun findTravelByGuid(guid: String): TravelEntity?
}
