/*
 * Fetches the most recently updated coordinates row through the content resolver, with a reader
 * built from the logger and entity class the base repository holds.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.CoordinatesRepository
import lt.telnolor.tasker.core.data.dao.mapper.EntityReader
import lt.telnolor.tasker.core.models.core.CoordinatesEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class CoordinatesDao(

        logger: Logger,
        resolver: ContentResolver,
        handler: Handler) :
        BaseRepository<CoordinatesEntity>(logger,CoordinatesEntity::class.java, resolver, handler), CoordinatesRepository {

    /**
     * The LIMIT rides inside the sort order string, so at most the newest row by updated reaches
     * the reader.
     */
    override fun getLastKnown(): CoordinatesEntity? {
        return UriQueryBuilder.FACTORY
                .fromEntity(CoordinatesEntity::class.java)
                .sortOrder("updated DESC LIMIT 1")
                .query(resolver, EntityReader(logger,entityClass))
    }
}
