package lt.telnolor.tasker.core.data.dao.impl

import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Selections over the all_mates join, where the mate's own columns are qualified with the taskMate
 * table.
 */
object TaskMateSelections {

    /**
     * The task's mates whose taskMate row is not deleted.
     */
    fun selectionByTask(taskGuid: String): WhereClause {
        // Both conditions use the taskMate table, so only the mate row's deleted flag counts; a
        // user whose own row is deleted still matches while the mate row is live.
        return WhereClause.and(
            WhereClause.equalTo("taskMate.taskGuid", taskGuid),
            WhereClause.equalTo("taskMate.deleted", 0)
        )
    }
}
