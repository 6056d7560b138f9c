/*
 * Answers questions about a task's works through the content resolver: lists, counts, the newest
 * work, sums of price, duration and unit, and deletion by task. Most queries filter with
 * notDeletedTaskWorksSelection, while isWorkBilled uses taskWorksSelection, which picks out works
 * missing required fields. Single numbers come back through LongCursorReader. getWorkSummary first
 * runs getHoursDuration, then passes that total into WorkSummaryCallback along with the four sums
 * from a second query.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.database.Columns as DbContext
import app.logging.Logger
import app.task.summary.TaskWorkSum
import lt.telnolor.tasker.core.dao.WorkDao
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.models.core.AllWorks
import lt.telnolor.tasker.core.ui.work2.WorkViewModel
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

class WorkRepository(logger: Logger, resolver: ContentResolver, handler: Handler) : BaseRepository<WorkEntity>(logger, WorkEntity::class.java, resolver, handler), WorkDao {

    /**
     * Sorts only on a prefix of work.created: SQLite's substr with start 0 and length 11 yields
     * the first 10 characters. Works sharing that prefix therefore have no order set by this
     * query.
     */
    override fun findWorksByTask(taskGuid: String): List<WorkEntity> {
        return UriQueryBuilder
                .from(AllWorks.URI)
                .where(notDeletedTaskWorksSelection(taskGuid))
                .sortOrder("substr(work.created,0,11) DESC")
                .query(resolver, listReader) ?: emptyList()
    }

    /**
     * Counts the task's non-deleted works. The result is true when at least one exists, and a null
     * count is read as 0, giving false.
     */
    override fun isWorkCompleted(taskGuid: String): Boolean {
        val res = UriQueryBuilder
                .fromEntity(entityClass)
                .columns("COUNT(guid)")
                .where(notDeletedTaskWorksSelection(taskGuid))
                .query(resolver, LongCursorReader())

        return (res ?: 0L) > 0
    }

    /**
     * Counts non-deleted works that lack a type, or lack the duration or unit their type needs.
     * The result is true only when that count is exactly 0 and false when the query returns null.
     * For example, one hours-type work with a null duration makes it false.
     */
    override fun isWorkBilled(taskGuid: String): Boolean {
        val res = UriQueryBuilder
                .fromEntity(entityClass)
                .columns("COUNT(guid)")
                .where(taskWorksSelection(taskGuid))
                .query(resolver, LongCursorReader())

        return res != null && res == 0L
    }

    /**
     * Takes a task guid and returns its newest non-deleted work by created, or whatever
     * cursorReader yields when none match. LIMIT 1 is appended to the sort order text, so the
     * query asks for a single row.
     */
    override fun findWorkByGuid(taskGuid: String): WorkEntity? {
        return UriQueryBuilder.from(ProviderSchema.getContentUri(entityClass))
                .where(notDeletedTaskWorksSelection(taskGuid))
                .sortOrder("created DESC "
                        + " LIMIT 1 ")
                .query(resolver, cursorReader)
    }

    /**
     * The selection checks the task guid alone, so rows whose deleted flag is already set are
     * matched too.
     */
    override fun removeWork(taskGuid: String) {
        val selection: String = WorkEntity.TASKGUID + " = ?"
        val selectionArgs = arrayOf(taskGuid)
        resolver.delete(ProviderSchema.getContentUri(WorkEntity::class.java), selection, selectionArgs)
    }

    /**
     * Sums duration over the task's non-deleted works and aliases the sum back to the duration
     * column name. The result can be null, as the return type allows.
     */
    override fun findWorkStartTime(taskGuid: String): Long? {
        return UriQueryBuilder
                .from(ProviderSchema.getContentUri(entityClass))
                .columns(
                        String.format(
                                "SUM(%s) as %s",
                                WorkEntity.DURATION,
                                WorkEntity.DURATION))
                .where(notDeletedTaskWorksSelection(taskGuid))
                .query(resolver, LongCursorReader())
    }

    /**
     * The hour total is computed by a separate query because it needs an extra work type filter
     * that the four sums must not have. The !! throws if the sums query returns null.
     */
    override fun getWorkSummary(taskGuid: String): TaskWorkSum {
        val durationInHours = getHoursDuration(taskGuid)
        return UriQueryBuilder
                .fromEntity(entityClass)
                .columns(
                        DbContext.sumOf(tableName, WorkEntity.PRICE, WorkEntity.PRICE),
                        DbContext.sumOf(tableName, WorkEntity.PRICEWITHVAT, WorkEntity.PRICEWITHVAT),
                        DbContext.sumOf(tableName, WorkEntity.DURATION, WorkEntity.DURATION),
                        DbContext.sumOf(tableName, WorkEntity.UNIT, WorkEntity.UNIT))
                .where(notDeletedTaskWorksSelection(taskGuid))
                .query(resolver, WorkSummaryCallback(durationInHours))!!
    }

    /**
     * Reads rows from AllWorks.URI and hands them to WorkListCallback together with the currency.
     * A null result becomes an empty list.
     */
    override fun findWorkTaskItems(taskGuid: String, currency: String): List<WorkViewModel> {
        return UriQueryBuilder.from(AllWorks.URI)
                .where(notDeletedTaskWorksSelection(taskGuid))
                .query(resolver, WorkListCallback(currency)) ?: emptyList()
    }

    // Total duration of the task's hour-type works
    private fun getHoursDuration(taskGuid: String): Long {
        // Adds a HOURS work type condition to the task filter and turns a null reader result into
        // 0.
        return UriQueryBuilder
                .fromEntity(entityClass)
                .columns(DbContext.sumOf(tableName, WorkEntity.DURATION, WorkEntity.DURATION))
                .where(
                        WhereClause.and(
                                WhereClause.equalTo(WorkEntity.WORKTYPE, WorkType.HOURS.value),
                                notDeletedTaskWorksSelection(taskGuid)))
                .query(resolver, LongCursorReader()) ?: 0L
    }

    /**
     * hoursDuration is the total already computed by getHoursDuration and is passed through
     * unchanged as the fifth value.
     */
    class WorkSummaryCallback(private val hoursDuration: Long) : UriQueryBuilder.Processor<TaskWorkSum> {
        override fun call(cursor: Cursor?): TaskWorkSum {
            requireNotNull(cursor) { "cursor is null" }
            // The result of moveToFirst is not checked. Columns 0 to 3 follow the order of the
            // columns call in getWorkSummary: price, price with VAT, duration, unit.
            cursor.moveToFirst()
            return TaskWorkSum(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getInt(2),
                    cursor.getInt(3),
                    hoursDuration)
        }
    }
}
