/*
 * Repository for custom-field values of standardized works, adding a lookup of all values stored
 * for one work guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity

interface StandardizedWorkCustomValueDao : BaseRepository<StandardizedWorkCustomValueEntity> {
    fun findAllByWork(workGuid: String): List<StandardizedWorkCustomValueEntity>
}
