/*
 * Combines reflective entity reading with paging: each row becomes a new instance of the given
 * class that unpacks itself, and the list is wrapped in a PageSlice positioned by the load
 * parameters. Rows that fail to instantiate or unpack are dropped without logging.
 */
package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import lt.telnolor.storage2.database.exceptions.QueryException
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

/**
 * Entity list parser class
 */

class PagedEntityReader<P: BaseDbEntity>(
    private val entityClass: Class<out BaseDbEntity>,
    private val loadParams: LoadParams
) : Processor<PageSlice<P>> {

    private val tag by lazy { PagedEntityReader::class.java.canonicalName }

    override fun call(cursor: Cursor?): PageSlice<P> {
        // A null cursor throws here, whereas the item page readers return an empty slice.
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        val result: MutableList<P> = ArrayList(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                var entity: BaseDbEntity? = null
                try {
                    entity = entityClass.newInstance()
                } catch (e: InstantiationException) {
                    // continue still evaluates moveToNext, so the failed row is skipped and
                    // reading goes on.
                    continue
                } catch (e: IllegalAccessException) {
                    continue
                }
                try {
                    entity.unpack(cursor)
                } catch (e: QueryException) {
                    continue
                }
                result.add(entity as P)
            } while (cursor.moveToNext())
        }

        // The end uses the cursor's row count, not the list size: offset 0, 10 rows and 2 failures
        // span 0 to 10 but hold 8 items.
        return PageSlice(
            result,
            loadParams.offset,
            loadParams.offset + cursor.count,
            loadParams.forAppend
        )
    }
}
