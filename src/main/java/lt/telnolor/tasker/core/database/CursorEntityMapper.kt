/*
 * Turns the current cursor row into an entity: an instance of the given class is made by
 * reflection, fills itself through unpack, and the elapsed time is logged.
 */
package lt.telnolor.tasker.core.database

import android.database.Cursor

import lt.telnolor.storage2.database.exceptions.QueryException
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor
import app.logging.Logger

class CursorEntityMapper<P: BaseDbEntity>(
    private val logger: Logger,
    private val entityClass: Class<out BaseDbEntity>
): Processor<P> {

    companion object {
        private val TAG: String = CursorEntityMapper::class.java.simpleName
    }

    /**
     * A null cursor throws IllegalArgumentException; a QueryException from unpack is only logged,
     * and the entity is returned as unpack left it.
     */
    override fun call(cursor: Cursor?): P? {
        if (cursor == null) {
            throw IllegalArgumentException("cursor is null")
        }
        val startTime = System.currentTimeMillis()
        var entity: BaseDbEntity? = null
        try {
            entity = entityClass.newInstance()
        } catch (e: InstantiationException) {
            logger.errorWithThrowable(TAG, "reflection error", e)
        } catch (e: IllegalAccessException) {
            logger.errorWithThrowable(TAG, "reflection error", e)
        }
        try {
            entity!!.unpack(cursor)
        } catch (e: QueryException) {
            logger.errorWithThrowable(TAG, "QueryException error", e)
        } finally {
            // In finally, so the timing is logged even when unpack throws.
            logger.debug(TAG, entityClass.name + " EntityProcessor: " + (System.currentTimeMillis() - startTime) + " ms")
        }
        return entity as P?
    }
}
