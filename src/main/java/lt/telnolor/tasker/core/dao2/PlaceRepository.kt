/*
 * Looks up places through the content resolver, skipping rows whose deleted flag is set. Both
 * queries match the scan code. findByNameAndAddress also narrows to one object guid, while
 * findByCode matches the code across all objects.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.PlaceRepository as PlaceDao
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.PlaceEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

class PlaceRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<PlaceEntity>(logger, PlaceEntity::class.java, resolver, handler), PlaceDao {

    override fun findByNameAndAddress(code: String, objectGuid: String): PlaceEntity? {

        // Builds the URI from ProviderSchema's content URI; column names stay unqualified because
        // only the place table is queried.
        return UriQueryBuilder.FACTORY
            .from(ProviderSchema.getContentUri(entityClass))
            .where(WhereClause.and(
                WhereClause.equalTo(PlaceEntity.DELETED, 0),
                WhereClause.equalTo(PlaceEntity.SCANCODE, code),
                WhereClause.equalTo(PlaceEntity.OBJECTGUID, objectGuid)
            ))
            .query(resolver, cursorReader)
    }
    override fun findByCode(code: String): PlaceEntity? {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass).where(
            WhereClause.and(
                WhereClause.equalTo(
                    PlaceEntity.DELETED,
                    0
                ),
                WhereClause.equalTo(PlaceEntity.SCANCODE, code)
            )
        ).query(resolver, cursorReader)
    }

}
