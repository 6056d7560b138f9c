/*
 * Data-access contract for MaterialTypeEntity records; it adds no methods to BaseRepository.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.MaterialTypeEntity

interface MaterialTypeDao: BaseRepository<MaterialTypeEntity>
