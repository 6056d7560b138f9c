/*
 * Office repository with no members beyond BaseRepository, fixing T to OfficeEntity.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.core.OfficeEntity

interface OfficeRepository :
        BaseRepository<OfficeEntity>
