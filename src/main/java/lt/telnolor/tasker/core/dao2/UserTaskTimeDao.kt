/*
 * Sums the realDuration of a task's time records through a content query and reads that single
 * aggregate with SumCursorMapper. The companion clause keeps only rows with the given taskGuid and
 * a _dataStatus of 1.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

internal class UserTaskTimeDao(logger: Logger, resolver: ContentResolver, handler: Handler) :
    BaseRepository<UserTaskTimeEntity>(logger, UserTaskTimeEntity::class.java, resolver, handler),
    lt.telnolor.tasker.core.dao.UserTaskTimeDao {
    override fun getUserTaskTimeCount(taskGuid: String): Int {
        Preconditions.checkNotNull(taskGuid)
        // The query selects only the SUM expression, and the `!!` throws if the query itself
        // returns null.
        return UriQueryBuilder.FACTORY
            .fromEntity(entityClass)
            .columns("SUM(realDuration) as SUM")
            .where(byTaskGuid(taskGuid))
            .query(resolver, SumCursorMapper())!!

    }

    internal class SumCursorMapper() :
        UriQueryBuilder.Processor<Int> {
        /**
         * Reads column 0 of the first row as an Int. A cursor with no rows throws
         * IllegalStateException, and a null cursor throws IllegalArgumentException.
         */
        override fun call(cursor: Cursor?): Int {
            cursor ?: throw IllegalArgumentException("cursor is null")
            if (!cursor.moveToFirst()) {
                throw IllegalStateException("no SUM column")
            } else {
                return cursor.getInt(0)
            }
        }
    }


    companion object {
        fun byTaskGuid(taskGuid: String): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo("taskGuid", taskGuid),
                WhereClause.equalTo("_dataStatus", 1)
            )
        }
    }
}
