/*
 * Repository for client custom values, with a lookup of values by client guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity

interface CustomValueRepository :
        BaseRepository<ClientCustomValueEntity> {

    fun findValuesByClient(clientGuid: String): List<ClientCustomValueEntity>

}
