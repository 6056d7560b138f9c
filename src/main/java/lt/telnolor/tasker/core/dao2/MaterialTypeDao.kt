/*
 * Binds the material type entity to the shared repository base, which works through the given
 * content resolver and handler, and to the material type DAO interface, adding no queries of its
 * own.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.MaterialTypeEntity
import app.logging.Logger

class MaterialTypeDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<MaterialTypeEntity>(logger, MaterialTypeEntity::class.java, resolver, handler), lt.telnolor.tasker.core.dao.MaterialTypeDao
