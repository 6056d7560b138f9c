/*
 * Builds at most one entity from the cursor's first row, creating the given class by reflection
 * and letting it unpack itself. An empty cursor gives null, and reflection or unpack failures are
 * logged and also give null, so callers cannot tell a missing row from a failed read.
 */
package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import app.logging.Logger
import lt.telnolor.storage2.database.exceptions.QueryException
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

class EntityReader<P: BaseDbEntity>(
    private val logger: Logger,
    private val entityClass: Class<out BaseDbEntity>
) : Processor<P?> {

    private val tag by lazy { EntityReader::class.java.canonicalName }

    override fun call(cursor: Cursor?): P? {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        // Only the first row is read; any further rows are ignored.
        if (cursor.moveToFirst()) {
            var entity: BaseDbEntity? = null
            try {
                entity = entityClass.newInstance()
            } catch (e: InstantiationException) {
                logger.errorWithThrowable(tag, "reflection error", e)
                return null
            } catch (e: IllegalAccessException) {
                logger.errorWithThrowable(tag, "reflection error", e)
                return null
            }
            return try {
                entity.unpack(cursor)
                entity as P
            } catch (e: QueryException) {
                logger.errorWithThrowable(tag, "QueryException error", e)
                null
            }

        }
        return null
    }
}
