/*
 * Repository for tab configuration entities, adding a lookup of all configurations for one office
 * guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity

interface TabConfigurationDao : BaseRepository<TabConfigurationEntity> {
    fun findAllByOffice(officeGuid: String): List<TabConfigurationEntity>
}
