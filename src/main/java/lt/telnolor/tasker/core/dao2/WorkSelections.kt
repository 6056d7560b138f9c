/*
 * Builds the WhereClause filters that WorkRepository uses to select one task's works. Both
 * functions match the task guid and require work.deleted to equal 0, and taskWorksSelection adds
 * an OR of three cases for incomplete works.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.utils.WhereClause

// Not deleted works of the task that lack a work type, or lack the duration or unit their type needs
fun taskWorksSelection(taskGuid: String): WhereClause {
    // For example, a units-type work with a null unit matches, while an hours-type work that has a
    // duration does not.
    return WhereClause.and(
            WhereClause.equalTo(WorkEntity.TASKGUID, taskGuid),
            WhereClause.equalTo("work.deleted", 0),
            WhereClause.or(
                    WhereClause.isNull("work.workType"),
                    WhereClause.and(
                            WhereClause.equalTo("work.workType", WorkType.HOURS.value),
                            WhereClause.isNull("work.duration")
                    ),
                    WhereClause.and(
                            WhereClause.equalTo("work.workType", WorkType.UNITS.value),
                            WhereClause.isNull("work.unit")
                    )
            )
    )
}

/**
 * Ignores work type and field values, so every non-deleted work of the task matches.
 */
fun notDeletedTaskWorksSelection(taskGuid: String): WhereClause {
    return WhereClause.and(
            WhereClause.equalTo(WorkEntity.TASKGUID, taskGuid),
            WhereClause.equalTo("work.deleted", 0))
}
