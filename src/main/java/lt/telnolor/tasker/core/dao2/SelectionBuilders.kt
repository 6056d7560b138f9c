/*
 * Turns a column-to-value map into one AND selection with an equality test per entry, optionally
 * excluding one guid.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.utils.WhereClause

object SelectionBuilders {
    @JvmStatic
    fun buildColumnSelection(columnMap: Map<String, Any?>, guid: String?): WhereClause {
        // A null or empty guid adds WhereClause.empty() in place of the guid exclusion.
        val uniqueColumns =
            if (guid.isNullOrEmpty()) WhereClause.empty() else WhereClause.notEqualTo("guid", guid)
        return WhereClause.and(
            *columnMap.entries.map { WhereClause.equalTo(it.key, it.value) }.toTypedArray(),
            uniqueColumns
        )
    }

}
