/*
 * Binds the event entity to the generic base repository and exposes it through the event DAO
 * interface; it declares no members, so all its behaviour is inherited.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.EventDao
import lt.telnolor.tasker.core.models.event.EventEntity

class EventRepository (
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<EventEntity>(
        logger,
        EventEntity::class.java,
        resolver,
        handler
    ), EventDao
