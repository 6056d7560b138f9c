/*
 * Builds a page of list items from a cursor, converting each row with the supplied factory through
 * one shared column reader and highlighting items as titles change. The result is a PageSlice
 * whose bounds come from the load parameters.
 */
package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.ui.info.list.base.ListItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

class ItemPageReader<T: ListItem>(
    private val loadParams: LoadParams,
    private val newInstance: (CursorColumnReader) -> T
): Processor<PageSlice<T>>{

    override fun call(cursor: Cursor?): PageSlice<T> {
        if (cursor == null) {
            return PageSlice(emptyList(), 0, 0, false)
        }

        val resultList = mutableListOf<T>()
        val columnReader =
            CursorColumnReader(cursor)
        if (cursor.moveToFirst()) {
            // Reset on each call, so title runs are tracked only within this page and never
            // continue from a previous one.
            var previousTitle: String? = ""
            do {
                val itemData = newInstance(columnReader)
                // highlight the first item of each run of equal titles
                if (itemData.getTitle() != previousTitle) {
                    itemData.setHighlighted(true)
                    // Updated only on a change, and setHighlighted is never called for repeats:
                    // titles A, A, B mark the first and third items.
                    previousTitle = itemData.getTitle()
                }
                resultList.add(itemData)
            } while (cursor.moveToNext())
        }

        // The end is offset plus row count, e.g. offset 20 with 10 rows gives 20 to 30.
        return PageSlice(
            resultList,
            loadParams.offset,
            loadParams.offset + cursor.count,
            loadParams.forAppend
        )
    }

}
