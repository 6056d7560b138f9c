/*
 * Maps every cursor row to a new instance of the given entity class, created by reflection through
 * its no-argument constructor and filled by the entity's own unpack. Rows that fail either step
 * are logged and left out, so the list can be shorter than the cursor.
 */
package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import app.logging.Logger
import lt.telnolor.storage2.database.exceptions.QueryException
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

/**
 * Entity list parser class
 */

class EntityListReader<P: BaseDbEntity>(
    private val logger: Logger,
    private val entityClass: Class<out BaseDbEntity>
) : Processor<List<P>> {

    private val tag by lazy { EntityListReader::class.java.canonicalName }

    override fun call(cursor: Cursor?): List<P> {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        // Sized to the row count, which is only an upper bound because failed rows are skipped.
        val result: MutableList<P> = ArrayList(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                var entity: BaseDbEntity? = null
                try {
                    entity = entityClass.newInstance()
                } catch (e: InstantiationException) {
                    logger.errorWithThrowable(tag, "reflection error", e)
                    // In a do-while, continue still runs the moveToNext condition, so a failed row
                    // is passed over, not retried.
                    continue
                } catch (e: IllegalAccessException) {
                    logger.errorWithThrowable(tag, "reflection error", e)
                    continue
                }
                try {
                    entity.unpack(cursor)
                } catch (e: QueryException) {
                    logger.errorWithThrowable(tag, "QueryException error", e)
                    continue
                }
                result.add(entity as P)
            } while (cursor.moveToNext())
        }
        return result
    }
}
