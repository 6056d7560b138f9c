/*
 * Gives location provider monitor events the storage operations of BaseRepository and exposes them
 * through LocationProviderMonitorEventDao. It declares no members of its own.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.LocationProviderMonitorEventDao
import lt.telnolor.tasker.core.models.LocationProviderMonitorEventEntity

class LocationProviderMonitorEventRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<LocationProviderMonitorEventEntity>(
    logger,
    LocationProviderMonitorEventEntity::class.java,
    contentResolver,
    handler
), LocationProviderMonitorEventDao
