/*
 * Data-access contract for LocationProviderMonitorEventEntity; it adds no methods to
 * BaseRepository.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.LocationProviderMonitorEventEntity

interface LocationProviderMonitorEventDao: BaseRepository<LocationProviderMonitorEventEntity>
