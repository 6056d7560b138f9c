/*
 * Turns a task list query cursor into task recycler view models, one per row, in cursor order.
 */
package lt.telnolor.tasker.core.dao2

import android.database.Cursor
import lt.telnolor.tasker.client.ui.main.task_list.TaskJoinParser
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class TaskListCursorMapper : UriQueryBuilder.Processor<List<TaskRecyclerViewModel>?> {
    /**
     * One CursorColumnReader wraps the cursor for all rows, and parse2 reads the row the cursor is
     * on. A null cursor throws IllegalArgumentException, and an empty cursor gives an empty list.
     */
    override fun call(cursor: Cursor?): List<TaskRecyclerViewModel> {
        require(cursor != null) { "cursor is null" }
        val entities: MutableList<TaskRecyclerViewModel> = ArrayList<TaskRecyclerViewModel>()
        val columnReader = CursorColumnReader(cursor)
        if (cursor.moveToFirst()) {
            do {
                val entity: TaskRecyclerViewModel = TaskJoinParser.parse2(columnReader)
                entities.add(entity)
            } while (cursor.moveToNext())
        }
        return entities
    }
}
