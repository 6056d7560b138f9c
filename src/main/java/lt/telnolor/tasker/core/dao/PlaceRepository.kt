/*
 * Place repository with lookups by code and by name and address together, both nullable.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.PlaceEntity

interface PlaceRepository : BaseRepository<PlaceEntity> {

    fun findByCode(code: String): PlaceEntity?

    fun findByNameAndAddress(name: String, address: String): PlaceEntity?

}
