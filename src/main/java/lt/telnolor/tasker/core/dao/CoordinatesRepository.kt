/*
 * Coordinates repository whose extra getLastKnown result may be null.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.core.CoordinatesEntity

interface CoordinatesRepository :
        BaseRepository<CoordinatesEntity> {

    fun getLastKnown(): CoordinatesEntity?
}
