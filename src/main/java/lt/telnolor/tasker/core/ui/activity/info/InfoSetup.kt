package lt.telnolor.tasker.core.ui.activity.info

import java.io.Serializable
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Passed to the info screens as the "INFO_SETUP" extra: what to list, how items are picked, the
 * guids already selected, an optional filter for the list query, and whether the search field
 * takes the focus when the screen opens.
 */
data class InfoSetup(
        val infoType: InfoType,
        val selectionMode: SelectionMode,
        val selectedGuids: List<String>,
        val filterValue: WhereClause?,
        val isFocused: Boolean = false
) : Serializable
