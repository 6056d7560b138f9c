/*
 * Lists every custom field definition that is not marked deleted, relying on BaseRepository for
 * the resolver, reader and filter.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.TaskCustomFieldDao
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class TaskCustomFieldRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<TaskCustomFieldEntity>(
    logger,
    TaskCustomFieldEntity::class.java,
    contentResolver,
    handler
), TaskCustomFieldDao {

    /**
     * No further filter or ordering is applied. A null query result becomes an empty mutable list.
     */
    override fun getAllCustomFields(): List<TaskCustomFieldEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(
                notDeletedSelection
            )
            .query(resolver, listReader) ?: mutableListOf()
    }

}
