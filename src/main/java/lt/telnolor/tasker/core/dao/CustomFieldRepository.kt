/*
 * Repository for client custom field entities, with a call listing all fields.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity

interface CustomFieldRepository :
        BaseRepository<ClientCustomFieldEntity> {

    fun getAllCustomFields(): List<ClientCustomFieldEntity>
}
