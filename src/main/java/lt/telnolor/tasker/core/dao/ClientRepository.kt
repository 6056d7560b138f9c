/*
 * Client repository with a lookup by field-value map and optional guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ClientEntity

interface ClientRepository :
        BaseRepository<ClientEntity> {

    fun findByFields(fields: HashMap<String, Any>, guid: String?): ClientEntity?

}
