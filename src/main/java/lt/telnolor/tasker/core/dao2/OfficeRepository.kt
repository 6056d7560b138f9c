package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.OfficeRepository as OfficeDao
import lt.telnolor.tasker.core.models.core.OfficeEntity

/**
 * All behaviour comes from BaseRepository and OfficeDao; no office-specific queries are added.
 */
class OfficeRepository(logger: Logger, resolver: ContentResolver, handler: Handler) : BaseRepository<OfficeEntity>(logger, OfficeEntity::class.java, resolver, handler), OfficeDao
