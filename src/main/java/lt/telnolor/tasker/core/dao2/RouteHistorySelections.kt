/*
 * Builds the where clauses shared by the route history queries. The clauses scoped to a task
 * qualify deleted and distance with the routeHistory table, while taskGuid and the used-row clause
 * stay unqualified.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.utils.WhereClause

object RouteHistorySelections {

    fun usedNotDeletedSelection(): WhereClause{

        return WhereClause
                .and(
                        WhereClause.equalTo("deleted", 0),
                        WhereClause.equalTo("isUsed", 1))
    }

    /**
     * Adds a null-distance test to the task clause, so existsByCode counts the undeleted rows that
     * still lack a distance.
     */
    fun distanceNullSelection(taskGuid: String): WhereClause {

        return WhereClause
                .and(
                        WhereClause.equalTo(
                            "taskGuid", taskGuid),
                        WhereClause.equalTo("routeHistory.deleted", 0),
                        WhereClause.isNull("routeHistory.distance"))
    }

    fun byTaskGuidSelection(taskGuid: String): WhereClause {

        return WhereClause.and(
            WhereClause.equalTo("taskGuid", taskGuid),
            WhereClause.equalTo("routeHistory.deleted", 0)
        )
    }
}
